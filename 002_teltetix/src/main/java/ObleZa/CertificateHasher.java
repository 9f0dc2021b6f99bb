package ObleZa;

/**
 * Hashes a DER certificate for channel bindings.
 */
abstract class CertificateHasher {

  /**
   * Prepares the hasher.
   */
  public abstract void init() throws CryptoException;

  /**
   * Returns the hash of the DER-encoded certificate.
   */
  public abstract byte[] digest(byte[] certificate) throws CryptoException;

}
