package teltetix;

import ObleZa.RuntimeLicense;

/**
 * Property editor for the About property of the Filemailer bean: the product text, and an about
 * page that carries the licence state of Filemailer.
 */
public class FilemailerAboutPropertyEditor extends AboutPropertyEditor {

  /**
   * Asks the licence code for Filemailer's machine key (product 41); a failure leaves prod and sno as
   * they are.
   */
  @Override
  protected void fillLicenseInfo(int[] prod, String[] sno) {
    try {
      RuntimeLicense.checkMachineKey(41, Filemailer.class, prod, sno, false);
    }
    catch (Exception e) { }
  }
}
