package teltetix;

import ObleZa.LicensePropertyEditor;
import ObleZa.RuntimeLicense;

/**
 * A propertyEditor for the RuntimeLicense property of Websocket.
 */
public class WebsocketRuntimeLicensePropertyEditor extends LicensePropertyEditor {

// Methods.
  
  /** Returns the Runtime License string. */
  public String getAsText()
  {
    try {
      // If this call throws, the stored value stays as it was and the text below shows that
      // earlier value.
      String s = RuntimeLicense.checkMachineKey(20, Websocket.class, new int[1]);
      setValue(s);
    }
    catch(Exception ex) {}
    return super.getAsText();
  }

} // end of class
