/*
 * Fills the About editor's key and name arrays from RuntimeLicense.checkMachineKey for Xmpp and
 * ignores any exception.
 */
package teltetix;

import ObleZa.RuntimeLicense;

public class XmppAboutPropertyEditor extends AboutPropertyEditor {
  @Override
  protected void fillLicenseInfo(int[] keys, String[] names) {
    try {
      RuntimeLicense.checkMachineKey(70, Xmpp.class, keys, names, false);
    }
    catch (Exception e) {
    }
  }
}
