/*
 * Property editor for Webform's RuntimeLicense property that reloads its value through
 * RuntimeLicense.checkMachineKey before returning the inherited text form.
 */
package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

public class WebformRuntimeLicensePropertyEditor extends ObleZa.LicensePropertyEditor {

	public WebformRuntimeLicensePropertyEditor() {
		super();
	}
	public String getAsText() {
		// failures leave the current value in place
		try {
			setValue(RuntimeLicense.checkMachineKey(49, Webform.class, new int[1]));
		}
		catch (Exception ex) {}
		return super.getAsText();
	}
}
