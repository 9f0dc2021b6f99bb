package ObleZa;

/**
 * One link of an OData entry.
 * The fields are package-private: the engine that reads the entry fills them.
 */
public class ODataEntryLinkCore extends CoreBase {

  String _resourcePath = "";
  String _title = "";

  /**
   * Creates one with the default values.
   */
  public ODataEntryLinkCore() {
  }

  /**
   * Returns the resource path.
   */
  public String getResourcePath() {
    return _resourcePath;
  }

  /**
   * Returns the title.
   */
  public String getTitle() {
    return _title;
  }

}
