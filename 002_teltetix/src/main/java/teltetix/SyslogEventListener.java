/*
 * Callback interface that the Syslog fire methods call, with one method per event type. An
 * exception thrown by any callback except error is reported through error; an exception thrown by
 * error goes only to the engine.
 */
package teltetix;

/**
 * Registered SyslogEventListener implementors are called when
 * Syslog events occur.
 * 
 * 
 *
 */
public interface SyslogEventListener extends java.util.EventListener {
  void connected(SyslogConnectedEvent e);
  void connectionStatus(SyslogConnectionStatusEvent e);
  void disconnected(SyslogDisconnectedEvent e);
  void error(SyslogErrorEvent e);
  void packetIn(SyslogPacketInEvent e);
  void SSLClientAuthentication(SyslogSSLClientAuthenticationEvent e);
  void SSLServerAuthentication(SyslogSSLServerAuthenticationEvent e);
  void SSLStatus(SyslogSSLStatusEvent e);
}
