package ObleZa;

/**
 * One SOAP parameter: its name, value and the attributes of its element.
 */
public class SOAPParamBase extends CoreBase {

	private String _attrs = "";
	private String _name = "";
	private String _value = "";

	/**
	 * Creates one with the default values.
	 */
	public SOAPParamBase() {
	}

	/**
	 * Creates a parameter with the given name and value.
	 */
	public SOAPParamBase(String name, String value) {
		_name = name;
		_value = value;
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
