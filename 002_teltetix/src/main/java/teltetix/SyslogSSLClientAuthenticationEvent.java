package teltetix;

/**
 * Fired when a client presents its certificate to the receiving bean.
 */
public class SyslogSSLClientAuthenticationEvent extends java.util.EventObject {

  /** The address of the remote end. */
  public String remoteAddress;

  /** The port of the remote end. */
  public int remotePort;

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
  public SyslogSSLClientAuthenticationEvent(Object source) {
    super(source);
  }
}
