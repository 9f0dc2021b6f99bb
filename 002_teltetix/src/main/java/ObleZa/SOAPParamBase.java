package ObleZa;

/**
 * One SOAP parameter: its name, value and the attributes of its element.
 */
public class SOAPParamBase extends NameValueCore {

  private String _attrs = "";

  /**
   * Creates one with the default values.
   */
  public SOAPParamBase() {
  }

  /**
   * Creates a parameter with the given name and value.
   */
  public SOAPParamBase(String name, String value) {
    super(name, value);
  }

  /**
   * Returns the attrs.
   */
  public String getAttrs() {
    return _attrs;
  }

  /**
   * Sets the attrs.
   */
  public void setAttrs(String v) {
    _attrs = v;
  }
}
