package teltetix;

import ObleZa.RuntimeLicense;

/**
 * Property editor for the About property of the Caldav bean: the product text, and an about page
 * that carries the licence state of Caldav.
 */
public class CaldavAboutPropertyEditor extends AboutPropertyEditor {

  /**
   * Asks the licence code for Caldav's machine key (product 98); a failure leaves prod and sno as
   * they are.
   */
  @Override
  protected void fillLicenseInfo(int[] prod, String[] sno) {
    try {
      RuntimeLicense.checkMachineKey(98, Caldav.class, prod, sno, false);
    }
    catch (Exception e) { }
  }
}
