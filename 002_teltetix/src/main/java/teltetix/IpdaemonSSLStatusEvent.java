package teltetix;

/**
 * Fired for the steps of a connection's TLS handshake.
 */
public class IpdaemonSSLStatusEvent extends java.util.EventObject {

  /** The connection's id. */
  public String connectionId;

  /** The step. */
  public String message;

  /**
   * Creates the event for its source bean.
   */
  public IpdaemonSSLStatusEvent(Object source) {
    super(source);
  }
}
