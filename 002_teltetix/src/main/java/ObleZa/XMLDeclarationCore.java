package ObleZa;

/**
 * The XML declaration of a document: version, encoding and standalone flag.
 */
public class XMLDeclarationCore extends CoreBase {

  private String _encoding = "";
  private boolean _standalone = false;
  private String _version = "1.0";

  /**
   * Creates one with the default values.
   */
  public XMLDeclarationCore() {
  }

  /**
   * Creates a declaration with the given values.
   */
  public XMLDeclarationCore(String version, String encoding, boolean standalone) {
    _version = version;
    _encoding = encoding;
    _standalone = standalone;
  }

  /**
   * Returns the encoding.
   */
  public String getEncoding() {
    return _encoding;
  }

  /**
   * Sets the encoding.
   */
  public void setEncoding(String v) {
    _encoding = v;
  }

  /**
   * Returns the standalone flag.
   */
  public boolean getStandalone() {
    return _standalone;
  }

  /**
   * Sets the standalone flag.
   */
  public void setStandalone(boolean v) {
    _standalone = v;
  }

  /**
   * Returns the version.
   */
  public String getVersion() {
    return _version;
  }

  /**
   * Sets the version.
   */
  public void setVersion(String v) {
    _version = v;
  }

}
