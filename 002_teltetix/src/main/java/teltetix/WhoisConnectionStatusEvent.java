package teltetix;

/**
 * Fired as the connection to the Whois server changes state.
 */
public class WhoisConnectionStatusEvent extends java.util.EventObject {

  /** What happened, for example "Remote host connected". */
  public String connectionEvent;

  /** The status code, 0 for success. */
  public int statusCode;

  /** The status text. */
  public String description;

  /**
   * Creates the event for its source bean.
   */
  public WhoisConnectionStatusEvent(Object source) {
    super(source);
  }
}
