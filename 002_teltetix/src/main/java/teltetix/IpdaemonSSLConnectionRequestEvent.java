package teltetix;

/**
 * Fired before the TLS handshake of a connection; the handler may choose the certificate for it.
 */
public class IpdaemonSSLConnectionRequestEvent extends java.util.EventObject {

  /** The connection's id. */
  public String connectionId;

  /** The cipher suites the server offers, comma-separated. */
  public String supportedCipherSuites;

  /** The signature algorithms, comma-separated, where known (else empty). */
  public String supportedSignatureAlgs;

  /** The certificate store type (as teltetix.Certificate). */
  public int certStoreType;

  /** The certificate store (a path for the file types). */
  public String certStore;

  /** The store password. */
  public String certPassword;

  /** The subject of the certificate to use. */
  public String certSubject;

  /**
   * Creates the event for its source bean.
   */
  public IpdaemonSSLConnectionRequestEvent(Object source) {
    super(source);
  }
}
