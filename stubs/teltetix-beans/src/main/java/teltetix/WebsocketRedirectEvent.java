/*
 * Stand-in for the WebsocketRedirectEvent event of the Websocket bean, which is not in the
 * project: WebsocketEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event WebsocketEventListener.redirect receives; it carries only its source.
 */
public class WebsocketRedirectEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public WebsocketRedirectEvent(Object source) {
		super(source);
	}
}
