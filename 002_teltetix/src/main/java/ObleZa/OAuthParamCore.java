package ObleZa;

/**
 * One OAuth parameter: a name and its value.
 */
public class OAuthParamCore extends CoreBase {

	private String _name = "";
	private String _value = "";

	/**
	 * Creates one with the default values.
	 */
	public OAuthParamCore() {
	}

	/**
	 * Creates a parameter with the given name and value.
	 */
	public OAuthParamCore(String name, String value) {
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
