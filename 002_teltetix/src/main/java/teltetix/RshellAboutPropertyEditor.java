package teltetix;

import ObleZa.RuntimeLicense;

/**
 * Property editor for the About property of the Rshell bean: the product text, and an about page
 * that carries the licence state of Rshell.
 */
public class RshellAboutPropertyEditor extends AboutPropertyEditor {

  /**
   * Asks the licence code for Rshell's machine key (product 21); a failure leaves prod and sno as
   * they are.
   */
  @Override
  protected void fillLicenseInfo(int[] prod, String[] sno) {
    try {
      RuntimeLicense.checkMachineKey(21, Rshell.class, prod, sno, false);
    }
    catch (Exception e) { }
  }
}
