/*
 * getAsText first sets the editor value to Whois's machine key, ignoring failures, then returns
 * the superclass text.
 */
package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

public class WhoisRuntimeLicensePropertyEditor extends LicensePropertyEditor {
 
	@Override
	public String getAsText() {
		try {
			setValue(RuntimeLicense.checkMachineKey(53,teltetix.Whois.class,new int[1]));
		}
		catch(Exception e) { }
	
		return super.getAsText();
	}
}
