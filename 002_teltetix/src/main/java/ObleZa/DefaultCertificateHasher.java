package ObleZa;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * The tls-server-end-point hash of RFC 5929 section 4.1: the hash function of the
 * certificate's signature algorithm, SHA-256 where that is MD5 or SHA-1.
 */
class DefaultCertificateHasher extends CertificateHasher {

  private CertificateFactory _factory = null;

  /**
   * Prepares the X.509 parser.
   */
  @Override
  public void init() throws CryptoException {
    try {
      _factory = CertificateFactory.getInstance("X.509");
    }
    catch (Exception ex) {
      throw new CryptoException("X.509 is not available.", ex);
    }
  }

  /**
   * Returns the tls-server-end-point hash of the DER-encoded certificate.
   */
  @Override
  public byte[] digest(byte[] certificate) throws CryptoException {
    try {
      X509Certificate cert = (X509Certificate)_factory.generateCertificate(new ByteArrayInputStream(certificate));
      String sig = cert.getSigAlgName().toUpperCase();
      String hash = "SHA-256";
      if (sig.startsWith("SHA384")) {
        hash = "SHA-384";
      }
      else if (sig.startsWith("SHA512")) {
        hash = "SHA-512";
      }
      return MessageDigest.getInstance(hash).digest(certificate);
    }
    catch (Exception ex) {
      throw new CryptoException("Could not hash the certificate: " + ex.getMessage(), ex);
    }
  }

}
