/*
 * Typed list of HTMLImage backed by ImageData items, as clone builds it. wrapItem and unwrapItem
 * convert on access, and bulk additions store clones rather than the caller's objects.
 */
package teltetix;

import ObleZa.ImageData;
import ObleZa.ListBase;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class HTMLImageList extends ListBase implements Cloneable {

  HTMLImageList(List data, boolean readonly) {
    super(data, readonly);
  }

  protected HTMLImage wrap(ImageData impl) {
    return new HTMLImage(impl);
  }

  protected ImageData unwrap(HTMLImage val) {
    return val.getImpl();
  }

  public HTMLImage item(int index) {
    return (HTMLImage) get(index);
  }

  public boolean addAll(Collection c) {
    return addAll(size(), c);
  }

  /**
   * A read-only list throws before any change. Each element is cast outside the try, so a
   * non-HTMLImage throws ClassCastException with the earlier clones already inserted. Adding two
   * items at index 1 fills positions 1 and 2.
   */
  public boolean addAll(int index, Collection c) {
    int i = index;
    if (readOnly) {
      throw new UnsupportedOperationException( "Operation prohibited: list is read-only." );
    }
    boolean changed = false;
    for (Iterator it = c.iterator(); it.hasNext(); ) {
      changed = true;
      HTMLImage item = (HTMLImage) it.next();
      try {
        add(i, (HTMLImage) item.clone());
      }
      catch (CloneNotSupportedException cx) {
        add(i, item);
      }
      i++;
    }
    return changed;
  }

  public int size() {
    return super.size();
  }

  /**
   * Copies each ImageData and keeps the read-only flag.
   */
  public Object clone() throws CloneNotSupportedException {
    Vector res = new Vector();
    for (int i = 0; i <= size()-1; i++) {
      res.add( unwrap((HTMLImage) get(i)).clone() );
    }
    return new HTMLImageList(res, readOnly);
  }

  @Override
  protected Object unwrapItem(Object val) {
    return unwrap((HTMLImage) val);
  }

  @Override
  protected Object wrapItem(Object impl) {
    return wrap((ImageData) impl);
  }

}
