/*
 * Generates a self-signed EC key pair with the JDK's keytool in a temporary PKCS#12 store, exports
 * its certificate as PEM, and checks the names, validity dates and subject alternative name that
 * Certificate reads from that file.
 */
package teltetix;

import static org.junit.Assert.assertEquals;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A certificate made with the JDK's keytool and read back from its PEM file.
 */
public class CertificateTest {

  @Rule
  public TemporaryFolder _tmp = new TemporaryFolder();

  private void keytool(String... args) throws Exception {
    String[] cmd = new String[args.length + 1];
    // keytool is taken from the running JDK's java.home, so no PATH lookup is involved.
    cmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
    System.arraycopy(args, 0, cmd, 1, args.length);
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // Reading all output before waitFor keeps the child from blocking on a full pipe, and the text
    // serves as the assertion message on a non-zero exit.
    String out = new String(p.getInputStream().readAllBytes());
    assertEquals(out, 0, p.waitFor());
  }

  @Test
  public void pemFileGivesSubjectIssuerDatesAndExtension() throws Exception {
    String store = new File(_tmp.getRoot(), "k.p12").getPath();
    String pem = new File(_tmp.getRoot(), "c.pem").getPath();
    // UTC in keytool's JVM fixes the start at 2020-01-01 00:00:00, and 10 days of validity give
    // the 2020-01-11 expiry asserted below.
    keytool("-J-Duser.timezone=UTC", "-genkeypair", "-keystore", store, "-storetype", "PKCS12",
      "-storepass", "secret", "-alias", "k", "-keyalg", "EC", "-dname", "CN=host.example, O=Test",
      "-startdate", "2020/01/01 00:00:00", "-validity", "10", "-ext", "SAN=dns:www.host.example");
    keytool("-exportcert", "-rfc", "-keystore", store, "-storepass", "secret", "-alias", "k", "-file", pem);

    Certificate cert = new Certificate(Certificate.cstPublicKeyFile, pem, "", "*");
    assertEquals("CN=host.example, O=Test", cert.getSubject());
    // Issuer and subject are equal because the certificate is self-signed.
    assertEquals("CN=host.example, O=Test", cert.getIssuer());
    assertEquals("2020-01-01 00:00:00", cert.getEffectiveDate());
    assertEquals("2020-01-11 00:00:00", cert.getExpirationDate());
    assertEquals("www.host.example", cert.getSubjectAltNames());
  }

}
