package ObleZa;

/**
 * One OAuth parameter: a name and its value.
 */
public class OAuthParamCore extends NameValueCore {

  /**
   * Creates one with the default values.
   */
  public OAuthParamCore() {
  }

  /**
   * Creates a parameter with the given name and value.
   */
  public OAuthParamCore(String name, String value) {
    super(name, value);
  }
}
