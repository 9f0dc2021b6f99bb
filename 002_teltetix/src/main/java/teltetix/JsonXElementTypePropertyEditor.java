package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Shows Json's XElementType as its constant name (etObject ... etNull).
 */
public class JsonXElementTypePropertyEditor extends PropertyEditorSupport {

	private static String[] _tags = {
		"etObject",
		"etArray",
		"etString",
		"etNumber",
		"etBool",
		"etNull",
	};
	private static int[] _values = {
		Json.etObject, Json.etArray, Json.etString, Json.etNumber, Json.etBool, Json.etNull };

	/**
	 * Returns the constant names.
	 */
	public String[] getTags() {
		return _tags;
	}

	/**
	 * Returns the value as Java source.
	 */
	public String getJavaInitializationString() {
		return getValue().toString();
	}

	/**
	 * Returns the constant name of the value, or "" for an unknown value.
	 */
	public String getAsText() {
		int iv = ((Integer) getValue()).intValue();
		for (int i = 0; i < _values.length; i++) {
			if (iv == _values[i]) {
				return _tags[i];
			}
		}
		return "";
	}

	/**
	 * Sets the value from a constant name.
	 * @throws IllegalArgumentException for an unknown name
	 */
	public void setAsText(String s) throws IllegalArgumentException {
		for (int i = 0; i < _tags.length; i++) {
			if (_tags[i].equals(s)) {
				setValue(Integer.valueOf(_values[i]));
				return;
			}
		}
		throw new IllegalArgumentException("bad property value");
	}
}
