/*
 * Before returning its text, the editor sets its value from RuntimeLicense.checkMachineKey for Xml
 * and ignores any exception.
 */
package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

public class XmlRuntimeLicensePropertyEditor extends LicensePropertyEditor {
  public String getAsText() {
    try {
      setValue(RuntimeLicense.checkMachineKey(82, Xml.class, new int[1]));
    }
    catch (Exception e) {
    }
    return super.getAsText();
  }
}
