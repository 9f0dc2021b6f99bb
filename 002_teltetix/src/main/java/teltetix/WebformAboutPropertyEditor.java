package teltetix;

import ObleZa.RuntimeLicense;

/**
 * Property editor for the About property of the Webform bean: the product text, and an about page
 * that carries the licence state of Webform.
 */
public class WebformAboutPropertyEditor extends AboutPropertyEditor {

  /**
   * Asks the licence code for Webform's machine key (product 49); a failure leaves prod and sno as
   * they are.
   */
  @Override
  protected void fillLicenseInfo(int[] prod, String[] sno) {
    try {
      RuntimeLicense.checkMachineKey(49, Webform.class, prod, sno, false);
    }
    catch (Exception e) { }
  }
}
