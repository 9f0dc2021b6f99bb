/*
 * Before showing text, stores the Rss machine-key check result as the editor value; a failed check
 * keeps the previous value.
 */
package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

public class RssRuntimeLicensePropertyEditor extends LicensePropertyEditor {

  public String getAsText() {
    try {
      setValue(RuntimeLicense.checkMachineKey(59, Rss.class,
          new int[1]));
    } catch (Exception e) {
    }
    return super.getAsText();
  }
}
