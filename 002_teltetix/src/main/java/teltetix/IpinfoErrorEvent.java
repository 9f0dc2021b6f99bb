package teltetix;

/**
 * Fired for an error, also one thrown by an event handler.
 */
public class IpinfoErrorEvent extends java.util.EventObject {

  /** The error code. */
  public int errorCode;

  /** The error text. */
  public String description;

  /**
   * Creates the event for its source bean.
   */
  public IpinfoErrorEvent(Object source) {
    super(source);
  }
}
