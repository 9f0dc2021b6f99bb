/*
 * Stand-in for the WebsocketHeaderEvent event of the Websocket bean, which is not in the
 * project: WebsocketEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event WebsocketEventListener.header receives; it carries only its source.
 */
public class WebsocketHeaderEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public WebsocketHeaderEvent(Object source) {
		super(source);
	}
}
