package teltetix;

/**
 * Fired when the UDP port is ready to send data.
 */
public class UdpportReadyToSendEvent extends java.util.EventObject {

  /**
   * Creates the event for its source bean.
   */
  public UdpportReadyToSendEvent(Object source) {
    super(source);
  }
}
