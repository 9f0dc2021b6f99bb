package teltetix;

import ObleZa.RuntimeLicense;

/**
 * Property editor for the About property of the Rss bean: the product text, and an about page that
 * carries the licence state of Rss.
 */
public class RssAboutPropertyEditor extends AboutPropertyEditor {

  /**
   * Asks the licence code for Rss's machine key (product 59); a failure leaves prod and sno as
   * they are.
   */
  @Override
  protected void fillLicenseInfo(int[] prod, String[] sno) {
    try {
      RuntimeLicense.checkMachineKey(59, Rss.class, prod, sno, false);
    }
    catch (Exception e) { }
  }
}
