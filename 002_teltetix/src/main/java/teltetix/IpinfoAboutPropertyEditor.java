/*
 * Fills the About editor's license details by passing its key and output arrays to
 * RuntimeLicense.checkMachineKey for Ipinfo, discarding any exception.
 */
package teltetix;

import ObleZa.RuntimeLicense;

public class IpinfoAboutPropertyEditor extends AboutPropertyEditor {
	@Override
	protected void fillLicenseInfo(int[] inputKey, String[] noOutputs) {
		try {
		 	RuntimeLicense.checkMachineKey(
				15, 
				Ipinfo.class, inputKey, noOutputs, false);
		} catch (Exception e) {}
	}
}
