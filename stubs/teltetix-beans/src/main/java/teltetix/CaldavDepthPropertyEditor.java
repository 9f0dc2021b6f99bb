/*
 * Stand-in for CaldavDepthPropertyEditor, the editor CaldavBeanInfo names for the depth
 * property ("The depth associated with the current operation."). The tags of that value are
 * defined in the Caldav bean, which is not in the project, so this editor offers none: it is
 * the plain PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Caldav.depth: no tags, the value shown as its text.
 */
public class CaldavDepthPropertyEditor extends PropertyEditorSupport {
}
