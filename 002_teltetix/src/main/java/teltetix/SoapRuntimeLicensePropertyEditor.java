package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

public class SoapRuntimeLicensePropertyEditor extends LicensePropertyEditor{

	/**
	 * The value is refreshed from the license check every time text is requested, before the
	 * superclass formats it.
	 */
	@Override
	public String getAsText() {
	  // Run-time license check.
	  try {
	    // On an exception setValue is skipped, so the previous value is shown.
	    setValue(RuntimeLicense.checkMachineKey(55, Soap.class, new int[1]));
	  }
	  catch (Exception e) {
	    // Soft check for expired key; failures are ignored here.
	  }

	  return super.getAsText();
	}

}
