/*
 * Stand-in for SmtpSensitivityPropertyEditor, the editor SmtpBeanInfo names for the sensitivity
 * property ("Sensitivity of the mail message (optional)."). The tags of that value are defined
 * in the Smtp bean, which is not in the project, so this editor offers none: it is the plain
 * PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Smtp.sensitivity: no tags, the value shown as its text.
 */
public class SmtpSensitivityPropertyEditor extends PropertyEditorSupport {
}
