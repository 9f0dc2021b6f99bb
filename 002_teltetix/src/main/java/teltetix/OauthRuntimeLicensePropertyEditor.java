/*
 * Before showing the license text, asks RuntimeLicense for a value and stores it; any exception is
 * ignored, leaving the previous value.
 */
package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

public class OauthRuntimeLicensePropertyEditor extends LicensePropertyEditor {

	@Override
	public String getAsText()  {
		try  {
			this.setValue(RuntimeLicense.checkMachineKey(75, Oauth.class, new int[1]));
		} catch (Exception e)  {
		}
		return super.getAsText();
	}
}
