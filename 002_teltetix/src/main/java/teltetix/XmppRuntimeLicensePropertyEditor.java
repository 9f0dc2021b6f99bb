package teltetix;

import ObleZa.LicenseBase;
import ObleZa.RuntimeLicense;

public class XmppRuntimeLicensePropertyEditor extends LicenseBase {
  /**
   * A failed key check is ignored, and the text comes from whatever value is held.
   */
  public String getAsText() {
    try {
      setValue(RuntimeLicense.checkMachineKey(70, Xmpp.class, new int[1]));
    }
    catch (Exception e) {
    }
    return super.getAsText();
  }
}
