/*
 * Presents a ListBase of native channel records as a list of AtomChannel wrappers: toChannel wraps
 * a record and toNative unwraps a wrapper. addAll inserts clones of the caller's channels, and
 * clone builds a new list of copied records with the same read-only setting.
 */
package teltetix;

import ObleZa.NativeChannel;
import ObleZa.ListBase;

public final class AtomChannelList extends ListBase implements Cloneable {

  AtomChannelList(java.util.List l, boolean ro) {
    super(l, ro);
  }

  protected AtomChannel wrapChannel(NativeChannel ch) {
    return new AtomChannel(ch);
  }

  protected NativeChannel unwrapChannel(AtomChannel ch) {
    return ch.getNativeChannel();
  }

  public AtomChannel item(int index) {
    return (AtomChannel) get(index);
  }

  @Override
  public boolean addAll(java.util.Collection c) {
    return addAll(size(), c);
  }

  @Override
  public boolean addAll(int index, java.util.Collection c) {
    if (readOnly) 
      throw new UnsupportedOperationException
        ("Operation prohibited: list is read-only.");

    java.util.Iterator i = c.iterator();
    boolean added = false;

    while (i.hasNext()) {
      // Any element makes the result true, so an empty collection returns false and changes
      // nothing.
      if (!added) added = true;
      Object o = i.next();
      try {
        add(index, ((AtomChannel) o).clone());
      } catch (CloneNotSupportedException cnse) {
        // If cloning fails, the caller's own channel is inserted, so later edits to it show in
        // this list.
        add(index, o);
      }
      index++;
    }

    return added;
  }

  @Override
  public int size() {
    return super.size();
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // the backing list holds native channels, so the copies go in directly
    java.util.Vector v = new java.util.Vector();
    for (int i = 0; i < size(); ++i) 
         v.add(unwrapChannel(item(i)).clone());
    return new AtomChannelList(v, readOnly);
  }

  @Override
  protected Object toNative(Object o) { return unwrapChannel((AtomChannel) o); }
  @Override
  protected Object toChannel(Object ch) { return wrapChannel((NativeChannel) ch); }
}
