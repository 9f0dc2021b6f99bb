/*
 * Before returning its text, this editor sets its value to Telnet's machine key from
 * checkMachineKey, ignoring any failure.
 */
package teltetix;

public class TelnetRuntimeLicensePropertyEditor extends ObleZa.LicensePropertyEditor {
  @Override
  public String getAsText() {
    try {
      setValue(ObleZa.RuntimeLicense.checkMachineKey(19, teltetix.Telnet.class, new int[1]));
    } catch (Exception e) {}
    return super.getAsText();
  }

}
