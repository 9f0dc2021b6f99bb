package teltetix;

/**
 * Fired when a connection to the Whois server is made.
 */
public class WhoisConnectedEvent extends java.util.EventObject {

  /** The status code, 0 for success. */
  public int statusCode;

  /** The status text. */
  public String description;

  /**
   * Creates the event for its source bean.
   */
  public WhoisConnectedEvent(Object source) {
    super(source);
  }
}
