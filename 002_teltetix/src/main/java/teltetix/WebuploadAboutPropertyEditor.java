package teltetix;

import ObleZa.RuntimeLicense;

/**
 * Property editor for the About property of the Webupload bean: the product text, and an about page
 * that carries the licence state of Webupload.
 */
public class WebuploadAboutPropertyEditor extends AboutPropertyEditor {

  /**
   * Asks the licence code for Webupload's machine key (product 51); a failure leaves prod and sno as
   * they are.
   */
  @Override
  protected void fillLicenseInfo(int[] prod, String[] sno) {
    try {
      RuntimeLicense.checkMachineKey(51, Webupload.class, prod, sno, false);
    }
    catch (Exception e) { }
  }
}
