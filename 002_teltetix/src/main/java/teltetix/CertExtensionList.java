/*
 * Exposes a list of CertificateExtension delegates as CertExtension objects, with ListBase calling
 * wrapItem and unwrapItem to convert in each direction. addAll inserts clones of incoming
 * elements, and clone copies every delegate while keeping the readOnly flag.
 */
package teltetix;

import ObleZa.CertificateExtension;
import ObleZa.ListBase;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A java.util.List that wraps another list of CertExtension.
 */

public final class CertExtensionList extends ListBase implements Cloneable {

  CertExtensionList (List list, boolean readonly) {
    super(list, readonly);
  }

  protected CertExtension wrap(CertificateExtension baseType) {
    return new CertExtension(baseType);
  }

  protected CertificateExtension unwrap(CertExtension extendedType) {
    return extendedType.getDelegate();
  }

  public CertExtension item(int index) {
    return (CertExtension) get(index);
  }

  public boolean addAll(Collection c) {
    return addAll(size(), c);
  }

  public boolean addAll(int index, Collection c) {
    if (readOnly)
      throw new UnsupportedOperationException("Operation prohibited: list is read-only.");

    boolean retval = false;

    // The result is true whenever c has any element and false for an empty c, which inserts
    // nothing.
    if (c.iterator().hasNext())
      retval = true;

    Iterator iter = c.iterator();
    while (iter.hasNext()) {
      Object element = iter.next();
      try {
        // Elements that are not CertExtension throw ClassCastException. Cloning keeps the caller's
        // objects separate from the list's, and the original is inserted if cloning fails.
        CertExtension extendedObj = (CertExtension) ((CertExtension)element).clone();
        // Post-increment keeps order, so three elements at index 2 land at 2, 3 and 4.
        add(index++, extendedObj);
      } catch (CloneNotSupportedException e) {
        add(index++, element);
      }
    }

    return retval;
  }

  public int size() {
    return super.size();
  }

  public Object clone() throws CloneNotSupportedException {
    java.util.Vector cl = new java.util.Vector();

    for (int i = 0; i < size(); i++) {
      cl.add(((CertExtension)get(i)).getDelegate().clone());
    }

    return new CertExtensionList(cl, readOnly);
  }

  @Override
  protected Object unwrapItem(Object baseType) {
    return unwrap((CertExtension)baseType);
  }

  @Override
  protected Object wrapItem(Object extendedType) {
    return wrap((CertificateExtension)extendedType);
  }
}
