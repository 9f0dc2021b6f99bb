package ObleZa;

/**
 * One HTTP/2 header: a name and a value.
 */
class HeaderField {

  private final String _name;
  private final String _value;

  /**
   * Creates a header field.
   */
  public HeaderField(String n, String v) {
    _name = n;
    _value = v;
  }

  /**
   * Returns the header name.
   */
  public String getName() {
    return _name;
  }

  /**
   * Returns the header value.
   */
  public String getValue() {
    return _value;
  }

}
