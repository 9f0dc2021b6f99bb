package teltetix;

import ObleZa.XMLDeclarationCore;
import ObleZa.NtlmException;

/**
 * Wraps an XMLDeclarationCore. Each setter turns the core's NtlmException into an
 * TelteTixException.
 */
public class XMLDeclaration implements Cloneable {
  private XMLDeclarationCore handle = null;
  
  public XMLDeclaration() {
    handle = new XMLDeclarationCore();
  }

  /**
   * The values are passed to the core as given.
   */
  public XMLDeclaration(String version, String encoding, boolean standalone) {
    handle = new XMLDeclarationCore(version, encoding, standalone);
  }

  /**
   * Wraps the given core without copying it, so changes made through either object are shared.
   */
  XMLDeclaration(XMLDeclarationCore s) {
    handle = s;
  }
  
  XMLDeclarationCore getHandle()  {
    return handle;
  }

  /**
      The Encoding value of the declaration
      @return String The Encoding value of the declaration
  */
  public String getEncoding() {
    return handle.getEncoding();
  }

  public void setEncoding(String val) throws TelteTixException {
    try {
      handle.setEncoding(val);
    }
    catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }

  }
        

  /**
      The Standalone value of the declaration
      @return boolean The Standalone value of the declaration
  */
  public boolean getStandalone() {
    return handle.getStandalone();
  }
        
  public void setStandalone(boolean val) throws TelteTixException {
    try {
      handle.setStandalone(val);
    }
    catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }

  }

  /**
      The Version value of the declaration
      @return String The Version value of the declaration
  */
  public String getVersion() {
    return handle.getVersion();
  }

  public void setVersion(String val) throws TelteTixException {
    try {
      handle.setVersion(val);
    }
    catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }

  }



  @Override
  public Object clone() throws CloneNotSupportedException {
    // The copy gets its own cloned core, so changing it leaves this declaration untouched.
    return new XMLDeclaration((XMLDeclarationCore)handle.clone());
  }
}
