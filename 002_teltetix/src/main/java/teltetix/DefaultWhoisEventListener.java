package teltetix;

/**
 * A WhoisEventListener whose methods do nothing, to extend when only some events matter.
 */
public class DefaultWhoisEventListener implements WhoisEventListener {

  /** Does nothing. */
  @Override
  public void connected(WhoisConnectedEvent e) {
  }

  /** Does nothing. */
  @Override
  public void connectionStatus(WhoisConnectionStatusEvent e) {
  }

  /** Does nothing. */
  @Override
  public void disconnected(WhoisDisconnectedEvent e) {
  }

  /** Does nothing. */
  @Override
  public void error(WhoisErrorEvent e) {
  }
}
