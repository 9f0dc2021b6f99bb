/*
 * Editor for the RuntimeLicense property that, before producing its text, sets its value from
 * RuntimeLicense.checkMachineKey for the mailer class, ignoring any failure.
 */
package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

public class HtmlmailerRuntimeLicensePropertyEditor extends LicensePropertyEditor {

  public HtmlmailerRuntimeLicensePropertyEditor() {
    super();
  }
  public String getAsText() {
    try {
      int[] t = new int[1];
      this.setValue((Object) RuntimeLicense.checkMachineKey(42, Htmlmailer.class, t));
    }
    catch (Exception e) {}
    return super.getAsText();
  }

}
