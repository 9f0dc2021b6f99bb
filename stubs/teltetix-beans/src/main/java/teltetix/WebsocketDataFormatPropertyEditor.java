/*
 * Stand-in for WebsocketDataFormatPropertyEditor, the editor WebsocketBeanInfo names for the
 * dataFormat property ("The format of the data being sent."). The tags of that value are
 * defined in the Websocket bean, which is not in the project, so this editor offers none: it is
 * the plain PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Websocket.dataFormat: no tags, the value shown as its text.
 */
public class WebsocketDataFormatPropertyEditor extends PropertyEditorSupport {
}
