/*
 * Asks RuntimeLicense to fill the About editor's code and text arrays for Webdav; any exception is
 * swallowed, leaving whatever the arrays hold.
 */
package teltetix;

import ObleZa.RuntimeLicense;

public class WebdavAboutPropertyEditor 
  extends AboutPropertyEditor {
  
  // constructor
  public WebdavAboutPropertyEditor() {
    super();
  }

  @Override
  protected void fillLicenseInfo(int[] codes, String[] texts) {
    try{
      RuntimeLicense.checkMachineKey(61, Webdav.class, codes, texts, false);
    }
    catch(Exception e){
    }
  }


}
