/*
 * Stand-in for the WebsocketReadyToSendEvent event of the Websocket bean, which is not in the
 * project: WebsocketEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event WebsocketEventListener.readyToSend receives; it carries only its source.
 */
public class WebsocketReadyToSendEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public WebsocketReadyToSendEvent(Object source) {
		super(source);
	}
}
