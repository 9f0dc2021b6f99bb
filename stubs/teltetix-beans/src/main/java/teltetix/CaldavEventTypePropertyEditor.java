/*
 * Stand-in for CaldavEventTypePropertyEditor, the editor CaldavBeanInfo names for the eventType
 * property ("Indicates the type of calendar object resource."). The tags of that value are
 * defined in the Caldav bean, which is not in the project, so this editor offers none: it is
 * the plain PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Caldav.eventType: no tags, the value shown as its text.
 */
public class CaldavEventTypePropertyEditor extends PropertyEditorSupport {
}
