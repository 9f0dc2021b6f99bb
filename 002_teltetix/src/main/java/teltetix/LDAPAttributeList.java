/*
 * Presents a ListBase whose stored items are LDAPAttributeCore objects as a list of LDAPAttribute
 * wrappers. The unwrapItem and wrapItem hooks convert in each direction through toCore and
 * fromCore. The readOnly flag from ListBase blocks bulk inserts.
 */
package teltetix;

import ObleZa.ListBase;
import ObleZa.LDAPAttributeCore;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

@SuppressWarnings({"deprecation", "unchecked"})
public final class LDAPAttributeList extends ListBase implements Cloneable {
	LDAPAttributeList(List innerList, boolean isReadOnly) {
		super(innerList, isReadOnly);
	}

	protected LDAPAttribute fromCore(LDAPAttributeCore p1) {
		return new LDAPAttribute(p1);
	}

	protected LDAPAttributeCore toCore(LDAPAttribute p1) {
		return p1.getCore();
	}

	public LDAPAttribute item(int index) {
		return (LDAPAttribute)get(index);
	}

	public boolean addAll(Collection c) {
		return addAll(size(), c);
	}

	public boolean addAll(int index, Collection c) {
		if (readOnly)
			throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
		Iterator it = c.iterator();
		// The result is true whenever c has at least one element, because every element gets
		// inserted; an empty collection returns false.
		boolean retval = it.hasNext();
		while (it.hasNext()) {
			Object item = it.next();
			try {
				// Each incoming attribute is cloned, so the list holds its own core; an element
				// that is not an LDAPAttribute throws ClassCastException.
				item = ((LDAPAttribute)item).clone();
			} catch (CloneNotSupportedException cnse) {
				// The original attribute is inserted when it cannot be cloned.
			}
			// Incrementing index keeps the inserted items in the collection's order; for example,
			// two items added at index 3 land at 3 and 4.
			add(index++, item);
		}
		return retval;
	}

	public int size() {
		return super.size();
	}

	@SuppressWarnings("unchecked")
	public Object clone() throws CloneNotSupportedException {
		Vector newList = new Vector();
		for (int i=0 ; i<size() ; ++i) {
			// Each stored core is cloned, and the new list keeps this list's readOnly flag.
			newList.add(toCore((LDAPAttribute)(get(i))).clone());
		}
		return new LDAPAttributeList(newList, readOnly);
	}

	// converts a public attribute to the core object stored in the list
	protected Object unwrapItem(Object p1) {
		return toCore((LDAPAttribute)p1);
	}

	// converts a stored core object to its public attribute
	protected Object wrapItem(Object p1) {
		return fromCore((LDAPAttributeCore)p1);
	}
}
