/*
 * Stand-in for the WebsocketDisconnectedEvent event of the Websocket bean, which is not in the
 * project: WebsocketEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event WebsocketEventListener.disconnected receives; it carries only its source.
 */
public class WebsocketDisconnectedEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public WebsocketDisconnectedEvent(Object source) {
		super(source);
	}
}
