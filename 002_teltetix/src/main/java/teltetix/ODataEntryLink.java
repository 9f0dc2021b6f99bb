/*
 * Read-only view of a link's resource path and title, read from one ODataEntryLinkCore; the
 * package-private constructor adopts a core and clone wraps a clone of it.
 */
package teltetix;

import ObleZa.ODataEntryLinkCore;

public class ODataEntryLink implements Cloneable {

  private ODataEntryLinkCore delegate = null;

  public ODataEntryLink() {
    super();
    delegate = new ODataEntryLinkCore();
  }

  ODataEntryLink(ODataEntryLinkCore delegate) {
    super();
    this.delegate = delegate;
  }

  ODataEntryLinkCore getDelegate() {
    return delegate;
  }

  public String getResourcePath() {
    return delegate.getResourcePath();
  }


  public String getTitle() {
    return delegate.getTitle();
  }


  @Override
  public Object clone() throws CloneNotSupportedException {
    return new ODataEntryLink((ODataEntryLinkCore)delegate.clone());
  }

}
