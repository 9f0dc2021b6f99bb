package teltetix;

/**
 * A SyslogEventListener whose methods do nothing, to extend when only some events matter.
 */
public class DefaultSyslogEventListener implements SyslogEventListener {

  /** Does nothing. */
  @Override
  public void connected(SyslogConnectedEvent e) {
  }

  /** Does nothing. */
  @Override
  public void connectionStatus(SyslogConnectionStatusEvent e) {
  }

  /** Does nothing. */
  @Override
  public void disconnected(SyslogDisconnectedEvent e) {
  }

  /** Does nothing. */
  @Override
  public void error(SyslogErrorEvent e) {
  }

  /** Does nothing. */
  @Override
  public void packetIn(SyslogPacketInEvent e) {
  }

  /** Does nothing. */
  @Override
  public void SSLClientAuthentication(SyslogSSLClientAuthenticationEvent e) {
  }

  /** Does nothing. */
  @Override
  public void SSLServerAuthentication(SyslogSSLServerAuthenticationEvent e) {
  }

  /** Does nothing. */
  @Override
  public void SSLStatus(SyslogSSLStatusEvent e) {
  }
}
