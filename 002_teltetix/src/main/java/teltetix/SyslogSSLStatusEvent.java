package teltetix;

/**
 * Reports the progress of a TLS negotiation.
 */
public class SyslogSSLStatusEvent extends java.util.EventObject {

  /** The address of the remote end. */
  public String remoteAddress;

  /** The port of the remote end. */
  public int remotePort;

  /** The status text. */
  public String message;

  /**
   * Creates the event for its source bean.
   */
  public SyslogSSLStatusEvent(Object source) {
    super(source);
  }
}
