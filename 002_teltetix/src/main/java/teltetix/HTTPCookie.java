/*
 * Exposes a cookie's domain, expiration, name, path, secure flag and value from a wrapped
 * CookieData. Only name and value can be set here, and both setters turn NtlmException into
 * TelteTixException.
 */
package teltetix;

import ObleZa.CookieData;
import ObleZa.NtlmException;

public class HTTPCookie implements Cloneable {
  private CookieData impl = null;

  public HTTPCookie() {
    this.impl = new CookieData();
  }

  /**
   * Builds a fresh CookieData from the name and value, whereas the package-private constructor
   * wraps an existing one for HTTPCookieList.
   */
  public HTTPCookie(String name, String value) {
    this.impl = new CookieData(name, value);
  }

  HTTPCookie(CookieData impl) {
    this.impl = impl;
  }

  CookieData getImpl() {
    return this.impl;
  }

  public String getDomain() {
    return this.impl.getDomain();
  }

  public String getExpiration() {
    return this.impl.getExpiration();
  }

  public String getName() {
    return this.impl.getName();
  }

  /**
   * NtlmException from the data layer reaches callers as TelteTixException.
   */
  public void setName(String arg) throws TelteTixException {
    try {
      this.impl.setName(arg);
    }
    catch (NtlmException nx) {
      throw new TelteTixException(nx);
    }
  }

  public String getPath() {
    return this.impl.getPath();
  }

  public boolean getSecure() {
    return this.impl.getSecure();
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
   * Wraps a clone of the CookieData rather than the same instance.
   */
  public Object clone() throws CloneNotSupportedException {
    return new HTTPCookie( (CookieData)this.impl.clone() );
  }
}
