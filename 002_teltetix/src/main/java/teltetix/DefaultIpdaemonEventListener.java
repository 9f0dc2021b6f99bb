package teltetix;

/**
 * An IpdaemonEventListener whose methods do nothing, to extend when only some events matter.
 */
public class DefaultIpdaemonEventListener implements IpdaemonEventListener {

  /** Does nothing. */
  @Override
  public void connected(IpdaemonConnectedEvent e) {
  }

  /** Does nothing. */
  @Override
  public void connectionRequest(IpdaemonConnectionRequestEvent e) {
  }

  /** Does nothing. */
  @Override
  public void dataIn(IpdaemonDataInEvent e) {
  }

  /** Does nothing. */
  @Override
  public void disconnected(IpdaemonDisconnectedEvent e) {
  }

  /** Does nothing. */
  @Override
  public void error(IpdaemonErrorEvent e) {
  }

  /** Does nothing. */
  @Override
  public void readyToSend(IpdaemonReadyToSendEvent e) {
  }

  /** Does nothing. */
  @Override
  public void SSLClientAuthentication(IpdaemonSSLClientAuthenticationEvent e) {
  }

  /** Does nothing. */
  @Override
  public void SSLConnectionRequest(IpdaemonSSLConnectionRequestEvent e) {
  }

  /** Does nothing. */
  @Override
  public void SSLStatus(IpdaemonSSLStatusEvent e) {
  }
}
