package ObleZa;

/**
 * One referral URL returned by a directory search.
 * The fields are package-private: the engine that reads the search result fills them.
 */
public class LDAPReferenceCore extends CoreBase {

  String _uRL = "";

  /**
   * Creates one with the default values.
   */
  public LDAPReferenceCore() {
  }

  /**
   * Returns the URL.
   */
  public String getURL() {
    return _uRL;
  }

}
