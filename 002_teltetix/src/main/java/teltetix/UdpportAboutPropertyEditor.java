/*
 * Asks RuntimeLicense to fill the About editor's code and text arrays for Udpport; any exception
 * is swallowed, leaving whatever the arrays hold.
 */
package teltetix;

import ObleZa.RuntimeLicense;

public class UdpportAboutPropertyEditor 
  extends AboutPropertyEditor {
  
  // constructor
  public UdpportAboutPropertyEditor() {
    super();
  }

  @Override
  protected void fillLicenseInfo(int[] codes, String[] texts) {
    try{
      RuntimeLicense.checkMachineKey(13, Udpport.class, codes, texts, false);
    }
    catch(Exception e){
    }
  }


}
