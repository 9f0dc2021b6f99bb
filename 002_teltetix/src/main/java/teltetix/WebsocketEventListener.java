/*
 * Callback contract for the Websocket bean's events: each method receives the event object for one
 * kind of notification, such as connection changes, incoming data, headers, cookies, redirects,
 * SSL checks, logging and errors. Implementers must supply all twelve methods.
 */
package teltetix;

import java.util.EventListener;

public interface WebsocketEventListener extends EventListener {
  
  public void connected(WebsocketConnectedEvent e);
  public void connectionStatus(WebsocketConnectionStatusEvent e);
  public void dataIn(WebsocketDataInEvent e);
  public void disconnected(WebsocketDisconnectedEvent e);
  public void error(WebsocketErrorEvent e);
  public void header(WebsocketHeaderEvent e);
  public void log(WebsocketLogEvent e);
  public void readyToSend(WebsocketReadyToSendEvent e);
  public void redirect(WebsocketRedirectEvent e);
  public void setCookie(WebsocketSetCookieEvent e);
  public void SSLServerAuthentication(WebsocketSSLServerAuthenticationEvent e);
  public void SSLStatus(WebsocketSSLStatusEvent e);
  
}
