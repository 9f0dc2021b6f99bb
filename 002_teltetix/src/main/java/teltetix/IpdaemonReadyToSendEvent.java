package teltetix;

/**
 * Fired when a connection can take data.
 */
public class IpdaemonReadyToSendEvent extends java.util.EventObject {

  /** The connection's id. */
  public String connectionId;

  /**
   * Creates the event for its source bean.
   */
  public IpdaemonReadyToSendEvent(Object source) {
    super(source);
  }
}
