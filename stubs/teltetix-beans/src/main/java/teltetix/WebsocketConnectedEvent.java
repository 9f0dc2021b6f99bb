/*
 * Stand-in for the WebsocketConnectedEvent event of the Websocket bean, which is not in the
 * project: WebsocketEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event WebsocketEventListener.connected receives; it carries only its source.
 */
public class WebsocketConnectedEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public WebsocketConnectedEvent(Object source) {
		super(source);
	}
}
