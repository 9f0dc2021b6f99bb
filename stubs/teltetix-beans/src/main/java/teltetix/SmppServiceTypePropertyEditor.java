/*
 * Stand-in for SmppServiceTypePropertyEditor, the editor SmppBeanInfo names for the serviceType
 * property ("Indicates the type of service for the current message."). The tags of that value
 * are defined in the Smpp bean, which is not in the project, so this editor offers none: it is
 * the plain PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Smpp.serviceType: no tags, the value shown as its text.
 */
public class SmppServiceTypePropertyEditor extends PropertyEditorSupport {
}
