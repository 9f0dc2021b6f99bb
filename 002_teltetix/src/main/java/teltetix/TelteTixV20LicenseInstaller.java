/*
 * Command-line license activation. main answers the "nodeid" or "build" queries directly, or else
 * runs install with answers read from standard input. install finds the license path beside the
 * jar or class folder, prompts for name, email and product key, checks the key locally with
 * RuntimeLicense routines and builds a query URL. It then downloads the response into
 * licenseWriter or the license file and re-checks the machine key, deleting the file if that check
 * fails. setResponseReader must be called before install, because every prompt and the final
 * keypress read from it.
 */
package teltetix;

import ObleZa.RuntimeLicense;

import java.io.PrintWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLEncoder;

public class TelteTixV20LicenseInstaller extends RuntimeLicense
{
  private java.io.BufferedReader responseReader = null;
  /**
   * When this is null, install writes to the file from getLicenseFile. A supplied writer is closed
   * by install through the wrapping PrintWriter.
   */
  private Writer licenseWriter = null;

  public TelteTixV20LicenseInstaller() {}
  
  public static void main(String[] args) 
   {
    // Arguments are scanned in order and the first recognised keyword wins. Unrecognised arguments
    // are ignored.
    for (int i = 0; i < args.length; i++) {
      if (args[i].equalsIgnoreCase("nodeid")) {
        System.out.println(RuntimeLicense.LIC_GETNODEID());
        return;
      }
      if (args[i].equalsIgnoreCase("build")) {
        System.out.println("7350");
        return;
      }
    }

    TelteTixV20LicenseInstaller f20i = new TelteTixV20LicenseInstaller();
    f20i.setResponseReader(new java.io.InputStreamReader(System.in));
    f20i.install();
  }
  
  public void setResponseReader(java.io.Reader r) {
    // Wrapped so that promptLine can use readLine.
    responseReader = new java.io.BufferedReader(r);
  }
  
  public void setLicenseWriter(Writer w) {
    licenseWriter = w;
  }
  
  /**
   * For a class inside a jar, getFile gives something like
   * "file:/opt/x/teltetix.jar!/teltetix/TelteTixV20LicenseInstaller.class". The "file:" prefix and
   * everything from "!" are cut, and the jar name becomes teltetix.lic. For a class folder,
   * "/classes/teltetix/TelteTixV20LicenseInstaller.class" becomes "/classes/teltetix.lic". URL
   * escapes such as %20 are decoded at the end.
   */
  public String getLicenseFile() {
    Class licCls = TelteTixV20LicenseInstaller.class;
    String resourceName = "/" + licCls.getName().replace('.', '/') + ".class";
    
    URL resource = licCls.getResource(resourceName);
    String path = resource.getFile();
    
    int excIndex = 0;
    if (path.startsWith("file:")) excIndex = 5;

    int jarIndex = path.indexOf("!");
    
    if (jarIndex > -1) {
      path = path.substring(excIndex, jarIndex);
      path = path.replaceAll("teltetix.jar","teltetix.lic");
    } else {
      path = path.substring(excIndex).replaceAll(
          resourceName, "/teltetix.lic");
    }
    
    return java.net.URLDecoder.decode(path);
  }
  
