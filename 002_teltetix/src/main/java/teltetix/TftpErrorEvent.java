package teltetix;

/**
 * Fired when a TFTP transfer meets an error.
 */
public class TftpErrorEvent extends java.util.EventObject {

  /** The error code. */
  public int errorCode;

  /** The error text. */
  public String description;

  /**
   * Creates the event for its source bean.
   */
  public TftpErrorEvent(Object source) {
    super(source);
  }
}
