package ObleZa;

/**
 * One form variable: its name, value and content type.
 */
public class FormVarCore extends CoreBase {

	private String _contentType = "";
	private String _name = "";
	private String _value = "";

	/**
	 * Creates one with the default values.
	 */
	public FormVarCore() {
	}

	/**
	 * Creates a variable with the given name and value.
	 */
	public FormVarCore(String name, String value) {
		_name = name;
		_value = value;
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
