/*
 * Presents a ListBase of ArticleInfoData as a list of ArticleInfo, wrapping on reads and
 * unwrapping on writes through wrapElement and unwrapElement. Elements added in bulk, and
 * whole-list clones, are built from cloned data. The read-only flag given at construction blocks
 * bulk additions.
 */
package teltetix;

import ObleZa.ArticleInfoData;
import ObleZa.ListBase;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class ArticleInfoList extends ListBase implements Cloneable {
  ArticleInfoList(List delegate, boolean readOnly) {
    super(delegate, readOnly);
  }

  protected ArticleInfo wrap(ArticleInfoData delegate) {
    return new ArticleInfo(delegate);
  }

  protected ArticleInfoData unwrap(ArticleInfo delegate) {
    return delegate.getDelegate();
  }

  public ArticleInfo item(int index) {
    return (ArticleInfo) get(index);
  }

  public boolean addAll(Collection arg0) {
    return addAll(size(), arg0);
  }

  /**
   * Returns true whenever the collection is non-empty. Elements go in at consecutive positions
   * from index, keeping source order: adding [a, b] at 2 places a at 2 and b at 3.
   */
  public boolean addAll(int index, Collection arg0) {
    boolean didAddElement = false;
    if (readOnly) throw new UnsupportedOperationException("Operation prohibited: list is read-only.");

    Iterator itor = arg0.iterator();
    if (itor.hasNext()) didAddElement = true;

    while (itor.hasNext()) {
      Object element = itor.next();
      try {
        add(index, (ArticleInfo) ((ArticleInfo) element).clone());
      }
      catch (CloneNotSupportedException e) {
        // If cloning fails, the original element is inserted.
        add(index, element);
      }
      index++;
    }

    return didAddElement;
  }

  public int size() {
    return super.size();
  }

  /**
   * Copies each element's underlying data rather than its wrapper and keeps the same read-only
   * setting.
   */
  public Object clone() throws CloneNotSupportedException {
    List clones = new Vector();
    for (int i = 0; i < size(); i++) {
      ArticleInfoData delegate = unwrap((ArticleInfo) get(i));
      clones.add(delegate.clone());
    }

    return new ArticleInfoList(clones, readOnly);
  }

  protected Object unwrapElement(Object arg0) {
    return unwrap((ArticleInfo) arg0);
  }

  protected Object wrapElement(Object arg0) {
    return wrap((ArticleInfoData) arg0);
  }
}
