/*
 * Before returning the text, replaces the editor's value with the machine key check result for
 * Ldap; if the check throws, the previous value is shown.
 */
package teltetix;

import ObleZa.RuntimeLicense;
import ObleZa.LicensePropertyEditor;

@SuppressWarnings("deprecation")
public class LdapRuntimeLicensePropertyEditor extends LicensePropertyEditor
{
	public String getAsText() {
		try {
			setValue(RuntimeLicense.checkMachineKey(33, Ldap.class, new int[1]));
		} catch (Exception ex) {
		}
		return super.getAsText();
	}
}
