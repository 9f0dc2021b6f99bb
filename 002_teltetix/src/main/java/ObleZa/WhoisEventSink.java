package ObleZa;

/**
 * The callbacks through which {@link WhoisCore} reports to its bean (teltetix.Whois).
 */
public interface WhoisEventSink {

  /** A connection to the server was made (status 0) or failed. */
  void fireConnected(int statusCode, String description);

  /** The connection changed state. */
  void fireConnectionStatus(String connectionEvent, int statusCode, String description);

  /** The connection closed. */
  void fireDisconnected(int statusCode, String description);

  /** An error happened. */
  void fireError(int errorCode, String description);
}
