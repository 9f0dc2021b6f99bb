/*
 * Typed list of SOAPParam built on ListBase, converting elements through wrapElement and
 * unwrapElement. clone shows the backing list holds SOAPParamBase objects that are wrapped afresh
 * when read.
 */
package teltetix;

import ObleZa.ListBase;
import ObleZa.SOAPParamBase;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class SOAPParamList extends ListBase implements Cloneable {
  SOAPParamList(List list, boolean readOnly) {
    super(list, readOnly);
  }

  protected SOAPParam wrap(SOAPParamBase m) {
    return new SOAPParam(m);
  }

  protected SOAPParamBase unwrap(SOAPParam t) {
    return t.getDelegate();
  }

  public SOAPParam item(int index) {
    return (SOAPParam) get(index);
  }

  public boolean addAll(Collection collection) {
    return addAll(size(), collection);
  }

  /**
   * Returns true only for a non-empty collection; every element must be a SOAPParam and is cloned
   * before insertion, with successive indexes preserving input order. A read-only list rejects the
   * call before anything is added.
   */
  public boolean addAll(int index, Collection collection) {
    if (readOnly) throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
    boolean firstOne = false;
    Iterator i = collection.iterator();
    if (i.hasNext()) firstOne = true;
    while (i.hasNext()) {
      Object o = i.next();
      try {
        SOAPParam t = (SOAPParam) ((SOAPParam)(o)).clone();
        add(index++, t);
      }
      catch (CloneNotSupportedException e) {
        // If cloning is refused, the caller's own object is inserted.
        add(index++, o);
      }
    }
    return firstOne;
  }

  public int size() {
    return super.size();
  }

  /**
   * Clones each base object into a new Vector and carries over the read-only flag.
   */
  public Object clone() throws CloneNotSupportedException {
    Vector v = new Vector();
    for (int i = 0; i < this.size(); ++i) {
      v.add(unwrap(((SOAPParam) this.get(i))).clone());
    }
    return new SOAPParamList(v, this.readOnly);
  }

  protected Object unwrapElement(Object obj) {
    return unwrap(((SOAPParam)obj));
  }

  protected Object wrapElement(Object obj) {
    return wrap(((SOAPParamBase)obj));
  }
}
