package teltetix;

/**
 * Fired for each TFTP data block moved.
 */
public class TftpTransferEvent extends java.util.EventObject {

  /** 0 for a get (download), 1 for a put (upload). */
  public int direction;

  /** The bytes moved so far. */
  public long bytesTransferred;

  /** The part done in percent, or -1 when the size is unknown. */
  public int percentDone;

  /** The data of this block. */
  public byte[] text;

  /**
   * Creates the event for its source bean.
   */
  public TftpTransferEvent(Object source) {
    super(source);
  }
}
