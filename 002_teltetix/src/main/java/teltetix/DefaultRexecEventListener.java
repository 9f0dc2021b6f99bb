package teltetix;

/**
 * A RexecEventListener whose methods do nothing, to extend when only some events matter.
 */
public class DefaultRexecEventListener implements RexecEventListener {

  /** Does nothing. */
  @Override
  public void connected(RexecConnectedEvent e) {
  }

  /** Does nothing. */
  @Override
  public void connectionStatus(RexecConnectionStatusEvent e) {
  }

  /** Does nothing. */
  @Override
  public void disconnected(RexecDisconnectedEvent e) {
  }

  /** Does nothing. */
  @Override
  public void error(RexecErrorEvent e) {
  }

  /** Does nothing. */
  @Override
  public void stderr(RexecStderrEvent e) {
  }

  /** Does nothing. */
  @Override
  public void stdout(RexecStdoutEvent e) {
  }
}
