package teltetix;

import ObleZa.RuntimeLicense;

/**
 * Property editor for the About property of the Oauth bean: the product text, and an about page
 * that carries the licence state of Oauth.
 */
public class OauthAboutPropertyEditor extends AboutPropertyEditor {

  /**
   * Asks the licence code for Oauth's machine key (product 75); a failure leaves prod and sno as
   * they are.
   */
  @Override
  protected void fillLicenseInfo(int[] prod, String[] sno) {
    try {
      RuntimeLicense.checkMachineKey(75, Oauth.class, prod, sno, false);
    }
    catch (Exception e) { }
  }
}
