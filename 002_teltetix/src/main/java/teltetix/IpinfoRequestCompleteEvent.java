package teltetix;

/**
 * Fired when an asynchronous lookup ends.
 */
public class IpinfoRequestCompleteEvent extends java.util.EventObject {

  /** The id of the request. */
  public int requestId;

  /** The status code, 0 for success. */
  public int statusCode;

  /** The answer on success, else the error text. */
  public String description;

  /**
   * Creates the event for its source bean.
   */
  public IpinfoRequestCompleteEvent(Object source) {
    super(source);
  }
}
