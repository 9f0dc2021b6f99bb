/*
 * Before each text read, getAsText loads Webupload's machine key into the editor value, ignoring
 * any lookup failure.
 */
package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

public class WebuploadRuntimeLicensePropertyEditor extends LicensePropertyEditor {
 
	@Override
	public String getAsText() {
		try {
			setValue(RuntimeLicense.checkMachineKey(51,teltetix.Webupload.class,new int[1]));
		}
		catch(Exception e) { }
	
		return super.getAsText();
	}
}
