package teltetix;

/**
 * Reports the progress of a TLS negotiation.
 */
public class SnppSSLStatusEvent extends java.util.EventObject {

  /** The status text. */
  public String message;

  /**
   * Creates the event for its source bean.
   */
  public SnppSSLStatusEvent(Object source) {
    super(source);
  }
}
