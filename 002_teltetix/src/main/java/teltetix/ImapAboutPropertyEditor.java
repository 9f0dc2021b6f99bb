/*
 * Fills verStatus and key for the inherited About editor by checking the machine key for the Imap
 * class, and ignores any failure.
 */
package teltetix;

import ObleZa.RuntimeLicense;

public class ImapAboutPropertyEditor extends AboutPropertyEditor {

  @Override
  protected void fillLicenseInfo(int[] verStatus, String[] key) {
    try {
      RuntimeLicense.checkMachineKey(31, Imap.class, verStatus, key, false);
    } catch (Exception e) {
    }
  }
}
