package teltetix;

/**
 * Fired when an error happens outside a call.
 */
public class SnppErrorEvent extends java.util.EventObject {

  /** The error code. */
  public int errorCode;

  /** The status text. */
  public String description;

  /**
   * Creates the event for its source bean.
   */
  public SnppErrorEvent(Object source) {
    super(source);
  }
}
