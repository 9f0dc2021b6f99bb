/*
 * Wraps a SOAPParamBase and exposes its name, value and attrs strings as bean properties. The
 * package-private constructor and getDelegate let SOAPParamList convert between wrapper and base
 * objects.
 */
package teltetix;

import ObleZa.NtlmException;
import ObleZa.SOAPParamBase;

/**
 * Forwards everything to a SOAPParamBase; NtlmExceptions from setters resurface as
 * TelteTixException.
 */
public class SOAPParam implements Cloneable {
  public SOAPParam() {
    delegate = new SOAPParamBase();
  }

  public SOAPParam(String name, String value) {
    delegate = new SOAPParamBase(name, value);
  }

  /**
   * The null initializer runs before each constructor body, so constructor assignments stand.
   */
  private SOAPParamBase delegate = null;

  SOAPParam(SOAPParamBase delegate) {
    this.delegate = delegate;
  }
  SOAPParamBase getDelegate() {
    return delegate;
  }

  public String getAttrs() {
    return delegate.getAttrs();
  }

  public void setAttrs(String attrs) throws TelteTixException {
    try {
      delegate.setAttrs(attrs);
    }
    catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public String getName() {
    return delegate.getName();
  }

  public void setName(String name) throws TelteTixException {
    try {
      delegate.setName(name);
    }
    catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public String getValue() {
    return delegate.getValue();
  }

  public void setValue(String value) throws TelteTixException {
    try {
      delegate.setValue(value);
    }
    catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * Builds the copy from the base object's clone rather than by copying this wrapper field by
   * field.
   */
  public Object clone() throws CloneNotSupportedException {
    return new SOAPParam((SOAPParamBase)delegate.clone());
  }
}
