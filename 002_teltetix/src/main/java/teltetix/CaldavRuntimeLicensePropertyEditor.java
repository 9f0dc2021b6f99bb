package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

/** Property Editor for Caldav's RuntimeLicense property. */
public class CaldavRuntimeLicensePropertyEditor extends LicensePropertyEditor {
  /** Returns the text representing the value of the property. */
  public String getAsText() {
    // Refreshes the value before every read. If the check fails, the previously set value is
    // shown.
    try {
      String license = RuntimeLicense.checkMachineKey(98, Caldav.class, new int[1]);
      setValue(license);
    }
    catch (Exception ex) {/* ignore */}

    return super.getAsText();
  }
}
