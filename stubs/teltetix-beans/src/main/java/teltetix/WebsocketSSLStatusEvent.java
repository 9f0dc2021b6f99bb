/*
 * Stand-in for the WebsocketSSLStatusEvent event of the Websocket bean, which is not in the
 * project: WebsocketEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event WebsocketEventListener.SSLStatus receives; it carries only its source.
 */
public class WebsocketSSLStatusEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public WebsocketSSLStatusEvent(Object source) {
		super(source);
	}
}
