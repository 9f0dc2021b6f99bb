/*
 * Stand-in for the WebsocketLogEvent event of the Websocket bean, which is not in the project:
 * WebsocketEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event WebsocketEventListener.log receives; it carries only its source.
 */
public class WebsocketLogEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public WebsocketLogEvent(Object source) {
		super(source);
	}
}
