package ObleZa;

/**
 * One property of an OData entry. Its XPath in the entry is set by the engine that reads
 * the entry (the field is package-private).
 */
public class ODataEntryPropertyCore extends CoreBase {

  private String _attributes = "";
  private boolean _isNull = false;
  private String _name = "";
  private String _type = "";
  private String _value = "";
  String _xPath = "";

  /**
   * Creates one with the default values.
   */
  public ODataEntryPropertyCore() {
  }

  /**
   * Creates a property with the given name and attributes.
   */
  public ODataEntryPropertyCore(String name, String attributes) {
    _name = name;
    _attributes = attributes;
  }

  /**
   * Creates a property with the given name, attributes and value.
   */
  public ODataEntryPropertyCore(String name, String attributes, String value) {
    _name = name;
    _attributes = attributes;
    _value = value;
  }

  /**
   * Returns the attributes.
   */
  public String getAttributes() {
    return _attributes;
  }

  /**
   * Sets the attributes.
   */
  public void setAttributes(String v) {
    _attributes = v;
  }

  /**
   * Returns the null flag.
   */
  public boolean getIsNull() {
    return _isNull;
  }

  /**
   * Sets the null flag.
   */
  public void setIsNull(boolean v) {
    _isNull = v;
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
   * Returns the type.
   */
  public String getType() {
    return _type;
  }

  /**
   * Sets the type.
   */
  public void setType(String v) {
    _type = v;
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

  /**
   * Returns the XPath of the property in the entry.
   */
  public String getXPath() {
    return _xPath;
  }

}
