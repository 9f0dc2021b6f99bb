package teltetix;

import ObleZa.RuntimeLicense;

/**
 * Property editor for the About property of the Htmlmailer bean: the product text, and an about
 * page that carries the licence state of Htmlmailer.
 */
public class HtmlmailerAboutPropertyEditor extends AboutPropertyEditor {

  /**
   * Asks the licence code for Htmlmailer's machine key (product 42); a failure leaves prod and sno as
   * they are.
   */
  @Override
  protected void fillLicenseInfo(int[] prod, String[] sno) {
    try {
      RuntimeLicense.checkMachineKey(42, Htmlmailer.class, prod, sno, false);
    }
    catch (Exception e) { }
  }
}
