package ObleZa;

/**
 * One form variable: its name, value and content type.
 */
public class FormVarCore extends NameValueCore {

  private String _contentType = "";

  /**
   * Creates one with the default values.
   */
  public FormVarCore() {
  }

  /**
   * Creates a variable with the given name and value.
   */
  public FormVarCore(String name, String value) {
    super(name, value);
  }

  /**
   * Returns the content type.
   */
  public String getContentType() {
    return _contentType;
  }

  /**
   * Sets the content type.
   */
  public void setContentType(String v) {
    _contentType = v;
  }
}
