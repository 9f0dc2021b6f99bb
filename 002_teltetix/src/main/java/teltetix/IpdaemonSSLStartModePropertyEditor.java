package teltetix;

import ObleZa.SSLStartModePropertyEditor;

/**
 * Edits Ipdaemon's SSLStartMode by name: sslAutomatic (0), sslImplicit (1), sslExplicit (2) and
 * sslNone (3).
 */
public class IpdaemonSSLStartModePropertyEditor extends SSLStartModePropertyEditor {
}
