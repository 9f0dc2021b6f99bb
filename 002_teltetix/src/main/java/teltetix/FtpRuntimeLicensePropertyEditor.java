/*
 * Before producing its text, refreshes the edited value from RuntimeLicense.checkMachineKey for
 * Ftp; any exception is swallowed and the previous value stays.
 */
package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

public class FtpRuntimeLicensePropertyEditor extends LicensePropertyEditor
{
	public String getAsText()
	{
		try {
			setValue(RuntimeLicense.checkMachineKey(17, 
			  Ftp.class, new int[] {0}));
		}
		catch (Exception _e) { }
		
		return super.getAsText();
	}
}
