/*
 * Fills the About editor's license codes and text by checking the machine key for the Ldap class,
 * and ignores any exception.
 */
package teltetix;

import ObleZa.RuntimeLicense;

@SuppressWarnings("deprecation")
public class LdapAboutPropertyEditor extends AboutPropertyEditor {
	protected void fillLicenseInfo(int codes[], String license[]) {
		try {
            RuntimeLicense.checkMachineKey(33, Ldap.class, codes, license, false);
		} catch (Exception e) {
		}
	}
}
