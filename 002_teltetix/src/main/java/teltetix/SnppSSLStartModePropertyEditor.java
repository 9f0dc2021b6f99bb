package teltetix;

import ObleZa.SSLStartModePropertyEditor;

/**
 * Edits Snpp's SSLStartMode by name: sslAutomatic (0), sslImplicit (1), sslExplicit (2) and
 * sslNone (3).
 */
public class SnppSSLStartModePropertyEditor extends SSLStartModePropertyEditor {
}
