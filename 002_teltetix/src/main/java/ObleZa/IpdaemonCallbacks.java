package ObleZa;

/**
 * The callbacks through which {@link IpdaemonCore} reports to its bean (teltetix.Ipdaemon).
 * Arrays of length one carry values the handler may change back to the core.
 */
public interface IpdaemonCallbacks {

  /** A client connection was set up (status 0). */
  void fireConnected(String connectionID, int statusCode, String description);

  /** A client at address:port asks to connect; the handler sets accept[0] to refuse it. */
  void fireConnectionRequest(String address, int port, boolean[] accept);

  /** Data came in on a connection; EOL tells whether a line ending was found and removed. */
  void fireDataIn(String connectionID, byte[] text, boolean EOL);

  /** A client connection closed. */
  void fireDisconnected(String connectionID, int statusCode, String description);

  /** An error happened on a connection. */
  void fireError(String connectionID, int errorCode, String description);

  /** A connection can take data. */
  void fireReadyToSend(String connectionID);

  /** The client sent its certificate; the handler sets accept[0] to take or refuse it. */
  void fireSSLClientAuthentication(String connectionID, byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept);

  /** A TLS handshake is about to start; the handler may name another certificate store, password and subject. */
  void fireSSLConnectionRequest(String connectionID, String supportedCipherSuites, String supportedSignatureAlgs, int[] certStoreType, String[] certStore, String[] certPassword, String[] certSubject);

  /** A step of the TLS handshake. */
  void fireSSLStatus(String connectionID, String message);
}
