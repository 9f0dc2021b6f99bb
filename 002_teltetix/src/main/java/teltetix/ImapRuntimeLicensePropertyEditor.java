package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

public class ImapRuntimeLicensePropertyEditor extends LicensePropertyEditor {

  // Sets the value from the machine key check before returning the text; failures are ignored.
  public String getAsText()  {
    try  {
      setValue(RuntimeLicense.checkMachineKey(31, Imap.class, new int[1]));
    }
    catch (Exception e)  {
    }

    // If the check threw, this returns the text of the previously held value.
    return super.getAsText();
  }

}
