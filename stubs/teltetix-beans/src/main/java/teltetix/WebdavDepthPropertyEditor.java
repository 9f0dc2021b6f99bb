/*
 * Stand-in for WebdavDepthPropertyEditor, the editor WebdavBeanInfo names for the depth
 * property ("The depth associated with the current operation."). The tags of that value are
 * defined in the Webdav bean, which is not in the project, so this editor offers none: it is
 * the plain PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Webdav.depth: no tags, the value shown as its text.
 */
public class WebdavDepthPropertyEditor extends PropertyEditorSupport {
}
