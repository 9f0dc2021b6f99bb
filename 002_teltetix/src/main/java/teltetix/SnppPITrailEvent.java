package teltetix;

/**
 * Traces the protocol: each command sent and each reply received.
 */
public class SnppPITrailEvent extends java.util.EventObject {

  /** 0 for a line sent to the server, 1 for a line received from it. */
  public int direction;

  /** The line, without its line end. */
  public String message;

  /**
   * Creates the event for its source bean.
   */
  public SnppPITrailEvent(Object source) {
    super(source);
  }
}
