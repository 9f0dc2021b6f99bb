package teltetix;

import ObleZa.RuntimeLicense;

/**
 * Property editor for the About property of the Ftp bean: the product text, and an about page that
 * carries the licence state of Ftp.
 */
public class FtpAboutPropertyEditor extends AboutPropertyEditor {

  /**
   * Asks the licence code for Ftp's machine key (product 17); a failure leaves prod and sno as
   * they are.
   */
  @Override
  protected void fillLicenseInfo(int[] prod, String[] sno) {
    try {
      RuntimeLicense.checkMachineKey(17, Ftp.class, prod, sno, false);
    }
    catch (Exception e) { }
  }
}
