package ObleZa;

/**
 * The base of the authScheme property editors: the values are the authXxx constants of
 * teltetix.Proxy, the scheme codes of the project.
 */
public class AuthSchemePropertyEditor extends TagPropertyEditor {

  private static final String[] TAGS = {
    "authBasic",
    "authDigest",
    "authProprietary",
    "authNone",
    "authNtlm",
    "authNegotiate"
  };
  private static final int[] VALUES = { 0, 1, 2, 3, 4, 5 };

  /**
   * An editor for the authentication schemes.
   */
  public AuthSchemePropertyEditor() {
    super(TAGS, VALUES);
  }
}
