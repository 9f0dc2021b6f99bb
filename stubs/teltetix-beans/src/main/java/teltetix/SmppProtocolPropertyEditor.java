/*
 * Stand-in for SmppProtocolPropertyEditor, the editor SmppBeanInfo names for the protocol
 * property ("The SMPP protocol to be used."). The tags of that value are defined in the Smpp
 * bean, which is not in the project, so this editor offers none: it is the plain
 * PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Smpp.protocol: no tags, the value shown as its text.
 */
public class SmppProtocolPropertyEditor extends PropertyEditorSupport {
}
