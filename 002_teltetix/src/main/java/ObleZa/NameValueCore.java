package ObleZa;

/**
 * Base of the data cores that hold a name and its value (form variables, SOAP and OAuth
 * parameters).
 */
public abstract class NameValueCore extends CoreBase {

  private String _name = "";
  private String _value = "";

  /**
   * Creates one with an empty name and value.
   */
  protected NameValueCore() {
  }

  /**
   * Creates one with the given name and value.
   */
  protected NameValueCore(String name, String value) {
    _name = name;
    _value = value;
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
