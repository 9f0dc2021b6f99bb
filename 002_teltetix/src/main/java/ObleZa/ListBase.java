package ObleZa;

import java.util.AbstractList;
import java.util.List;

/**
 * A java.util.List view over a backing list of cores: items are wrapped on the way out and
 * unwrapped on the way in. A subclass overrides one pair of hooks, under whichever of the names
 * wrap/unwrap, wrapItem/unwrapItem, wrapElement/unwrapElement, toChannel/toNative or
 * wrapObject/unwrapObject it uses; each hook falls through to the next name, the last one hands
 * the item on unchanged.
 */
public abstract class ListBase extends AbstractList {

  /**
   * The backing list, which holds the cores.
   */
  protected final List _list;

  /**
   * When true, every change throws UnsupportedOperationException.
   */
  protected final boolean readOnly;

  /**
   * Views the given list, read-only or not.
   */
  protected ListBase(List list, boolean readOnly) {
    _list = list;
    this.readOnly = readOnly;
  }

  private void checkWritable() {
    if (readOnly) {
      throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
    }
  }

  /**
   * Returns the wrapped item at index.
   */
  @Override
  public Object get(int index) {
    return wrap(_list.get(index));
  }

  /**
   * Returns the number of items.
   */
  @Override
  public int size() {
    return _list.size();
  }

  /**
   * Stores the unwrapped item at index.
   */
  @Override
  public void add(int index, Object item) {
    checkWritable();
    _list.add(index, unwrap(item));
  }

  /**
   * Replaces the item at index and returns the one it replaced.
   */
  @Override
  public Object set(int index, Object item) {
    checkWritable();
    return wrap(_list.set(index, unwrap(item)));
  }

  /**
   * Removes the item at index and returns it.
   */
  @Override
  public Object remove(int index) {
    checkWritable();
    return wrap(_list.remove(index));
  }

  /**
   * Turns a stored core into the item handed out.
   */
  protected Object wrap(Object core) {
    return wrapItem(core);
  }

  /**
   * Turns an item handed in into the core stored.
   */
  protected Object unwrap(Object item) {
    return unwrapItem(item);
  }

  /**
   * See {@link #wrap(Object)}.
   */
  protected Object wrapItem(Object core) {
    return wrapElement(core);
  }

  /**
   * See {@link #unwrap(Object)}.
   */
  protected Object unwrapItem(Object item) {
    return unwrapElement(item);
  }

  /**
   * See {@link #wrap(Object)}.
   */
  protected Object wrapElement(Object core) {
    return toChannel(core);
  }

  /**
   * See {@link #unwrap(Object)}.
   */
  protected Object unwrapElement(Object item) {
    return toNative(item);
  }

  /**
   * See {@link #wrap(Object)}.
   */
  protected Object toChannel(Object core) {
    return wrapObject(core);
  }

  /**
   * See {@link #unwrap(Object)}.
   */
  protected Object toNative(Object item) {
    return unwrapObject(item);
  }

  /**
   * See {@link #wrap(Object)}; this last hook hands the core on as it is.
   */
  protected Object wrapObject(Object core) {
    return core;
  }

  /**
   * See {@link #unwrap(Object)}; this last hook hands the item on as it is.
   */
  protected Object unwrapObject(Object item) {
    return item;
  }

}
