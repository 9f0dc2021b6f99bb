/*
 * Editor for the Smpp RuntimeLicense property: getAsText first tries to set the value from
 * RuntimeLicense.checkMachineKey, then returns the superclass text.
 */
package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

public class SmppRuntimeLicensePropertyEditor extends LicensePropertyEditor {  public SmppRuntimeLicensePropertyEditor() {    super();  }
 @Override
 public String getAsText() 
{
	try {
  		setValue(RuntimeLicense.checkMachineKey(71, (teltetix.Smpp.class), new int[1]));}
	catch (Exception e) {}
	return super.getAsText();
}
}
