/*
 * Supplies license details for Snpp by passing the caller's vals and strs arrays to
 * RuntimeLicense.checkMachineKey, discarding any exception.
 */
package teltetix;

import ObleZa.RuntimeLicense;

public class SnppAboutPropertyEditor extends AboutPropertyEditor {

	@Override
	protected void fillLicenseInfo(int[] vals, String[] strs) {
		try { 
			RuntimeLicense.checkMachineKey(32, Snpp.class, vals, strs, false);
		} catch(Exception e) {}
	}
}
