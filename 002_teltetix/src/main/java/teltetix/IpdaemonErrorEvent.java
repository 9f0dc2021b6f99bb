package teltetix;

/**
 * Fired for an error on a connection or in an event handler.
 */
public class IpdaemonErrorEvent extends java.util.EventObject {

  /** The connection's id (unset for a failing event handler). */
  public String connectionId;

  /** The error code. */
  public int errorCode;

  /** The error text. */
  public String description;

  /**
   * Creates the event for its source bean.
   */
  public IpdaemonErrorEvent(Object source) {
    super(source);
  }
}
