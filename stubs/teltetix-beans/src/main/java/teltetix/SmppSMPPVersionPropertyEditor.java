/*
 * Stand-in for SmppSMPPVersionPropertyEditor, the editor SmppBeanInfo names for the SMPPVersion
 * property ("The SMPP version to be used throughout the connection."). The tags of that value
 * are defined in the Smpp bean, which is not in the project, so this editor offers none: it is
 * the plain PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Smpp.SMPPVersion: no tags, the value shown as its text.
 */
public class SmppSMPPVersionPropertyEditor extends PropertyEditorSupport {
}
