/*
 * Refreshes the license editor's value from RuntimeLicense.checkMachineKey for Odata before
 * returning its text, ignoring any exception raised.
 */
package teltetix;

import ObleZa.RuntimeLicense;
import ObleZa.LicensePropertyEditor;

public class OdataRuntimeLicensePropertyEditor
   extends LicensePropertyEditor
{
   public String getAsText()
   {
      try
      {
         setValue(RuntimeLicense.checkMachineKey(81, Odata.class, new int[1]));
      }
      catch (Exception e)
      {
      }
      return super.getAsText();
   }
}
