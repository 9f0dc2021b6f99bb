package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Property editor for the authScheme property of the Http bean: the authentication scheme to use
 * when server authorization is required. The values are the authXxx constants of Proxy, the scheme
 * codes of the project.
 */
public class HttpAuthSchemePropertyEditor extends PropertyEditorSupport {

	/**
	 * tags[i] names values[i], so both arrays keep the same length and order.
	 */
	private static String[] tags = {
		"authBasic",
		"authDigest",
		"authProprietary",
		"authNone",
		"authNtlm",
		"authNegotiate"
	};
	private static int[] values = { 0, 1, 2, 3, 4, 5 };

	/**
	 * The names a builder tool offers for the value.
	 */
	@Override
	public String[] getTags() {
		return tags;
	}

	/**
	 * The number itself as source text.
	 */
	@Override
	public String getJavaInitializationString() {
		return getValue().toString();
	}

	/**
	 * The name of the current value, or "" for a number without a name.
	 */
	@Override
	public String getAsText() {
		int iv = ((Integer) getValue()).intValue();
		for (int i = 0; i < values.length; i++) {
			if (iv == values[i]) {
				return tags[i];
			}
		}
		return "";
	}

	/**
	 * Sets the number a name stands for; any other text is refused.
	 */
	@Override
	public void setAsText(String s) throws IllegalArgumentException {
		for (int i = 0; i < tags.length; i++) {
			if (s.equals(tags[i])) {
				setValue(Integer.valueOf(values[i]));
				return;
			}
		}
		throw new IllegalArgumentException("bad property value");
	}
}
