/*
 * Property editor for RuntimeLicense that loads the machine license key as its value each time its
 * text is read; if the lookup fails, the previous value is kept.
 */
package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

public class SyslogRuntimeLicensePropertyEditor extends LicensePropertyEditor {
  public SyslogRuntimeLicensePropertyEditor() {
    super();
  }

  public String getAsText() {
	try {
		setValue(RuntimeLicense.checkMachineKey(62, Syslog.class, new int[1]));
	} catch (Exception ex) {}
	
	return super.getAsText();
  }
}
