package teltetix;

/**
 * Fired when the connection to the rexec server is made.
 */
public class RexecConnectedEvent extends java.util.EventObject {

  /** The status code, 0 for success. */
  public int statusCode;

  /** The status text. */
  public String description;

  /**
   * Creates the event for its source bean.
   */
  public RexecConnectedEvent(Object source) {
    super(source);
  }
}
