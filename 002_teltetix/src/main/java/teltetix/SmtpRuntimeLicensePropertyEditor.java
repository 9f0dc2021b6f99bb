/*
 * Before producing text, replaces the editor's value with the machine key RuntimeLicense returns
 * for Smtp, ignoring any failure, then lets LicensePropertyEditor format it.
 */
package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

public class SmtpRuntimeLicensePropertyEditor extends LicensePropertyEditor {

	@Override
	public String getAsText() {
		try {
			setValue(RuntimeLicense.checkMachineKey(23, Smtp.class, new int[1]));
		} catch(Exception e) {}
		return super.getAsText();
	}

}
