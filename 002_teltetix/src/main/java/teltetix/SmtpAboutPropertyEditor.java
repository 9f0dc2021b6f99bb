package teltetix;

import ObleZa.RuntimeLicense;

/**
 * Property editor for the About property of the Smtp bean: the product text, and an about page that
 * carries the licence state of Smtp.
 */
public class SmtpAboutPropertyEditor extends AboutPropertyEditor {

  /**
   * Asks the licence code for Smtp's machine key (product 23); a failure leaves prod and sno as
   * they are.
   */
  @Override
  protected void fillLicenseInfo(int[] prod, String[] sno) {
    try {
      RuntimeLicense.checkMachineKey(23, Smtp.class, prod, sno, false);
    }
    catch (Exception e) { }
  }
}
