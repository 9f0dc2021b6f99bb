package teltetix;

/**
 * Fired when the UDP port meets an error.
 */
public class UdpportErrorEvent extends java.util.EventObject {

  /** The error code. */
  public int errorCode;

  /** The error text. */
  public String description;

  /**
   * Creates the event for its source bean.
   */
  public UdpportErrorEvent(Object source) {
    super(source);
  }
}
