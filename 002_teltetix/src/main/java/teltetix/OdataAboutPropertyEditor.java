/*
 * Fills the about box's license fields for the Odata bean through RuntimeLicense, ignoring any
 * exception it throws.
 */
package teltetix;

import ObleZa.RuntimeLicense;

public class OdataAboutPropertyEditor extends AboutPropertyEditor {

	@Override
	protected void fillLicenseInfo(int[] numericalValue, String[] textValue) {
		try  {
			RuntimeLicense.checkMachineKey(81, Odata.class, numericalValue, textValue, false);
		} catch (Exception e)  {
		}
	}
}
