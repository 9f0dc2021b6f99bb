package teltetix;

import ObleZa.RuntimeLicense;

/**
 * A {@link java.beans.PropertyEditor PropertyEditor} used to display
 *  information about the component.
 * 
 * 
 *
 */

public class SyslogAboutPropertyEditor extends AboutPropertyEditor  {

  @Override
  protected void fillLicenseInfo(int[] grbitFlags, String[] key) {
    try {
    	// Failures from the machine key check are discarded so the about text can still be shown.
    	RuntimeLicense.checkMachineKey(62, Syslog.class, grbitFlags, key, false);
    } catch (Exception ex) {
    	//ignore this
    }
    
  }
  
}
