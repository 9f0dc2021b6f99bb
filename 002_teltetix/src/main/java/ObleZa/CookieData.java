package ObleZa;

/**
 * One HTTP cookie. Name and value can be set; the rest comes from the server's Set-Cookie
 * header, which the engine that reads it fills in (those fields are package-private).
 */
public class CookieData extends CoreBase {

  String _domain = "";
  String _expiration = "";
  private String _name = "";
  String _path = "";
  boolean _secure = false;
  private String _value = "";

  /**
   * Creates one with the default values.
   */
  public CookieData() {
  }

  /**
   * Creates a cookie with the given name and value.
   */
  public CookieData(String name, String value) {
    _name = name;
    _value = value;
  }

  /**
   * Returns the domain.
   */
  public String getDomain() {
    return _domain;
  }

  /**
   * Returns the expiration.
   */
  public String getExpiration() {
    return _expiration;
  }

  /**
   * Returns the name.
   */
  public String getName() {
    return _name;
  }

  /**
   * Sets the name.
   */
  public void setName(String v) {
    _name = v;
  }

  /**
   * Returns the path.
   */
  public String getPath() {
    return _path;
  }

  /**
   * Returns the secure flag.
   */
  public boolean getSecure() {
    return _secure;
  }

  /**
   * Returns the value.
   */
  public String getValue() {
    return _value;
  }

  /**
   * Sets the value.
   */
  public void setValue(String v) {
    _value = v;
  }

}
