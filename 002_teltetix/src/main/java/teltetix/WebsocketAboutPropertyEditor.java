package teltetix;

import ObleZa.RuntimeLicense;

/**
 * Property editor for the About property of the Websocket bean: the product text, and an about page
 * that carries the licence state of Websocket.
 */
public class WebsocketAboutPropertyEditor extends AboutPropertyEditor {

  /**
   * Asks the licence code for Websocket's machine key (product 20); a failure leaves prod and sno as
   * they are.
   */
  @Override
  protected void fillLicenseInfo(int[] prod, String[] sno) {
    try {
      RuntimeLicense.checkMachineKey(20, Websocket.class, prod, sno, false);
    }
    catch (Exception e) { }
  }
}
