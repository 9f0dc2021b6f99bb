/*
 * Stand-in for OauthClientProfilePropertyEditor, the editor OauthBeanInfo names for the
 * clientProfile property ("The type of client that is requesting authorization."). The tags of
 * that value are defined in the Oauth bean, which is not in the project, so this editor offers
 * none: it is the plain PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Oauth.clientProfile: no tags, the value shown as its text.
 */
public class OauthClientProfilePropertyEditor extends PropertyEditorSupport {
}
