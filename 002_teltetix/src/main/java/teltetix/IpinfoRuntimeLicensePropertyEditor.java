/*
 * Before returning text, sets the editor's value to the machine key found for Ipinfo; if the
 * lookup throws, the previous value stays.
 */
package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

public class IpinfoRuntimeLicensePropertyEditor extends LicensePropertyEditor {
	@Override
	public String getAsText() {
		try {
			setValue ( 
				RuntimeLicense.checkMachineKey( 
					15, 
					Ipinfo.class, new int[1]) );
		} catch (Exception e) {};
		return super.getAsText();
	}
}
