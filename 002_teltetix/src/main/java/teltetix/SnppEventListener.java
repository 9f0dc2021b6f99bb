package teltetix;

/**
 * Receives the events of a Snpp bean. Each method is called from the matching fire method;
 * when any handler other than error() throws, the failure is passed to error().
 */
public interface SnppEventListener extends java.util.EventListener {

  /** Called for the ConnectionStatus event. */
  void connectionStatus(SnppConnectionStatusEvent e);

  /** Called for the Error event. */
  void error(SnppErrorEvent e);

  /** Called for the PITrail event. */
  void PITrail(SnppPITrailEvent e);

  /** Called for the SSLServerAuthentication event. */
  void SSLServerAuthentication(SnppSSLServerAuthenticationEvent e);

  /** Called for the SSLStatus event. */
  void SSLStatus(SnppSSLStatusEvent e);
}
