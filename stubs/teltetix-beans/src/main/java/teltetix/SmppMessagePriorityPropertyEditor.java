/*
 * Stand-in for SmppMessagePriorityPropertyEditor, the editor SmppBeanInfo names for the
 * messagePriority property ("The priority level of the current message."). The tags of that
 * value are defined in the Smpp bean, which is not in the project, so this editor offers none:
 * it is the plain PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Smpp.messagePriority: no tags, the value shown as its text.
 */
public class SmppMessagePriorityPropertyEditor extends PropertyEditorSupport {
}
