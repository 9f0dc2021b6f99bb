package teltetix;

import ObleZa.RuntimeLicense;

/**
 * Property editor for the About property of the Xml bean: the product text, and an about page that
 * carries the licence state of Xml.
 */
public class XmlAboutPropertyEditor extends AboutPropertyEditor {

  /**
   * Asks the licence code for Xml's machine key (product 82); a failure leaves prod and sno as
   * they are.
   */
  @Override
  protected void fillLicenseInfo(int[] prod, String[] sno) {
    try {
      RuntimeLicense.checkMachineKey(82, Xml.class, prod, sno, false);
    }
    catch (Exception e) { }
  }
}
