/*
 * Stand-in for XmppPresencePropertyEditor, the editor XmppBeanInfo names for the presence
 * property ("This is the availability of the entity."). The tags of that value are defined in
 * the Xmpp bean, which is not in the project, so this editor offers none: it is the plain
 * PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Xmpp.presence: no tags, the value shown as its text.
 */
public class XmppPresencePropertyEditor extends PropertyEditorSupport {
}
