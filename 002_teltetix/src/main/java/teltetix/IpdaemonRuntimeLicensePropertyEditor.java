/*
 * Shows Ipdaemon's machine-key license: getAsText refreshes the value from checkMachineKey,
 * keeping the previous value if it throws.
 */
package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

public class IpdaemonRuntimeLicensePropertyEditor extends LicensePropertyEditor {
  public String getAsText() {
    try {
      setValue(RuntimeLicense.checkMachineKey(12, Ipdaemon.class, new int[1]));
    } catch(Exception ex) {}
    return super.getAsText(); 
  }
}
