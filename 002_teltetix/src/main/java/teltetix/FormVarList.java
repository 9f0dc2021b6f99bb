/*
 * Exposes a ListBase of FormVarCore objects as FormVar items. wrap makes a FormVar that shares a
 * stored core, and unwrap returns the core of a FormVar.
 */
package teltetix;

import ObleZa.FormVarCore;
import ObleZa.ListBase;

import java.util.Collection;
import java.util.Iterator;

public final class FormVarList extends ListBase implements Cloneable {
	
	FormVarList(java.util.List list, boolean readOnly) {
		super(list, readOnly);
	}
	
	protected FormVar wrapFormVar(FormVarCore FormVar) {
		return new FormVar(FormVar);
	}
	
	protected FormVarCore unwrapFormVar(FormVar FormVar) {
		return FormVar.getFormVarCore();
	}
	
	public FormVar item(int index) {
		return (FormVar) get(index);
	}
	
	public boolean addAll(Collection c) {
		return addAll(size(), c);
	}
	
	/**
	 * Read-only lists reject the call before anything changes. Each element of c is cloned and
	 * inserted one position after the previous one, so the order of c is kept. The result is true
	 * whenever c had at least one element.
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
				add(index, ((FormVar) o).clone());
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
	 * Builds the copy from cloned cores, never sharing them with this list, and carries over
	 * readOnly.
	 */
	public Object clone() throws CloneNotSupportedException {
		java.util.Vector v = new java.util.Vector();
		for (int i = 0; i < size(); ++i) {
			v.add(unwrapFormVar((FormVar) get(i)).clone());
		}
		return new FormVarList(v, readOnly);
	}
	
	@Override
	protected Object unwrap(Object o) {
		return unwrapFormVar((FormVar) o);
	}
	
	@Override
	protected Object wrap(Object o) {
		return wrapFormVar((FormVarCore) o);
	}
}
