package teltetix;

/**
 * Fired when the SNPP server presents its certificate; the handler decides whether to accept it.
 */
public class SnppSSLServerAuthenticationEvent extends java.util.EventObject {

  /** The certificate in DER form. */
  public byte[] certEncoded;

  /** The subject of the certificate. */
  public String certSubject;

  /** The issuer of the certificate. */
  public String certIssuer;

  /** "OK" when the certificate is trusted, else why it is not. */
  public String status;

  /** Whether the certificate is accepted; a handler may change it. */
  public boolean accept;

  /**
   * Creates the event for its source bean.
   */
  public SnppSSLServerAuthenticationEvent(Object source) {
    super(source);
  }
}
