/*
 * Lists Proxy objects while the backing list holds ProxySettings. wrap and unwrap convert between
 * the two, and addAll and clone copy entries, so values passed in or copied out do not share
 * settings with the source.
 */
package teltetix;

import ObleZa.ProxySettings;
import ObleZa.ListBase;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class ProxyList extends ListBase implements Cloneable {

	ProxyList(List delegate, boolean readonly) {
		super(delegate,readonly);
		
	}

	protected Proxy toProxy(ProxySettings delegate) {
		return new Proxy(delegate);
	}

	protected ProxySettings toProxySettings(Proxy proxy) {
		return proxy.getDelegate();
	}

	public Proxy item(int index) {
		return (Proxy) get(index);
	}

	public boolean addAll(Collection collection) {
		return addAll(size(), collection);
	}

	/**
	 * Inserts clones at consecutive positions, keeping the collection's order. For example, at
	 * index 2 with [a, b], a's clone lands at 2 and b's at 3. Returns true exactly when the
	 * collection has at least one element.
	 */
	public boolean addAll(int index, Collection collection) {
		if (readOnly)
			throw new UnsupportedOperationException(
					"Operation prohibited: list is read-only.");
		else {
			boolean ret = false;
			Iterator it = collection.iterator();
			if (it.hasNext())
				ret = true;
			while (it.hasNext()) {
				Object o = it.next();
				try {
					add(index, (Proxy) ((Proxy) o).clone());
				} catch (CloneNotSupportedException e) {
					// If cloning fails, the original object is inserted instead, so that entry
					// shares state with the caller.
					add(index, o);
				}
				index++;
			}

			return ret;
		}
	}

	public int size() {
		return super.size();
	}

	/**
	 * Clones each stored ProxySettings into a new Vector and keeps the read-only flag, so the copy
	 * is as editable as the source.
	 */
	public Object clone() throws CloneNotSupportedException {
		Vector c = new Vector();
		for (int i = 0; i < size(); i++)
			c.add(toProxySettings((Proxy) get(i)).clone());

		return new ProxyList(c, readOnly);
	}

	@Override
	protected Object unwrap(Object parameter) {
		return toProxySettings((Proxy) parameter);
	}

	@Override
	protected Object wrap(Object parameter) {
		return toProxy((ProxySettings) parameter);
	}
	

}
