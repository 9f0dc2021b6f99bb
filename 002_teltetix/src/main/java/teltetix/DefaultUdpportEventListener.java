package teltetix;

/**
 * A UdpportEventListener whose methods do nothing, to extend when only some events matter.
 */
public class DefaultUdpportEventListener implements UdpportEventListener {

  /** Does nothing. */
  @Override
  public void dataIn(UdpportDataInEvent e) {
  }

  /** Does nothing. */
  @Override
  public void error(UdpportErrorEvent e) {
  }

  /** Does nothing. */
  @Override
  public void readyToSend(UdpportReadyToSendEvent e) {
  }
}
