package ObleZa;

import java.util.List;

/**
 * The list base under the name teltetix.JSONElementList uses: {@link ListBase} with its hooks
 * named {@link #a(Object)} (a stored node to the element handed out) and {@link #b(Object)} (an
 * element handed in to the node stored), and the read-only flag as {@link #a}.
 */
public abstract class wm extends ListBase {

  /** The read-only flag given to the constructor. */
  protected boolean a;

  /**
   * A view over list, read-only when readOnly is true.
   */
  public wm(List list, boolean readOnly) {
    super(list, readOnly);
    a = readOnly;
  }

  /** Wraps a stored node into the element handed out. */
  protected abstract Object a(Object value);

  /** Unwraps an element handed in into the node to store. */
  protected abstract Object b(Object value);

  @Override
  protected Object wrapItem(Object core) {
    return a(core);
  }

  @Override
  protected Object unwrapItem(Object item) {
    return b(item);
  }
}
