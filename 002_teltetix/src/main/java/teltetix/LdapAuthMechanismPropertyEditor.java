/*
 * Lets a bean builder edit the integer authMechanism property by name, mapping each tag to the
 * value at the same index.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class LdapAuthMechanismPropertyEditor extends PropertyEditorSupport {
	private static String tags[] = {"lamSimple","lamDigestMD5","lamNegotiate","lamKerberos"};
	/**
	 * The values are not consecutive ("lamKerberos" at index 3 maps to 6), so both arrays must
	 * stay aligned by position.
	 */
	private static int values[] = {0,1,2,6};

	public String[] getTags() {
		return tags;
	}


	public String getJavaInitializationString() {
		return getValue().toString();
	}

	public String getAsText() {
		int currentValue = ((Integer)getValue()).intValue();
		for (int i = 0; i < values.length; ++i) {
			if (currentValue == values[i])
				return tags[i];
		}
		// A value that has no tag, such as 3, is shown as an empty string.
		return "";
	}

	public void setAsText(String newValue) throws IllegalArgumentException {
		for (int i = 0; i < tags.length; ++i) {
			// The match is case-sensitive, so "LamSimple" throws.
			if (newValue.equals(tags[i])) {
				setValue(new Integer(values[i]));
				return;
			}
		}
		throw new IllegalArgumentException("bad property value");
	}
}
