package ObleZa;

import java.util.AbstractList;
import java.util.List;

/**
 * The list base of teltetix.JSONElementList: a list view over a backing list of {@link eb} nodes.
 * {@link #a(Object)} turns a stored node into the element handed out and {@link #b(Object)} turns
 * an element handed in back into a node. When the read-only flag {@link #a} is set, every change
 * throws UnsupportedOperationException.
 */
public abstract class wm extends AbstractList {

	/** The read-only flag given to the constructor. */
	protected boolean a;

	private final List _list;

	/**
	 * A view over list, read-only when readOnly is true.
	 */
	public wm(List list, boolean readOnly) {
		_list = list;
		a = readOnly;
	}

	/** Wraps a stored node into the element handed out. */
	protected abstract Object a(Object value);

	/** Unwraps an element handed in into the node to store. */
	protected abstract Object b(Object value);

	/**
	 * Returns the element at index.
	 */
	@Override
	public Object get(int index) {
		return a(_list.get(index));
	}

	/**
	 * Returns the number of elements.
	 */
	@Override
	public int size() {
		return _list.size();
	}

	/**
	 * Replaces the element at index and returns the previous one.
	 */
	@Override
	public Object set(int index, Object element) {
		checkWritable();
		return a(_list.set(index, b(element)));
	}

	/**
	 * Inserts element at index.
	 */
	@Override
	public void add(int index, Object element) {
		checkWritable();
		_list.add(index, b(element));
	}

	/**
	 * Removes and returns the element at index.
	 */
	@Override
	public Object remove(int index) {
		checkWritable();
		return a(_list.remove(index));
	}

	private void checkWritable() {
		if (a) {
			throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
		}
	}
}
