package teltetix;

/**
 * Receives the events of a Whois bean. Each method is called from the matching fire method;
 * when any handler other than error() throws, the failure is passed to error().
 */
public interface WhoisEventListener extends java.util.EventListener {

  /** Called for the Connected event. */
  void connected(WhoisConnectedEvent e);

  /** Called for the ConnectionStatus event. */
  void connectionStatus(WhoisConnectionStatusEvent e);

  /** Called for the Disconnected event. */
  void disconnected(WhoisDisconnectedEvent e);

  /** Called for the Error event. */
  void error(WhoisErrorEvent e);
}
