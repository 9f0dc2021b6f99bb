package teltetix;

import ObleZa.SSLStartModePropertyEditor;

/**
 * Property editor for the SSLStartMode property of the Smtp bean: determines how the bean starts
 * the SSL negotiation. The values are the sslXxx constants of the present Ipdaemon and Snpp beans.
 */
public class SmtpSSLStartModePropertyEditor extends SSLStartModePropertyEditor {
}
