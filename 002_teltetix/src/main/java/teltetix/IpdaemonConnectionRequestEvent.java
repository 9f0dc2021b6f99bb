package teltetix;

/**
 * Fired when a client asks to connect, before the connection is set up.
 */
public class IpdaemonConnectionRequestEvent extends java.util.EventObject {

  /** The client's IP address. */
  public String address;

  /** The client's TCP port. */
  public int port;

  /** Whether the connection is taken (true unless the handler clears it). */
  public boolean accept;

  /**
   * Creates the event for its source bean.
   */
  public IpdaemonConnectionRequestEvent(Object source) {
    super(source);
  }
}
