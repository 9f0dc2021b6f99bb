package teltetix;

/**
 * Fired for data the command writes to its standard error.
 */
public class RexecStderrEvent extends java.util.EventObject {

  /** The data. */
  public byte[] text;

  /** Whether the data ends a line (it does not hold the line end). */
  public boolean EOL;

  /**
   * Creates the event for its source bean.
   */
  public RexecStderrEvent(Object source) {
    super(source);
  }
}
