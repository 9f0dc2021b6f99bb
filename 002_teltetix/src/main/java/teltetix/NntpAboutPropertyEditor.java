package teltetix;

import ObleZa.RuntimeLicense;

/**
 * Property editor for the About property of the Nntp bean: the product text, and an about page that
 * carries the licence state of Nntp.
 */
public class NntpAboutPropertyEditor extends AboutPropertyEditor {

  /**
   * Asks the licence code for Nntp's machine key (product 25); a failure leaves prod and sno as
   * they are.
   */
  @Override
  protected void fillLicenseInfo(int[] prod, String[] sno) {
    try {
      RuntimeLicense.checkMachineKey(25, Nntp.class, prod, sno, false);
    }
    catch (Exception e) { }
  }
}
