/*
 * Stand-in for XmppMessageTypePropertyEditor, the editor XmppBeanInfo names for the messageType
 * property ("This is the type of the current message."). The tags of that value are defined in
 * the Xmpp bean, which is not in the project, so this editor offers none: it is the plain
 * PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Xmpp.messageType: no tags, the value shown as its text.
 */
public class XmppMessageTypePropertyEditor extends PropertyEditorSupport {
}
