/*
 * getAsText first stores the machine-key result for Webdav as the editor value, then returns the
 * superclass text; a failing check keeps the previous value.
 */
package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

public class WebdavRuntimeLicensePropertyEditor extends LicensePropertyEditor {
  public WebdavRuntimeLicensePropertyEditor() {
    super();
  }
  public String getAsText() {
    try {
      int[] keyResult=new int[1];
      setValue(RuntimeLicense.checkMachineKey(61, Webdav.class, keyResult));
    }
    catch(Exception e) {}
    return super.getAsText();
  }
}
