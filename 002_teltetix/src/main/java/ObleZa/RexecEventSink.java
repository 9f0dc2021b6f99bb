package ObleZa;

/**
 * The callbacks through which {@link RexecEngine} reports to its bean (teltetix.Rexec).
 */
public interface RexecEventSink {

  /** The connection to the server was made (status 0). */
  void fireConnected(int statusCode, String description);

  /** The connection changed state. */
  void fireConnectionStatus(String connectionEvent, int statusCode, String description);

  /** The connection closed: the command ended. */
  void fireDisconnected(int statusCode, String description);

  /** An error happened outside a call. */
  void fireError(int errorCode, String description);

  /** The command wrote to its standard error. */
  void fireStderr(byte[] text, boolean EOL);

  /** The command wrote to its standard output. */
  void fireStdout(byte[] text, boolean EOL);
}
