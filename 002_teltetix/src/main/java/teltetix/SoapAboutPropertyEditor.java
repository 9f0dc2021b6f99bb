package teltetix;

import ObleZa.RuntimeLicense;

/**
 * Property editor for the About property of the Soap bean; the license check reports its result
 * through the sum and status arrays.
 */
public class SoapAboutPropertyEditor extends AboutPropertyEditor {

	@Override
	protected void fillLicenseInfo(int[] sum, String[] status) {
    try {
      // Any exception ends the check quietly, and callers then read sum and status as they stand.
      RuntimeLicense.checkMachineKey(55, Soap.class, sum, status,
                                     false);
    }
    catch (Exception e) {
      // Soft check for invalid key; failures are ignored here.
    }
  }

}
