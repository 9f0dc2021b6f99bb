package teltetix;

import ObleZa.RuntimeLicense;

/**
 * Property editor for the About property of the Telnet bean: the product text, and an about page
 * that carries the licence state of Telnet.
 */
public class TelnetAboutPropertyEditor extends AboutPropertyEditor {

  /**
   * Asks the licence code for Telnet's machine key (product 19); a failure leaves prod and sno as
   * they are.
   */
  @Override
  protected void fillLicenseInfo(int[] prod, String[] sno) {
    try {
      RuntimeLicense.checkMachineKey(19, Telnet.class, prod, sno, false);
    }
    catch (Exception e) { }
  }
}
