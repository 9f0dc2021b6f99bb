/*
 * Lists Firewall entries on top of a ListBase whose underlying list holds FirewallCore objects.
 * wrap builds a new Firewall around a stored core and unwrap pulls the core back out, converting
 * between the stored and exposed forms.
 */
package teltetix;

import ObleZa.FirewallCore;
import ObleZa.ListBase;

import java.util.Collection;
import java.util.Iterator;

public final class FirewallList extends ListBase implements Cloneable {
	
	FirewallList(java.util.List list, boolean readOnly) {
		super(list, readOnly);
	}
	
	protected Firewall wrapFirewall(FirewallCore Firewall) {
		return new Firewall(Firewall);
	}
	
	protected FirewallCore unwrapFirewall(Firewall Firewall) {
		return Firewall.getFirewallCore();
	}
	
	public Firewall item(int index) {
		return (Firewall) get(index);
	}
	
	public boolean addAll(Collection c) {
		return addAll(size(), c);
	}
	
	/**
	 * Inserts a clone of each element at index, index+1 and so on, which keeps the order of c. For
	 * example, adding [a, b] at 2 puts copies at positions 2 and 3. Returns true exactly when c is
	 * non-empty. An element that is not a Firewall throws ClassCastException.
	 */
	public boolean addAll(int index, Collection c) {
		if (readOnly) {
			throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
		}
		boolean changed = false;
		Iterator it = c.iterator();
		if (it.hasNext()) changed = true;
		while (it.hasNext()) {
			Object o = it.next();
			try {
				add(index, ((Firewall) o).clone());
			}
			catch (CloneNotSupportedException e) {
				add(index, o);
			}
			index++;
		}
		return changed;
	}
	
	public int size() {
		return super.size();
	}
	
	/**
	 * Deep copy: each stored core is cloned into a new Vector, and the copy keeps this list's
	 * readOnly flag.
	 */
	public Object clone() throws CloneNotSupportedException {
		java.util.Vector v = new java.util.Vector();
		for (int i = 0; i < size(); ++i) {
			v.add(unwrapFirewall((Firewall) get(i)).clone());
		}
		return new FirewallList(v, readOnly);
	}
	
	@Override
	protected Object unwrap(Object o) {
		return unwrapFirewall((Firewall) o);
	}
	
	@Override
	protected Object wrap(Object o) {
		return wrapFirewall((FirewallCore) o);
	}
}
