package teltetix;

import ObleZa.RuntimeLicense;

/**
 * Property editor for the About property of the Http bean: the product text, and an about page that
 * carries the licence state of Http.
 */
public class HttpAboutPropertyEditor extends AboutPropertyEditor {

  /**
   * Asks the licence code for Http's machine key (product 18); a failure leaves prod and sno as
   * they are.
   */
  @Override
  protected void fillLicenseInfo(int[] prod, String[] sno) {
    try {
      RuntimeLicense.checkMachineKey(18, Http.class, prod, sno, false);
    }
    catch (Exception e) { }
  }
}
