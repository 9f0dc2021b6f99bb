package teltetix;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ObleZa.RuntimeLicense;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import org.junit.Test;

/**
 * With the licence stand-in no key passes: guarded bean methods, the setters that start work and
 * the installer refuse.
 * Assumes no teltetix.lic beside the classes, in ~/.nsoftware or on the class path.
 */
public class LicenceCheckTest {

  @Test
  public void guardedBeanMethodRefusesWithoutLicence() throws Exception {
    Whois whois = new Whois();
    // a closed local port, in case the check ever let the query through
    whois.setServer("127.0.0.1");
    whois.setServerPort(1);
    try {
      whois.query("example.test");
      fail("query ran without a licence");
    }
    catch (RuntimeException e) {
      assertTrue(e.getMessage(), e.getMessage().startsWith("TelteTix 2020 (teltetix.Whois bean). Could not find a valid license"));
      assertTrue(e.getMessage(), e.getMessage().endsWith("[code: G, nodeid: " + RuntimeLicense.LIC_GETNODEID() + "]."));
    }
  }

  @Test
  public void setterThatStartsWorkRefusesWithoutLicence() throws Exception {
    Udpport udpport = new Udpport();
    udpport.setLocalHost("127.0.0.1");
    try {
      udpport.setActive(true);
      fail("port opened without a licence");
    }
    catch (Exception e) {
      assertTrue(e.getMessage(), e.getMessage().startsWith("TelteTix 2020 (teltetix.Udpport bean). Could not find a valid license"));
    }
    assertTrue(!udpport.isActive());
  }

  @Test
  public void installerRefusesProductKeyOffline() {
    TelteTixV20LicenseInstaller installer = new TelteTixV20LicenseInstaller();
    installer.setResponseReader(new StringReader("Ann\nann@example.org\nABCDE-FGHIJ-KLMNO\n\n"));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream stdout = System.out;
    System.setOut(new PrintStream(out, true));
    try {
      installer.install();
    }
    finally {
      System.setOut(stdout);
    }
    String text = out.toString();
    assertTrue(text, text.contains("Invalid product key [code: B nodeid: " + RuntimeLicense.LIC_GETNODEID() + "]."));
    assertTrue(text, !text.contains("Downloading"));
  }
}
