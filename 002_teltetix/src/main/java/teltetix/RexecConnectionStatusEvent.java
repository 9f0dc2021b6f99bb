package teltetix;

/**
 * Fired as the connection to the rexec server changes state.
 */
public class RexecConnectionStatusEvent extends java.util.EventObject {

  /** What happened, for example "Remote host connected". */
  public String connectionEvent;

  /** The status code, 0 for success. */
  public int statusCode;

  /** The status text. */
  public String description;

  /**
   * Creates the event for its source bean.
   */
  public RexecConnectionStatusEvent(Object source) {
    super(source);
  }
}
