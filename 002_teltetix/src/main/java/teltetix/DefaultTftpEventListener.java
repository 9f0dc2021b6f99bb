package teltetix;

/**
 * A TftpEventListener whose methods do nothing, to extend when only some events matter.
 */
public class DefaultTftpEventListener implements TftpEventListener {

  /** Does nothing. */
  @Override
  public void endTransfer(TftpEndTransferEvent e) {
  }

  /** Does nothing. */
  @Override
  public void error(TftpErrorEvent e) {
  }

  /** Does nothing. */
  @Override
  public void startTransfer(TftpStartTransferEvent e) {
  }

  /** Does nothing. */
  @Override
  public void transfer(TftpTransferEvent e) {
  }
}
