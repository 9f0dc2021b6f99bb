package teltetix;

import ObleZa.RuntimeLicense;

/**
 * Property editor for the About property of the Pop bean: the product text, and an about page that
 * carries the licence state of Pop.
 */
public class PopAboutPropertyEditor extends AboutPropertyEditor {

  /**
   * Asks the licence code for Pop's machine key (product 24); a failure leaves prod and sno as
   * they are.
   */
  @Override
  protected void fillLicenseInfo(int[] prod, String[] sno) {
    try {
      RuntimeLicense.checkMachineKey(24, Pop.class, prod, sno, false);
    }
    catch (Exception e) { }
  }
}
