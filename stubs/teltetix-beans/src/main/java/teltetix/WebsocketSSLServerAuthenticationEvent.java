/*
 * Stand-in for the WebsocketSSLServerAuthenticationEvent event of the Websocket bean, which is
 * not in the project: WebsocketEventListener names it, and nothing sets or reads any field of
 * it.
 */
package teltetix;

/**
 * The event WebsocketEventListener.SSLServerAuthentication receives; it carries only its
 * source.
 */
public class WebsocketSSLServerAuthenticationEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public WebsocketSSLServerAuthenticationEvent(Object source) {
		super(source);
	}
}
