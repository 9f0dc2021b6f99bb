package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

public class RshellRuntimeLicensePropertyEditor extends LicensePropertyEditor {
   /**
    * Recomputes the value on every read, then lets the base class render it.
    */
   public String getAsText() {
   try {
   setValue(RuntimeLicense.checkMachineKey(21, Rshell.class, new int[1]));
   } catch (Exception e) {
   // keep the current value if no key can be produced
   }
   return super.getAsText();
   }
}
