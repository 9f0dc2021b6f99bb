package teltetix;

import ObleZa.pw;

public class JsonAboutPropertyEditor extends AboutPropertyEditor {

  @Override
  protected void fillLicenseInfo(int[] t, String[] name) {
    // Any exception is swallowed, so fillLicenseInfo never throws.
    try {
      pw.checkMachineKey(68, 
        Json.class, t, name, false);
    } catch (Exception e) {
    }

  }

}
