package teltetix;

/**
 * Fired as the connection to the SNPP server changes state.
 */
public class SnppConnectionStatusEvent extends java.util.EventObject {

  /** What happened, for example "Remote host connected". */
  public String connectionEvent;

  /** The status code, 0 for success. */
  public int statusCode;

  /** The status text. */
  public String description;

  /**
   * Creates the event for its source bean.
   */
  public SnppConnectionStatusEvent(Object source) {
    super(source);
  }
}