  public void install() 
   {
    // Sent as the prod query parameter; its characters at index 2 and 4 also feed decodeBlob
    // below.
    String prod = "IPJFV";

    String name = null;
    String email = null;
    String sno = null;
    String bld = null;
        
    java.io.File licFile = null;

    java.io.BufferedReader in = null;
    PrintWriter out = null;

    // This outer try exists so that its finally shows the exit prompt on every return path.
    try {
      try {
        licFile = new java.io.File(getLicenseFile());
      } catch (Exception e1) {
        System.out.println("Could not find teltetix.jar.");
        return;
      }

      String URLAddress = "http://lic.vendor.example/lic/?prod=" + prod;
      // Any exception here, including a null line at end of input reaching equalsIgnoreCase or
      // URLEncoder, is reported as a validation error and ends install.
      try {

        String nodeid = RuntimeLicense.LIC_GETNODEID();
        URLAddress += trimChars("nodeid", nodeid);

        bld = "7350";
        URLAddress += trimChars("bld", bld);

        System.out.println("Please enter your name and email address:");
        name = promptLine("Name");
        email = promptLine("Email Address");

        System.out.println();
        System.out.println("Please enter your Product Key:");
        System.out.println("  (you may use \"TRIAL\" as the product key to activate a trial license)");
        sno = promptLine("Product Key");

        URLAddress += trimChars("name", name);
        URLAddress += trimChars("email", email);

        // "TRIAL" in any case skips local key checks and requests a trial license instead.
        if (sno.equalsIgnoreCase("TRIAL")) {
          String licWhat = "itrial";
          URLAddress += trimChars("a", licWhat);
        }
        else {
          URLAddress += trimChars("sno", sno);
          
          // A leading zero byte in asd means no access code has been found yet.
          byte[] asd = ("" + (char) 0).getBytes();
          byte[] eTBB = ("xDj9QbwIL0vHXMEa" + (char) 0).getBytes();
          decodeBlob(eTBB, (byte) prod.charAt(2), (byte) prod.charAt(4));
          // Zero-terminated copy that decodeSerial decodes in place; dsstr and the length check
          // use the decoded form.
          byte[] dsno = (sno + (char) 0).getBytes();
          
          decodeSerial(dsno, 0);
          String dsstr = new String(dsno);
          int data_length = dsstr.trim().length();
          if (data_length < 7) {
            throw new Exception("You must enter a valid Product Key in order to continue.");
          }

          // Keys starting with 'X' carry the access code in their last six characters.
          if (asd[0] == 0 && dsno[0] == (byte) 'X') {
            // For example, a decoded key "XABCDEFG123456" (length 14) puts "123456" plus a zero in
            // asd and turns dsno into "ABCDEFG" plus a zero. dsstr loses only the X.
            asd = new byte[7];
            System.arraycopy(dsno, data_length - 6, asd, 0, 6);
            byte[] dsnoT = new byte[data_length - 6];
            dsnoT[dsnoT.length - 1] = 0;
            System.arraycopy(dsno, 1, dsnoT, 0, dsnoT.length - 1);
            dsno = dsnoT;
            if (dsstr.length() >= 1) dsstr = dsstr.substring(1);
          }

          boolean validated = false;

          // Keys containing "1SUBR" are first verified against a separate blob, prompting for an
          // access code if the key carried none. If that verification fails, the standard checks
          // below still run.
          if (dsstr.indexOf("1SUBR") > -1) {
            if (asd[0] == 0) {
              System.out
                  .println("Please enter the Subscription Access Code you received when you purchased the product:");
              String key = promptLine("Access Code");

              URLAddress += trimChars("key", key);

              asd = (key + (char) 0).getBytes();
              decodeSerial(asd, 0);
            }

            byte[] etbb2 = ("SUBSCRIPTION_KEY_PLACEHOLDER" + (char) 0).getBytes();
            decodeBlob(etbb2, (byte) 'U', (byte) 'R');
            if (0 == LIC_VERSIG(dsno, new byte[0], asd, etbb2)) {
              validated = true;
            }
          }
          if (!validated) {
            // Each check runs only while the previous status is 0: signature, then key version,
            // then build date against bld.
            int vstatus = LIC_VERSIG(dsno, new byte[0], asd, eTBB);

            if (vstatus == 0) {
              vstatus = LIC_CHECK_DTKEY_VERSION(dsno, 'F');
            }

            if (vstatus == 0) {
              vstatus = LIC_CHECK_DTKEY_BLDDATE(dsno, Integer.parseInt(bld));
              
              if (vstatus != 0) {
                // The status becomes a letter code, for example 2 gives 'C'.
                char errChar = (char) (65 + vstatus);
                int mxBlNum = LIC_DATE_TO_BUILD_NUM(dsno);
                throw new Exception("Product key is only valid for use with builds " + mxBlNum + " and earlier, but "
                                    + "the current build is " + bld + " [code: " + errChar + " nodeid: "
                                    + nodeid + "].");
              }
            }

            if (vstatus != 0) {
              char errChar = (char) (65 + vstatus);
              throw new Exception("Invalid product key [code: " + errChar + " nodeid: " + nodeid + "].");
            }
          }

          // Keys that pass local checks request the "xset" action.
          String licWhat = "xset";
          URLAddress += trimChars("a", licWhat);
        }

      } catch (Exception e1) {
        System.out.println("Error validating user input: " + e1.getMessage());
        System.out.println("Contact support@vendor.example for further help.");
        return;
      }

      try {
        System.out.println();
        System.out.println("Downloading license data...");
        // setup=true is added only to the download request, so the manual activation URL printed
        // on error lacks it.
        URL url = new URL(URLAddress + trimChars("setup", "true"));
        in = new java.io.BufferedReader(new java.io.InputStreamReader(url.openStream()));

        if (licenseWriter != null) {
          out = new PrintWriter(licenseWriter);
        } else {
          out = new PrintWriter(new java.io.FileWriter(licFile));
        }

        String line = null;
        
        // Output the entire response into the file/stream writer.
        StringBuffer response = new StringBuffer();
        // Every line is copied to the output before the response is judged, so an error reply is
        // written too.
        while ((line = in.readLine()) != null) {
          out.println(line);
          
          // Each line is stored after a CRLF prefix, which is why the parse below first skips
          // leading line breaks and blanks.
          response.append("\r\n");
          response.append(line);
        }

        System.out.println("Verifying license data...");

        if (response.length() > 0 && response.indexOf("REGEDIT4") == -1) {
          // The first line is the manual activation address, the rest is the error message.
          int i = 0;
          
          while (response.charAt(i) == '\r' || response.charAt(i) == '\n' || 
              response.charAt(i) == '\t' || response.charAt(i) == ' ') i++;
          int j = i;
          while (response.charAt(j) != '\r' && response.charAt(j) != '\n') j++;
          URLAddress = response.substring(i, j);
          while (response.charAt(j) == '\r' || response.charAt(j) == '\n') j++;
          throw new Exception(response.substring(j));
        }
      
      } catch (Exception e2) {
        System.out.println("Error downloading license: " + e2.getMessage());
        System.out.println("\r\nPlease try to activate manually by going to: ");
        System.out.println(URLAddress);
        System.out.println("Contact support@vendor.example for further help.");
        return;
      } finally {
        // Runs on success and failure alike, so the output is flushed and closed before
        // checkMachineKey reads the license back.
        if (in != null) try { in.close(); } catch (java.io.IOException e) {}
        if (out != null) { out.flush(); out.close(); }
      }

      int[] verStatus = new int[1];
      try {
        // On failure, verStatus[0] gives the letter code, and the just-written file is deleted so
        // that no unverified license remains.
        RuntimeLicense.checkMachineKey(0, null, verStatus, new String[1], false);    
        System.out.println("License installation succeeded.");
      } catch (Exception e2) {
        char errChar = (char) (65 + verStatus[0]);
        System.out.println("License verification failed [code: " + errChar + "]. Please try again.");
        System.out.println("Contact support@vendor.example for further help.");
        if (licFile.exists()) licFile.delete();
      }

      return;
    } finally {
      try {
        System.out.println();
        System.out.println("Press any key to exit...");
        // Waits for one character so the console stays open. At end of input read returns at once.
        responseReader.read();
      } catch (java.io.IOException ioe) {
      }
    }
  }

  private String promptLine(String prompt) 
  throws java.io.IOException 
  {
    System.out.print(prompt + ": ");
    return responseReader.readLine();
  }

  /**
   * Builds one URL-encoded query pair, for example ("name", "Ann Lee") gives "&name=Ann+Lee". A
   * null value throws, and the declared IOException covers an unsupported encoding.
   */
  private String trimChars(String key, String value) 
  throws java.io.IOException 
  {
    return "&" + key + "=" + URLEncoder.encode(value, "UTF-8");
  }
}
