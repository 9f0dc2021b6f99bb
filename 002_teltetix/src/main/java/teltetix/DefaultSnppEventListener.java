package teltetix;

/**
 * A SnppEventListener whose methods do nothing, to extend when only some events matter.
 */
public class DefaultSnppEventListener implements SnppEventListener {

  /** Does nothing. */
  @Override
  public void connectionStatus(SnppConnectionStatusEvent e) {
  }

  /** Does nothing. */
  @Override
  public void error(SnppErrorEvent e) {
  }

  /** Does nothing. */
  @Override
  public void PITrail(SnppPITrailEvent e) {
  }

  /** Does nothing. */
  @Override
  public void SSLServerAuthentication(SnppSSLServerAuthenticationEvent e) {
  }

  /** Does nothing. */
  @Override
  public void SSLStatus(SnppSSLStatusEvent e) {
  }
}
