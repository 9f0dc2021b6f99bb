package teltetix;

/**
 * Fired when a client connection is set up.
 */
public class IpdaemonConnectedEvent extends java.util.EventObject {

  /** The connection's id. */
  public String connectionId;

  /** The status code, 0 for success. */
  public int statusCode;

  /** The status text. */
  public String description;

  /**
   * Creates the event for its source bean.
   */
  public IpdaemonConnectedEvent(Object source) {
    super(source);
  }
}
