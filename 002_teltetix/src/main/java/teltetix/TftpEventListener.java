package teltetix;

/**
 * Receives the events of a Tftp bean. Each method is called from the matching fire method;
 * when any handler other than error() throws, the failure is passed to error().
 */
public interface TftpEventListener extends java.util.EventListener {

  /** Called for the EndTransfer event. */
  void endTransfer(TftpEndTransferEvent e);

  /** Called for the Error event. */
  void error(TftpErrorEvent e);

  /** Called for the StartTransfer event. */
  void startTransfer(TftpStartTransferEvent e);

  /** Called for the Transfer event. */
  void transfer(TftpTransferEvent e);
}
