/*
 * Before the inherited text conversion, the editor stores the result of
 * RuntimeLicense.checkMachineKey for the Http class as its value. If that call fails, the old
 * value is kept.
 */
package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

public class HttpRuntimeLicensePropertyEditor extends LicensePropertyEditor 
{
  @Override
  public String getAsText() {

    try {
      setValue(RuntimeLicense.checkMachineKey(18, teltetix.Http.class, new int[1]));
    } catch (Exception e) {
    }

    return super.getAsText();
  }
}
