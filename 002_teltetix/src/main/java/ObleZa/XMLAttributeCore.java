package ObleZa;

/**
 * One attribute of a parsed XML element.
 * The fields are package-private: the engine that reads the document fills them.
 */
public class XMLAttributeCore extends CoreBase {

  String _name = "";
  String _namespace = "";
  String _prefix = "";
  String _value = "";

  /**
   * Creates one with the default values.
   */
  public XMLAttributeCore() {
  }

  /**
   * Returns the name.
   */
  public String getName() {
    return _name;
  }

  /**
   * Returns the namespace.
   */
  public String getNamespace() {
    return _namespace;
  }

  /**
   * Returns the prefix.
   */
  public String getPrefix() {
    return _prefix;
  }

  /**
   * Returns the value.
   */
  public String getValue() {
    return _value;
  }

}
