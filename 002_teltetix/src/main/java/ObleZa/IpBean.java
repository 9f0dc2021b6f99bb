package ObleZa;

/**
 * The callbacks through which the UDP {@link Engine} reports to its bean (teltetix.Udpport).
 */
public interface IpBean {

  /** A datagram arrived from sourceAddress:sourcePort. */
  void fireDataIn(byte[] datagram, String sourceAddress, int sourcePort);

  /** An error happened. */
  void fireError(int errorCode, String description);

  /** The port is ready to send. */
  void fireReadyToSend();
}
