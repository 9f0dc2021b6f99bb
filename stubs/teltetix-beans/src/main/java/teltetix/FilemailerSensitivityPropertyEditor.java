/*
 * Stand-in for FilemailerSensitivityPropertyEditor, the editor FilemailerBeanInfo names for the
 * sensitivity property ("Sensitivity of the mail message (optional)."). The tags of that value
 * are defined in the Filemailer bean, which is not in the project, so this editor offers none:
 * it is the plain PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Filemailer.sensitivity: no tags, the value shown as its text.
 */
public class FilemailerSensitivityPropertyEditor extends PropertyEditorSupport {
}
