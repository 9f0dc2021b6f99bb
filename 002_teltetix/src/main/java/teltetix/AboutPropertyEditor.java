/*
 * Provides an about-box property editor: as text it reports a fixed product name and build, and as
 * a custom editor it gathers licence details, hex-encodes them into a query string and, on Windows
 * or macOS, asks the system to open the resulting address. It then returns a read-only pane saying
 * the vendor is being contacted. Subclasses supply the product index and serial number through
 * fillLicenseInfo, which getCustomEditor calls on every invocation.
 */
package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.LicenseBase;

import java.awt.Component;
import java.io.IOException;

import javax.swing.JEditorPane;

public abstract class AboutPropertyEditor extends LicensePropertyEditor {

    public static final String VERSION = "20.0.0.7350";

    /**
     * Maps a nibble value 0–15 to its lowercase hex character.
     */
    private static char[] hexDigits = { 
      '0', '1', '2', '3', '4', '5', '6', '7',
      '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    
    public static String getVersion() {
        return VERSION;
    }

    public static String getAboutText() {
        return "TelteTix 2020 [Build 7350]";
    }

    AboutPropertyEditor() {
        super(true);
    }

    // Hex-encodes each byte with the low nibble first.
    private static String toHex(String input) {
        byte[] bytes = input.getBytes();
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // For byte 0x3D this writes 'd' then '3', so the pair reads "d3".
            chars[2 * i] = hexDigits[bytes[i] & 0x0f];
            // Masking after the shift drops sign-extended bits, so negative bytes still index
            // 0–15.
            chars[2 * i + 1] = hexDigits[(bytes[i] >> 4) & 0x0f];
        }
        
        return new String(chars);
    }

    @Override
    public String getAsText() {
        return getAboutText();
    }

    @Override
    public boolean supportsCustomEditor() {
        return true;
    }

    @Override
    public Component getCustomEditor() {
        // One-element arrays serve as out-parameters for fillLicenseInfo.
        int[] prod = new int[1];
        String[] sno = new String[1];
        fillLicenseInfo(prod, sno);

        // Product index 0 gives 'A', 1 gives 'B', and so on.
        char code = (char) ('A' + prod[0]);
        
        String prods = "prod=IPJFV&code=" + code + "&build=7350" +
                "&nodeid=" + LicenseBase.LIC_GETNODEID() +
                "&sno=" + (sno[0] != null ? sno[0] : "");

        String url = "http://www.vendor.example/about/?s=" + toHex(prods);

        String OS = System.getProperty("os.name").toLowerCase();
        Runtime runtime = Runtime.getRuntime();

        try {
            // Other systems launch nothing, and an IOException from exec is swallowed, so the pane
            // is returned either way.
            if (OS.indexOf("win") >= 0) {
                runtime.exec(new String[] { "cmd.exe", "/C", "start", url });
            }
            else if (OS.indexOf("mac") >= 0) {
                runtime.exec("open " + url);
            }
        }
        catch (IOException e) {
        }

        JEditorPane jep = new JEditorPane();
        jep.setEditable(false);
        jep.setText("Contacting www.vendor.example for more information...");

        jep.setSize(325, 100);
        return jep;
    }
    
    protected abstract void fillLicenseInfo(int[] prod, String[] sno);
}
