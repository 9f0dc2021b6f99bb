package teltetix;

/**
 * Fired when an error happens outside a call, for example while receiving.
 */
public class SyslogErrorEvent extends java.util.EventObject {

  /** The error code. */
  public int errorCode;

  /** The status text. */
  public String description;

  /**
   * Creates the event for its source bean.
   */
  public SyslogErrorEvent(Object source) {
    super(source);
  }
}
