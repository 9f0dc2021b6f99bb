package ObleZa;

/**
 * The base of the SSLStartMode property editors: determines how a bean starts the SSL
 * negotiation. The values are the sslXxx constants of the Ipdaemon and Snpp beans.
 */
public class SSLStartModePropertyEditor extends TagPropertyEditor {

  private static final String[] TAGS = { "sslAutomatic", "sslImplicit", "sslExplicit", "sslNone" };
  private static final int[] VALUES = { 0, 1, 2, 3 };

  /**
   * An editor for the SSL start modes.
   */
  public SSLStartModePropertyEditor() {
    super(TAGS, VALUES);
  }
}
