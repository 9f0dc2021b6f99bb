/*
 * Represents one entry property, with name, type, attributes, value, a null flag and an XPath, all
 * held by one ODataEntryPropertyCore. Getters read straight from the core, and setters forward to
 * it and may fail. The three public constructors each create a new core, while the package-private
 * one adopts an existing core, which is how ODataEntryPropertyList turns stored cores into
 * wrappers.
 */
package teltetix;

import ObleZa.ODataEntryPropertyCore;
import ObleZa.NtlmException;

/**
 * Wrapper over an ODataEntryPropertyCore. Every setter rethrows core errors as TelteTixException,
 * so any assignment can fail and leave the earlier value to the core.
 */
public class ODataEntryProperty implements Cloneable {

  private ODataEntryPropertyCore delegate = null;

  public ODataEntryProperty() {
    super();
    delegate = new ODataEntryPropertyCore();
  }

  public ODataEntryProperty(String Name, String Attributes) {
    super();
    delegate = new ODataEntryPropertyCore(Name, Attributes);
  }

  public ODataEntryProperty(String Name, String Attributes, String Value) {
    super();
    delegate = new ODataEntryPropertyCore(Name, Attributes, Value);
  }

  /**
   * Shares the given core: no copy is made, so edits here show up through any other reference to
   * that core.
   */
  ODataEntryProperty(ODataEntryPropertyCore delegate) {
    super();
    this.delegate = delegate;
  }

  ODataEntryPropertyCore getDelegate() {
    return delegate;
  }

  public String getAttributes() {
    return delegate.getAttributes();
  }

  public void setAttributes(String Attributes) throws TelteTixException {
    try {
      delegate.setAttributes(Attributes);
    } catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * IsNull is a separate flag held by the core; this class does not link it to getValue or
   * setValue.
   */
  public boolean getIsNull() {
    return delegate.getIsNull();
  }

  public void setIsNull(boolean IsNull) throws TelteTixException {
    try {
      delegate.setIsNull(IsNull);
    } catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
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

  public String getType() {
    return delegate.getType();
  }

  public void setType(String Type) throws TelteTixException {
    try {
      delegate.setType(Type);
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


  /**
   * XPath has a getter but no setter in this class, so callers can only read it.
   */
  public String getXPath() {
    return delegate.getXPath();
  }


  @Override
  public Object clone() throws CloneNotSupportedException {
    // Returns a new wrapper around a clone of the core rather than around the same core.
    return new ODataEntryProperty((ODataEntryPropertyCore)delegate.clone());
  }

}
