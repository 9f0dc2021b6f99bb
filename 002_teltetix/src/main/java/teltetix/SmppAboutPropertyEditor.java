package teltetix;

import ObleZa.RuntimeLicense;

/**
 * Property editor for the About property of the Smpp bean: the product text, and an about page that
 * carries the licence state of Smpp.
 */
public class SmppAboutPropertyEditor extends AboutPropertyEditor {

  /**
   * Asks the licence code for Smpp's machine key (product 71); a failure leaves prod and sno as
   * they are.
   */
  @Override
  protected void fillLicenseInfo(int[] prod, String[] sno) {
    try {
      RuntimeLicense.checkMachineKey(71, Smpp.class, prod, sno, false);
    }
    catch (Exception e) { }
  }
}
