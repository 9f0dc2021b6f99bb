/*
 * Stand-in for SmtpPriorityPropertyEditor, the editor SmtpBeanInfo names for the priority
 * property ("Priority of the mail message (optional)."). The tags of that value are defined in
 * the Smtp bean, which is not in the project, so this editor offers none: it is the plain
 * PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Smtp.priority: no tags, the value shown as its text.
 */
public class SmtpPriorityPropertyEditor extends PropertyEditorSupport {
}
