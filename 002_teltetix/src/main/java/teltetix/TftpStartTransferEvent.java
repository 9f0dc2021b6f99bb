package teltetix;

/**
 * Fired when a TFTP transfer starts.
 */
public class TftpStartTransferEvent extends java.util.EventObject {

  /** 0 for a get (download), 1 for a put (upload). */
  public int direction;

  /**
   * Creates the event for its source bean.
   */
  public TftpStartTransferEvent(Object source) {
    super(source);
  }
}
