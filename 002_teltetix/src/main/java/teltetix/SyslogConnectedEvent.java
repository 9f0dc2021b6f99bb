package teltetix;

/**
 * Fired when a TCP connection to or from a syslog peer opens.
 */
public class SyslogConnectedEvent extends java.util.EventObject {

  /** The address of the remote end. */
  public String remoteAddress;

  /** The port of the remote end. */
  public int remotePort;

  /** The status code, 0 for success. */
  public int statusCode;

  /** The status text. */
  public String description;

  /**
   * Creates the event for its source bean.
   */
  public SyslogConnectedEvent(Object source) {
    super(source);
  }
}
