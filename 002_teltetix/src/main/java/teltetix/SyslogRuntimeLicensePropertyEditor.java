package teltetix;

import ObleZa.RuntimeLicenseEditorBase;
import ObleZa.RuntimeLicense;

public class SyslogRuntimeLicensePropertyEditor extends RuntimeLicenseEditorBase {
  public SyslogRuntimeLicensePropertyEditor() {
    super();
  }

  public String getAsText() {
	try {
		// Refreshes the value from the machine key first; if that fails, the previous value is
		// formatted instead.
		setValue(RuntimeLicense.checkMachineKey(62, Syslog.class, new int[1]));
	} catch (Exception ex) {}
	
	return super.getAsText();
  }
}
