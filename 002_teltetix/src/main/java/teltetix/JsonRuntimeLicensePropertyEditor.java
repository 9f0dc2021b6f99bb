/*
 * Property editor whose text first reloads its value from pw.checkMachineKey, ignoring exceptions.
 */
package teltetix;

import ObleZa.jx;
import ObleZa.pw;

public class JsonRuntimeLicensePropertyEditor extends jx {

  public String getAsText() {

    try {
      setValue(pw.checkMachineKey(68, Json.class, new int[1]));
    } catch (Exception e) {
    }

    return super.getAsText();
  }


}
