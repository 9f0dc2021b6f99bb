/*
 * Delegates every getter and setter to the wrapped HeaderData. The public constructors make a new
 * one, while the package-private constructor and getImpl let HeaderList wrap and unwrap existing
 * ones.
 */
package teltetix;

import ObleZa.HeaderData;
import ObleZa.NtlmException;

/**
 * Field and value pair over a HeaderData. Setters rethrow NtlmException as TelteTixException.
 */
public class Header implements Cloneable {
  private HeaderData impl = null;

  public Header() {
    this.impl = new HeaderData();
  }

  public Header(String field, String value) {
    this.impl = new HeaderData(field, value);
  }

  Header(HeaderData impl) {
    this.impl = impl;
  }

  HeaderData getImpl() {
    return this.impl;
  }

  public String getField() {
    return this.impl.getField();
  }

  public void setField(String arg) throws TelteTixException {
    try {
      this.impl.setField(arg);
    }
    catch (NtlmException nx) {
      throw new TelteTixException(nx);
    }
  }

  public String getValue() {
    return this.impl.getValue();
  }

  public void setValue(String arg) throws TelteTixException {
    try {
      this.impl.setValue(arg);
    }
    catch (NtlmException nx) {
      throw new TelteTixException(nx);
    }
  }

  /**
   * The copy wraps a clone of the HeaderData instead of sharing it, and HeaderList.addAll relies
   * on this to keep stored headers apart from the caller's.
   */
  public Object clone() throws CloneNotSupportedException {
    return new Header( (HeaderData)this.impl.clone() );
  }
}
