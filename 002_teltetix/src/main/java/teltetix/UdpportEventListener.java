package teltetix;

/**
 * Receives the events of a Udpport bean. Each method is called from the matching fire method;
 * when any handler other than error() throws, the failure is passed to error().
 */
public interface UdpportEventListener extends java.util.EventListener {

  /** Called for the DataIn event. */
  void dataIn(UdpportDataInEvent e);

  /** Called for the Error event. */
  void error(UdpportErrorEvent e);

  /** Called for the ReadyToSend event. */
  void readyToSend(UdpportReadyToSendEvent e);
}
