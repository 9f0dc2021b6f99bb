/*
 * Before rendering its text, this editor sets its value from RuntimeLicense.checkMachineKey for
 * Snpp and ignores any exception.
 */
package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

public class SnppRuntimeLicensePropertyEditor extends LicensePropertyEditor
{
  
  public SnppRuntimeLicensePropertyEditor() { }

  public String getAsText() { 

    try {
      setValue(RuntimeLicense.checkMachineKey(32,
      teltetix.Snpp.class, new int[1]));
    }
    catch (Exception e)
    {
    }

    return super.getAsText();
  }
}
