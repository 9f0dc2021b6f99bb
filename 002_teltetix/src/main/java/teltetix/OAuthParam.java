/*
 * Holds a name/value pair by forwarding every read and write to one OAuthParamCore that it creates
 * or is handed. OAuthParamList wraps stored cores through the package-private constructor and
 * reaches the core again through getDelegate.
 */
package teltetix;

import ObleZa.OAuthParamCore;
import ObleZa.NtlmException;

/**
 * Public wrapper over an OAuthParamCore. Core errors are rethrown as TelteTixException, so callers
 * only see the public exception type.
 */
public class OAuthParam implements Cloneable {

  private OAuthParamCore delegate = null;

  public OAuthParam() {
    super();
    delegate = new OAuthParamCore();
  }

  public OAuthParam(String Name, String Value) {
    super();
    delegate = new OAuthParamCore(Name, Value);
  }

  /**
   * Adopts the given core without copying it, so changes made through this wrapper are seen by any
   * other holder of that core.
   */
  OAuthParam(OAuthParamCore delegate) {
    super();
    this.delegate = delegate;
  }

  OAuthParamCore getDelegate() {
    return delegate;
  }

  public String getName() {
    return delegate.getName();
  }

  public void setName(String Name) throws TelteTixException {
    try {
      delegate.setName(Name);
    } catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public String getValue() {
    return delegate.getValue();
  }

  public void setValue(String Value) throws TelteTixException {
    try {
      delegate.setValue(Value);
    } catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }


  @Override
  public Object clone() throws CloneNotSupportedException {
    // Returns a new wrapper around a clone of the core, not around the same core.
    return new OAuthParam((OAuthParamCore)delegate.clone());
  }

}
