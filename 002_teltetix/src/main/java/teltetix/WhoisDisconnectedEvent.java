package teltetix;

/**
 * Fired when the connection to the Whois server closes.
 */
public class WhoisDisconnectedEvent extends java.util.EventObject {

  /** The status code, 0 for a normal close. */
  public int statusCode;

  /** The status text. */
  public String description;

  /**
   * Creates the event for its source bean.
   */
  public WhoisDisconnectedEvent(Object source) {
    super(source);
  }
}
