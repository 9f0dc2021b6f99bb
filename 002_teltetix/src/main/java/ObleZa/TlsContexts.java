package ObleZa;

import java.io.ByteArrayInputStream;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Builds TLS contexts for the engines from a {@link TlsChannelBindings} certificate with its
 * private key (shared by the engines that serve TLS).
 */
final class TlsContexts {

  private TlsContexts() {
  }

  /**
   * Returns a TLS context that shows cert (which must hold its private key) to the peer and
   * checks the peer's certificate with trust (null for the JDK's default trust).
   * @throws NtlmException when cert is missing, has no private key, or cannot be used
   */
  static SSLContext withCertificate(TlsChannelBindings cert, TrustManager[] trust) {
    if (cert == null || cert.getServerCertificate() == null) {
      throw new NtlmException(-1, "No SSL certificate is set.");
    }
    if (!cert.isPrivateKeyAvailable()) {
      throw new NtlmException(-1, "The SSL certificate has no private key.");
    }
    try {
      PrivateKey key = KeyFactory.getInstance(keyAlgorithm(cert.getPublicKeyAlgorithm()))
        .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(cert.getPrivateKey())));
      Certificate c = CertificateFactory.getInstance("X.509")
        .generateCertificate(new ByteArrayInputStream(cert.getServerCertificate()));
      char[] pw = new char[0];
      KeyStore ks = KeyStore.getInstance("PKCS12");
      ks.load(null, pw);
      ks.setKeyEntry("cert", key, pw, new Certificate[] {c});
      KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      kmf.init(ks, pw);
      SSLContext ctx = SSLContext.getInstance("TLS");
      ctx.init(kmf.getKeyManagers(), trust, null);
      return ctx;
    }
    catch (Exception e) {
      throw new NtlmException(e, -1, "Could not use the SSL certificate: " + NtlmException.describe(e));
    }
  }

  /** The key factory algorithm of a certificate's public key algorithm. */
  private static String keyAlgorithm(String alg) {
    return "EdDSA".equals(alg) ? "Ed25519" : alg;
  }
}
