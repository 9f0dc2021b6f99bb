/*
 * Stand-in for WebformEncodingPropertyEditor, the editor WebformBeanInfo names for the encoding
 * property ("The encoding type for the form data."). The tags of that value are defined in the
 * Webform bean, which is not in the project, so this editor offers none: it is the plain
 * PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Webform.encoding: no tags, the value shown as its text.
 */
public class WebformEncodingPropertyEditor extends PropertyEditorSupport {
}
