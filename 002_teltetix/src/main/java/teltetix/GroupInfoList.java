/*
 * Typed list of GroupInfo over ListBase. The backing list holds GroupData, as clone builds it, and
 * wrapItem and unwrapItem convert between the two types on access.
 */
package teltetix;

import ObleZa.GroupData;
import ObleZa.ListBase;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class GroupInfoList extends ListBase implements Cloneable {

  GroupInfoList(List data, boolean readonly) {
    super(data, readonly);
  }

  protected GroupInfo wrap(GroupData impl) {
    return new GroupInfo(impl);
  }

  protected GroupData unwrap(GroupInfo val) {
    return val.getImpl();
  }

  public GroupInfo item(int index) {
    return (GroupInfo) get(index);
  }

  public boolean addAll(Collection c) {
    return addAll(size(), c);
  }

  /**
   * Inserts clones in iteration order at index, index+1 and so on, and a read-only list throws
   * before anything changes. An empty c returns false. A non-GroupInfo element throws
   * ClassCastException after the earlier elements are already inserted.
   */
  public boolean addAll(int index, Collection c) {
    int i = index;
    if (readOnly) {
      throw new UnsupportedOperationException( "Operation prohibited: list is read-only." );
    }
    boolean changed = false;
    for (Iterator it = c.iterator(); it.hasNext(); ) {
      changed = true;
      Object o = it.next();
      try {
        add(i, (GroupInfo) ((GroupInfo)o).clone());
      }
      catch (CloneNotSupportedException cx) {
        add(i, o);
      }
      i++;
    }
    return changed;
  }

  public int size() {
    return super.size();
  }

  /**
   * Deep-copies through each GroupData clone and keeps the read-only flag.
   */
  public Object clone() throws CloneNotSupportedException {
    Vector res = new Vector();
    for (int i = 0; i <= size()-1; i++) {
      res.add( unwrap((GroupInfo) get(i)).clone() );
    }
    return new GroupInfoList(res, readOnly);
  }

  @Override
  protected Object unwrapItem(Object val) {
    return unwrap((GroupInfo) val);
  }

  @Override
  protected Object wrapItem(Object impl) {
    return wrap((GroupData) impl);
  }

}
