package teltetix;

/**
 * Fired when a client connection closes.
 */
public class IpdaemonDisconnectedEvent extends java.util.EventObject {

  /** The connection's id. */
  public String connectionId;

  /** The status code: 0 when closed by either side, else the error that closed it. */
  public int statusCode;

  /** The status text. */
  public String description;

  /**
   * Creates the event for its source bean.
   */
  public IpdaemonDisconnectedEvent(Object source) {
    super(source);
  }
}
