package teltetix;

import ObleZa.XMLAttributeCore;

/**
 * A read-only view of one attribute, with no setters.
 */
public class XMLAttribute implements Cloneable {
  private XMLAttributeCore handle = null;
  
  public XMLAttribute() {
    handle = new XMLAttributeCore();
  }

  /**
   * Wraps the given core without copying it, so later changes to that core show through.
   */
  XMLAttribute(XMLAttributeCore s) {
    handle = s;
  }
  
  XMLAttributeCore getHandle()  {
    return handle;
  }

  /**
      The Name of the attribute
      @return string The Name of the attribute
  */
  public String getName() {
    return handle.getName();
  }
        

  /**
      The Namespace of the attribute
      @return string The Namespace of the attribute
  */
  public String getNamespace() {
    return handle.getNamespace();
  }
        

  /**
      The Prefix of the attribute
      @return string The Prefix of the attribute
  */
  public String getPrefix() {
    return handle.getPrefix();
  }
        

  /**
      The Value of the attribute
      @return string The Value of the attribute
  */
  public String getValue() {
    return handle.getValue();
  }



  @Override
  public Object clone() throws CloneNotSupportedException {
    // The copy gets its own cloned core rather than sharing this one.
    return new XMLAttribute((XMLAttributeCore)handle.clone());
  }
}
