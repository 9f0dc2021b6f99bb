/*
 * Before returning its text, this editor sets its value to Tftp's machine key from
 * checkMachineKey, ignoring any failure.
 */
package teltetix;

public class TftpRuntimeLicensePropertyEditor extends ObleZa.LicensePropertyEditor {
  @Override
  public String getAsText() {
    try {
      setValue(ObleZa.RuntimeLicense.checkMachineKey(46, teltetix.Tftp.class, new int[1]));
    } catch (Exception e) {}
    return super.getAsText();
  }

}
