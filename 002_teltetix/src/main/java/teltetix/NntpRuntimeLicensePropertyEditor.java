package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

/**
 * This class represents the Nntp Property Editor for RuntimeLicense
 */
public class NntpRuntimeLicensePropertyEditor extends LicensePropertyEditor {
  /**
   * Reloads the value each time the text is asked for. If the reload fails, the previous text is
   * returned.
   */
  @Override
  public String getAsText() {
    try {
      setValue(RuntimeLicense.checkMachineKey(25, Nntp.class, new int[1]));
    } catch (Exception ex) {
      // keep the current value if the key cannot be read
    }
    return super.getAsText();
  }
}
