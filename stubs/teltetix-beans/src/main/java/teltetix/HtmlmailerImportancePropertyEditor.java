/*
 * Stand-in for HtmlmailerImportancePropertyEditor, the editor HtmlmailerBeanInfo names for the
 * importance property ("Importance of the mail message (optional)."). The tags of that value
 * are defined in the Htmlmailer bean, which is not in the project, so this editor offers none:
 * it is the plain PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Htmlmailer.importance: no tags, the value shown as its text.
 */
public class HtmlmailerImportancePropertyEditor extends PropertyEditorSupport {
}
