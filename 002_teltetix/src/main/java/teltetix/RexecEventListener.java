package teltetix;

/**
 * Receives the events of a Rexec bean. Each method is called from the matching fire method;
 * when any handler other than error() throws, the failure is passed to error().
 */
public interface RexecEventListener extends java.util.EventListener {

  /** Called for the Connected event. */
  void connected(RexecConnectedEvent e);

  /** Called for the ConnectionStatus event. */
  void connectionStatus(RexecConnectionStatusEvent e);

  /** Called for the Disconnected event. */
  void disconnected(RexecDisconnectedEvent e);

  /** Called for the Error event. */
  void error(RexecErrorEvent e);

  /** Called for the Stderr event. */
  void stderr(RexecStderrEvent e);

  /** Called for the Stdout event. */
  void stdout(RexecStdoutEvent e);
}
