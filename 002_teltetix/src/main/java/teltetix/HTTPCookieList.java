/*
 * Typed list of HTTPCookie backed by CookieData items, as clone builds it. wrapItem and unwrapItem
 * convert on access, and bulk additions insert clones so the list holds its own wrappers.
 */
package teltetix;

import ObleZa.CookieData;
import ObleZa.ListBase;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class HTTPCookieList extends ListBase implements Cloneable {

  HTTPCookieList(List data, boolean readonly) {
    super(data, readonly);
  }

  protected HTTPCookie wrap(CookieData impl) {
    return new HTTPCookie(impl);
  }

  protected CookieData unwrap(HTTPCookie val) {
    return val.getImpl();
  }

  public HTTPCookie item(int index) {
    return (HTTPCookie) get(index);
  }

  public boolean addAll(Collection c) {
    return addAll(size(), c);
  }

  /**
   * Throws on a read-only list before inserting anything, and an empty c returns false. Elements
   * go in at consecutive positions from index in their original order. A non-HTTPCookie element
   * raises ClassCastException after the earlier ones are already in.
   */
  public boolean addAll(int index, Collection c) {
    int i = index;
    if (readOnly) {
      throw new UnsupportedOperationException( "Operation prohibited: list is read-only." );
    }
    boolean changed = false;
    for (Iterator it = c.iterator(); it.hasNext(); ) {
      changed = true;
      Object next = it.next();
      try {
        add(i, (HTTPCookie) ((HTTPCookie)next).clone());
      }
      catch (CloneNotSupportedException cx) {
        // Fallback when cloning is refused: the caller's own object is stored.
        add(i, next);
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
      res.add( unwrap((HTTPCookie) get(i)).clone() );
    }
    return new HTTPCookieList(res, readOnly);
  }

  @Override
  protected Object unwrapItem(Object val) {
    return unwrap((HTTPCookie) val);
  }

  @Override
  protected Object wrapItem(Object impl) {
    return wrap((CookieData) impl);
  }

}
