package teltetix;

/**
 * Fired when a client shows its certificate during the TLS handshake.
 */
public class IpdaemonSSLClientAuthenticationEvent extends java.util.EventObject {

  /** The connection's id. */
  public String connectionId;

  /** The client certificate, DER. */
  public byte[] certEncoded;

  /** The certificate's subject. */
  public String certSubject;

  /** The certificate's issuer. */
  public String certIssuer;

  /** "OK" when the certificate is trusted, else why not. */
  public String status;

  /** Whether the certificate is taken (set by the handler; true when trusted). */
  public boolean accept;

  /**
   * Creates the event for its source bean.
   */
  public IpdaemonSSLClientAuthenticationEvent(Object source) {
    super(source);
  }
}
