package teltetix;

import ObleZa.LicenseBase;
import ObleZa.RuntimeLicense;

public class FilemailerRuntimeLicensePropertyEditor extends LicenseBase {
	/**
	 * Refreshes the value from the machine key check. On any failure the previous value is shown.
	 */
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
