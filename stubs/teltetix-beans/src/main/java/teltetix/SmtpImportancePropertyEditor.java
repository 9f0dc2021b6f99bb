/*
 * Stand-in for SmtpImportancePropertyEditor, the editor SmtpBeanInfo names for the importance
 * property ("Importance of the mail message (optional)."). The tags of that value are defined
 * in the Smtp bean, which is not in the project, so this editor offers none: it is the plain
 * PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Smtp.importance: no tags, the value shown as its text.
 */
public class SmtpImportancePropertyEditor extends PropertyEditorSupport {
}
