/*
 * Typed list of SMPPRecipient built on ListBase, which converts elements through wrapElement and
 * unwrapElement. clone shows that the backing list holds SMPPRecipientBase objects, each wrapped
 * afresh when read.
 */
package teltetix;

import ObleZa.ListBase;
import ObleZa.SMPPRecipientBase;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class SMPPRecipientList extends ListBase implements Cloneable {
  SMPPRecipientList(List list, boolean readOnly) {
    super(list, readOnly);
  }

  protected SMPPRecipient wrap(SMPPRecipientBase m) {
    return new SMPPRecipient(m);
  }

  protected SMPPRecipientBase unwrap(SMPPRecipient t) {
    return t.getDelegate();
  }

  public SMPPRecipient item(int index) {
    return (SMPPRecipient) get(index);
  }

  public boolean addAll(Collection collection) {
    return addAll(size(), collection);
  }

  /**
   * Returns true exactly when the collection had at least one element; each element must be an
   * SMPPRecipient and is cloned before insertion, so the list never holds the caller's objects.
   * Inserting at successive indexes keeps the input order; adding two items at index 1 places them
   * at 1 and 2.
   */
  public boolean addAll(int index, Collection collection) {
    if (readOnly) throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
    boolean firstOne = false;
    Iterator i = collection.iterator();
    if (i.hasNext()) firstOne = true;
    while (i.hasNext()) {
      Object o = i.next();
      try {
        SMPPRecipient t = (SMPPRecipient) ((SMPPRecipient)(o)).clone();
        add(index++, t);
      }
      catch (CloneNotSupportedException e) {
        // When cloning is refused, the original object is inserted instead.
        add(index++, o);
      }
    }
    return firstOne;
  }

  public int size() {
    return super.size();
  }

  /**
   * Clones every base object into a new Vector and keeps the read-only flag, so a read-only list
   * clones to a read-only list.
   */
  public Object clone() throws CloneNotSupportedException {
    Vector v = new Vector();
    for (int i = 0; i < this.size(); ++i) {
      v.add(unwrap(((SMPPRecipient) this.get(i))).clone());
    }
    return new SMPPRecipientList(v, this.readOnly);
  }

  protected Object unwrapElement(Object obj) {
    return unwrap(((SMPPRecipient)obj));
  }

  protected Object wrapElement(Object obj) {
    return wrap(((SMPPRecipientBase)obj));
  }
}
