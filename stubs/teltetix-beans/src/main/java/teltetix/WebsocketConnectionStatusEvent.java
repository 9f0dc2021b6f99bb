/*
 * Stand-in for the WebsocketConnectionStatusEvent event of the Websocket bean, which is not in
 * the project: WebsocketEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event WebsocketEventListener.connectionStatus receives; it carries only its source.
 */
public class WebsocketConnectionStatusEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public WebsocketConnectionStatusEvent(Object source) {
		super(source);
	}
}
