package teltetix;

/**
 * Fired when a TFTP transfer ends.
 */
public class TftpEndTransferEvent extends java.util.EventObject {

  /** 0 for a get (download), 1 for a put (upload). */
  public int direction;

  /**
   * Creates the event for its source bean.
   */
  public TftpEndTransferEvent(Object source) {
    super(source);
  }
}
