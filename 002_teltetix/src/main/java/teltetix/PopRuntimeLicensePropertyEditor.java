/*
 * Shows Pop's runtime license by first setting the value from a machine-key check, ignoring
 * failures.
 */
package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

public class PopRuntimeLicensePropertyEditor extends LicensePropertyEditor {
    public String getAsText() {
        try {
            this.setValue(RuntimeLicense.checkMachineKey(0x18, Pop.class, new int[1]));
			}
		catch (Exception e){
			}

        return super.getAsText();
      }

}
