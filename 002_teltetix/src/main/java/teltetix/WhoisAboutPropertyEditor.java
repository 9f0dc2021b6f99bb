/*
 * Fills the About license details for Whois into the caller's arrays through checkMachineKey,
 * ignoring any exception.
 */
package teltetix;

import ObleZa.RuntimeLicense;

public class WhoisAboutPropertyEditor extends AboutPropertyEditor {

	@Override
	protected void fillLicenseInfo(int[] retValue, String[] result) {
		try {
			RuntimeLicense.checkMachineKey(53, teltetix.Whois.class, retValue, result, false);
		}
		catch(Exception e) { }
	}	
}
