package teltetix;

/**
 * Fired by the Json bean when an event handler throws.
 */
public class JsonErrorEvent extends java.util.EventObject {

  /** The error code. */
  public int errorCode;

  /** The error text. */
  public String description;

  /**
   * Creates the event for its source bean.
   */
  public JsonErrorEvent(Object source) {
    super(source);
  }
}
