/*
 * Presents a ListBase whose stored items are LDAPReferenceCore objects as a list of LDAPReference
 * wrappers. The unwrapItem and wrapItem hooks convert between the two forms through toCore and
 * fromCore. The readOnly flag blocks bulk inserts.
 */
package teltetix;

import ObleZa.ListBase;
import ObleZa.LDAPReferenceCore;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

@SuppressWarnings({"deprecation", "unchecked", "rawtypes"})
public final class LDAPReferenceList extends ListBase implements Cloneable {
	LDAPReferenceList(List innerList, boolean isReadOnly) {
		super(innerList, isReadOnly);
	}

	protected LDAPReference fromCore(LDAPReferenceCore p1) {
		return new LDAPReference(p1);
	}

	protected LDAPReferenceCore toCore(LDAPReference p1) {
		return p1.getCore();
	}

	public LDAPReference item(int index) {
		return (LDAPReference)get(index);
	}

	public boolean addAll(Collection c) {
		return addAll(size(), c);
	}

	public boolean addAll(int index, Collection c) {
		if (readOnly)
			throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
		Iterator it = c.iterator();
		// Returns true for any non-empty collection, since every element is inserted, and false
		// for an empty one.
		boolean retval = it.hasNext();
		while (it.hasNext()) {
			Object item = it.next();
			try {
				// Incoming references are cloned so the list does not hold the caller's objects; a
				// non-LDAPReference element throws ClassCastException.
				item = ((LDAPReference)item).clone();
			} catch (CloneNotSupportedException cnse) {
				// The original reference is inserted when it cannot be cloned.
			}
			// The post-increment places items consecutively in iteration order, e.g. index 0 then
			// 1.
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
			// Each stored core is cloned, and the copy keeps the same readOnly flag.
			newList.add(toCore((LDAPReference)(get(i))).clone());
		}
		return new LDAPReferenceList(newList, readOnly);
	}

	// converts a public reference to the core object stored in the list
	protected Object unwrapItem(Object p1) {
		return toCore((LDAPReference)p1);
	}

	// converts a stored core object to its public reference
	protected Object wrapItem(Object p1) {
		return fromCore((LDAPReferenceCore)p1);
	}
}
