/*
 * Fills Ipdaemon's license type and value arrays from the machine key check, ignoring any
 * exception.
 */
package teltetix;

import ObleZa.RuntimeLicense;

public class IpdaemonAboutPropertyEditor extends AboutPropertyEditor {

  @Override
  protected void fillLicenseInfo(int[] licType, String[] licVal) {
    try {
      RuntimeLicense.checkMachineKey(12, Ipdaemon.class, licType, licVal, false);
    } catch (Exception ex) {}
  }
	
}
