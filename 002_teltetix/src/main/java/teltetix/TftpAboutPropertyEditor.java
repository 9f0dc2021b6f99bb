/*
 * Fills the about box's license fields for Tftp from checkMachineKey, leaving them unfilled if the
 * check throws.
 */
package teltetix;

public class TftpAboutPropertyEditor extends AboutPropertyEditor {

  @Override
  protected void fillLicenseInfo(int[] rtknum, String[] licinfo) {
    try {
      ObleZa.RuntimeLicense.checkMachineKey(
          46, teltetix.Tftp.class,
          rtknum, licinfo, false);
    } catch (Exception e) {}
  }

}
