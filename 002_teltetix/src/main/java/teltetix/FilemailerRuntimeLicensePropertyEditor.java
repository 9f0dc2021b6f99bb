/*
 * Refreshes the license editor's value from a Filemailer machine-key check on every getAsText,
 * keeping the prior value if that check throws.
 */
package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

public class FilemailerRuntimeLicensePropertyEditor extends LicensePropertyEditor {
	public String getAsText() {
		try {
			int[] status = new int[1];
			setValue(RuntimeLicense.checkMachineKey(41, Filemailer.class, status));
		}
		catch (Exception e) {
		}
		return super.getAsText();
	}
}
