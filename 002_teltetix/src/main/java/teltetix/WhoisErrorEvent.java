package teltetix;

/**
 * Fired when the Whois bean meets an error.
 */
public class WhoisErrorEvent extends java.util.EventObject {

  /** The error code. */
  public int errorCode;

  /** The error text. */
  public String description;

  /**
   * Creates the event for its source bean.
   */
  public WhoisErrorEvent(Object source) {
    super(source);
  }
}
