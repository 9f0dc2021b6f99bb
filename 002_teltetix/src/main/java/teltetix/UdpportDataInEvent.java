package teltetix;

/**
 * Fired when a UDP datagram arrives.
 */
public class UdpportDataInEvent extends java.util.EventObject {

  /** The datagram received. */
  public byte[] datagram;

  /** The address it came from. */
  public String sourceAddress;

  /** The port it came from. */
  public int sourcePort;

  /**
   * Creates the event for its source bean.
   */
  public UdpportDataInEvent(Object source) {
    super(source);
  }
}
