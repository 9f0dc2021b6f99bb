/*
 * Stand-in for the WebsocketErrorEvent event of the Websocket bean, which is not in the
 * project: WebsocketEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event WebsocketEventListener.error receives; it carries only its source.
 */
public class WebsocketErrorEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public WebsocketErrorEvent(Object source) {
		super(source);
	}
}
