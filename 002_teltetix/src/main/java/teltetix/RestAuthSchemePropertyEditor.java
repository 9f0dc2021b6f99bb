package teltetix;

import ObleZa.AuthSchemePropertyEditor;

/**
 * Property editor for the authScheme property of the Rest bean: the authentication scheme to use
 * when server authorization is required. The values are the authXxx constants of Proxy, the scheme
 * codes of the project.
 */
public class RestAuthSchemePropertyEditor extends AuthSchemePropertyEditor {
}
