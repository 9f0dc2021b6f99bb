package teltetix;

/**
 * Fired for each syslog packet received while the bean is active.
 */
public class SyslogPacketInEvent extends java.util.EventObject {

  /** The facility number (0-23). */
  public int facilityCode;

  /** The facility name, for example "user". */
  public String facility;

  /** The severity number (0 emergency to 7 debug). */
  public int severityCode;

  /** The severity name, for example "Warning". */
  public String severity;

  /** The time stamp as written in the packet, or "" when it has none. */
  public String timestamp;

  /** The host name as written in the packet, or "" when it has none. */
  public String hostname;

  /** The message text (after the time stamp and host name). */
  public String message;

  /** Whether the packet follows the syslog format (RFC 3164 or RFC 5424). */
  public boolean conforms;

  /** The packet as received. */
  public byte[] packet;

  /** The address the packet came from. */
  public String sourceAddress;

  /** The port the packet came from. */
  public int sourcePort;

  /**
   * Creates the event for its source bean.
   */
  public SyslogPacketInEvent(Object source) {
    super(source);
  }
}
