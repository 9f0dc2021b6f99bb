package ObleZa;

/**
 * The callbacks through which {@link SyslogCore} reports to its bean (teltetix.Syslog).
 */
public interface SyslogEventSink {

  /** A TCP connection to or from remoteAddress:remotePort opened. */
  void fireConnected(String remoteAddress, int remotePort, int statusCode, String description);

  /** A TCP connection changed state. */
  void fireConnectionStatus(String connectionEvent, int statusCode, String description);

  /** A TCP connection to or from remoteAddress:remotePort closed. */
  void fireDisconnected(String remoteAddress, int remotePort, int statusCode, String description);

  /** An error happened outside a call. */
  void fireError(int errorCode, String description);

  /** A syslog packet arrived and was parsed. */
  void firePacketIn(int facilityCode, String facility, int severityCode, String severity, String timestamp, String hostname, String message, boolean conforms, byte[] packet, String sourceAddress, int sourcePort);

  /** A client presented its certificate; accept[0] is in/out. */
  void fireSSLClientAuthentication(String remoteAddress, int remotePort, byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept);

  /** The server presented its certificate; accept[0] is in/out. */
  void fireSSLServerAuthentication(String remoteAddress, int remotePort, byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept);

  /** A TLS status message. */
  void fireSSLStatus(String remoteAddress, int remotePort, String message);
}
