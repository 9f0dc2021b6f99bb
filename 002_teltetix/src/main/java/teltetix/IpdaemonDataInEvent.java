package teltetix;

/**
 * Fired when data comes in from a client.
 */
public class IpdaemonDataInEvent extends java.util.EventObject {

  /** The connection's id. */
  public String connectionId;

  /** The data, without the line ending. */
  public byte[] text;

  /** Whether a line ending was found and removed. */
  public boolean EOL;

  /**
   * Creates the event for its source bean.
   */
  public IpdaemonDataInEvent(Object source) {
    super(source);
  }
}
