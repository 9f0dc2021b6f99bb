/*
 * Keeps ODataEntryProperty items in a ListBase, converting between wrappers and
 * ODataEntryPropertyCore objects through wrap, unwrap and the wrapItem and unwrapItem overrides.
 * Bulk adds insert clones of the given properties in order, and clone copies each core into a new
 * list that keeps the read-only flag.
 */
package teltetix;

import ObleZa.ODataEntryPropertyCore;
import ObleZa.ListBase;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class ODataEntryPropertyList extends ListBase implements Cloneable {
  ODataEntryPropertyList(List list, boolean isReadOnly) {
    super(list, isReadOnly);
  }

  protected ODataEntryProperty wrap(ODataEntryPropertyCore delegate) {
    return new ODataEntryProperty(delegate);
  }

  protected ODataEntryPropertyCore unwrap(ODataEntryProperty tempVar) {
    return tempVar.getDelegate();
  }

  public ODataEntryProperty item(int index) {
    return (ODataEntryProperty) super.get(index);
  }


  @Override
  public boolean addAll(Collection c) {
    return addAll(size(), c);
  }

  @Override
  public boolean addAll(int index, Collection c) {
    // Checked before iterating, so a read-only list gains nothing and throws.
    if (readOnly) {
      throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
    }
    // False only for an empty c, in which case nothing is inserted.
    boolean result = false;
    Iterator iterator = c.iterator();
    if (iterator.hasNext()) {
      result = true;
    }
    while (iterator.hasNext()) {
      Object o = iterator.next();
      try {
        // Positions advance by one per item, so with index 1 and properties P, Q the list gets P
        // at 1 and Q at 2, pushing older items back.
        add(index, (ODataEntryProperty) ((ODataEntryProperty) o).clone());
      } catch (java.lang.CloneNotSupportedException e) {
        // A property whose clone fails is inserted as is and stays shared with c.
        add(index, o);
      }
      index++;
    }
    return result;
  }


  @Override
  public int size() {
    return super.size();
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Cores are cloned one by one into a Vector, which the new list is built on.
    Vector vector = new Vector();
    for (int i = 0; i < size(); i++) {
      vector.add(unwrap((ODataEntryProperty) get(i)).clone());
    }
    return new ODataEntryPropertyList(vector, readOnly);
  }

  @Override
  protected Object unwrapItem(Object o) {
    return unwrap((ODataEntryProperty) o);
  }

  @Override
  protected Object wrapItem(Object o) {
    return wrap((ODataEntryPropertyCore) o);
  }

}
