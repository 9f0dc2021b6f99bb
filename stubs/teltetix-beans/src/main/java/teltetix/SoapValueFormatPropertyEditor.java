/*
 * Stand-in for SoapValueFormatPropertyEditor, the editor SoapBeanInfo names for the valueFormat
 * property ("Format of data returned or set."). The tags of that value are defined in the Soap
 * bean, which is not in the project, so this editor offers none: it is the plain
 * PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Soap.valueFormat: no tags, the value shown as its text.
 */
public class SoapValueFormatPropertyEditor extends PropertyEditorSupport {
}
