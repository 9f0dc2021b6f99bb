package ObleZa;

/**
 * One header field and its value.
 */
public class HeaderData extends CoreBase {

  private String _field = "";
  private String _value = "";

  /**
   * Creates one with the default values.
   */
  public HeaderData() {
  }

  /**
   * Creates a header with the given field and value.
   */
  public HeaderData(String field, String value) {
    _field = field;
    _value = value;
  }

  /**
   * Returns the field.
   */
  public String getField() {
    return _field;
  }

  /**
   * Sets the field.
   */
  public void setField(String v) {
    _field = v;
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
