/*
 * Lists RSSChannel views while the backing list holds RSSChannelData. wrap and unwrap convert
 * between the two, and addAll and clone copy entries rather than sharing them.
 */
package teltetix;

import ObleZa.RSSChannelData;
import ObleZa.ListBase;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class RSSChannelList extends ListBase implements Cloneable {

	RSSChannelList(List delegate, boolean readonly) {
		super(delegate,readonly);
	}

	protected RSSChannel toRSSChannel(RSSChannelData delegate) {
		return new RSSChannel(delegate);
	}

	protected RSSChannelData toChannelData(RSSChannel RSSChannel) {
		return RSSChannel.getDelegate();
	}

	public RSSChannel item(int index) {
		return (RSSChannel) get(index);
	}

	public boolean addAll(Collection collection) {
		return addAll(size(), collection);
	}

	/**
	 * Inserts clones at consecutive positions starting at index, keeping the collection's order; a
	 * read-only list throws before anything is added.
	 */
	public boolean addAll(int index, Collection collection) {
		if (readOnly)
			throw new UnsupportedOperationException(
					"Operation prohibited: list is read-only.");
		else {
			boolean ret = false;
			Iterator it = collection.iterator();
			// The result depends only on whether the collection has elements, not on how many were
			// added.
			if (it.hasNext())
				ret = true;
			// Each pass inserts one clone and advances index.
			while (it.hasNext()) {
				Object o = it.next();
				try {
					add(index, (RSSChannel) ((RSSChannel) o).clone());
				} catch (CloneNotSupportedException e) {
					// If cloning fails, the original object is stored, so that entry shares state
					// with the caller's object.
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
	 * Copies each stored RSSChannelData into a new Vector and keeps the read-only flag.
	 */
	public Object clone() throws CloneNotSupportedException {
		Vector c = new Vector();
		for (int i = 0; i < size(); i++)
			c.add(toChannelData((RSSChannel) get(i)).clone());

		return new RSSChannelList(c, readOnly);
	}

	/**
	 * Converts an incoming RSSChannel to the data object it wraps; any other type causes a
	 * ClassCastException.
	 */
	@Override
	protected Object unwrap(Object parameter) {
		return toChannelData((RSSChannel) parameter);
	}

	@Override
	protected Object wrap(Object parameter) {
		return toRSSChannel((RSSChannelData) parameter);
	}

}
