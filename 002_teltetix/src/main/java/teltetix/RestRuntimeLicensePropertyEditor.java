/*
 * Shows the machine key found for Rest as the editor's text, keeping the previous value when the
 * lookup fails.
 */
package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

public class RestRuntimeLicensePropertyEditor extends LicensePropertyEditor {

    public String getAsText() {

        try {
            setValue(RuntimeLicense.checkMachineKey(34, Rest.class, new int[1]));
        } catch (Exception e) {
        }
        return super.getAsText();
    }

}
