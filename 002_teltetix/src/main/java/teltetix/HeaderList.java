/*
 * Typed list of Header backed by HeaderData items, as clone builds it. wrapItem and unwrapItem
 * convert on access, and item gives typed lookup by index.
 */
package teltetix;

import ObleZa.HeaderData;
import ObleZa.ListBase;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class HeaderList extends ListBase implements Cloneable {

  HeaderList(List data, boolean readonly) {
    super(data, readonly);
  }

  protected Header wrap(HeaderData impl) {
    return new Header(impl);
  }

  protected HeaderData unwrap(Header val) {
    return val.getImpl();
  }

  public Header item(int index) {
    return (Header) get(index);
  }

  public boolean addAll(Collection c) {
    return addAll(size(), c);
  }

  /**
   * Throws on a read-only list before any insert, and an empty c returns false. Each Header is
   * cloned and placed at index, index+1 and so on, so two headers added at 0 keep their order at
   * positions 0 and 1. A non-Header element throws ClassCastException partway through.
   */
  public boolean addAll(int index, Collection c) {
    int i = index;
    if (readOnly) {
      throw new UnsupportedOperationException( "Operation prohibited: list is read-only." );
    }
    boolean changed = false;
    for (Iterator it = c.iterator(); it.hasNext(); ) {
      changed = true;
      Header h = (Header) it.next();
      try {
        add(i, (Header) h.clone());
      }
      catch (CloneNotSupportedException cx) {
        add(i, h);
      }
      i++;
    }
    return changed;
  }

  public int size() {
    return super.size();
  }

  public Object clone() throws CloneNotSupportedException {
    Vector res = new Vector();
    for (int i = 0; i <= size()-1; i++) {
      res.add( unwrap((Header) get(i)).clone() );
    }
    return new HeaderList(res, readOnly);
  }

  @Override
  protected Object unwrapItem(Object val) {
    return unwrap((Header) val);
  }

  @Override
  protected Object wrapItem(Object impl) {
    return wrap((HeaderData) impl);
  }

}
