/*
 * Stand-in for the WebsocketSetCookieEvent event of the Websocket bean, which is not in the
 * project: WebsocketEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event WebsocketEventListener.setCookie receives; it carries only its source.
 */
public class WebsocketSetCookieEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public WebsocketSetCookieEvent(Object source) {
		super(source);
	}
}
