package teltetix;

/**
 * Fired as a TCP connection to a syslog peer changes state.
 */
public class SyslogConnectionStatusEvent extends java.util.EventObject {

  /** What happened, for example "Remote host connected". */
  public String connectionEvent;

  /** The status code, 0 for success. */
  public int statusCode;

  /** The status text. */
  public String description;

  /**
   * Creates the event for its source bean.
   */
  public SyslogConnectionStatusEvent(Object source) {
    super(source);
  }
}
