package teltetix;

/**
 * Fired when the syslog server presents its certificate; the handler decides whether to accept it.
 */
public class SyslogSSLServerAuthenticationEvent extends java.util.EventObject {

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
  public SyslogSSLServerAuthenticationEvent(Object source) {
    super(source);
  }
}
