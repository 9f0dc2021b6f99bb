package teltetix;

import ObleZa.RuntimeLicense;

/**
 * Property editor for the About property of the Rest bean: the product text, and an about page that
 * carries the licence state of Rest.
 */
public class RestAboutPropertyEditor extends AboutPropertyEditor {

  /**
   * Asks the licence code for Rest's machine key (product 34); a failure leaves prod and sno as
   * they are.
   */
  @Override
  protected void fillLicenseInfo(int[] prod, String[] sno) {
    try {
      RuntimeLicense.checkMachineKey(34, Rest.class, prod, sno, false);
    }
    catch (Exception e) { }
  }
}
