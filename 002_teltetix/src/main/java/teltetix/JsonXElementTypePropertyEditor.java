package teltetix;

import ObleZa.TagPropertyEditor;

/**
 * Shows Json's XElementType as its constant name (etObject ... etNull).
 */
public class JsonXElementTypePropertyEditor extends TagPropertyEditor {

  /**
   * An editor for the element types of Json.
   */
  public JsonXElementTypePropertyEditor() {
    super(new String[] { "etObject", "etArray", "etString", "etNumber", "etBool", "etNull" },
      new int[] { Json.etObject, Json.etArray, Json.etString, Json.etNumber, Json.etBool, Json.etNull });
  }
}
