/*
 * Stand-in for the WebsocketDataInEvent event of the Websocket bean, which is not in the
 * project: WebsocketEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event WebsocketEventListener.dataIn receives; it carries only its source.
 */
public class WebsocketDataInEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public WebsocketDataInEvent(Object source) {
		super(source);
	}
}
