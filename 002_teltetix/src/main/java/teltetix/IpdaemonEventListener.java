package teltetix;

import java.util.EventListener;

//
// IpdaemonEventListener
//
// Receives notifications about the daemon's client connections.
//
public interface IpdaemonEventListener extends EventListener {
		
  //
  // connected
  //
  // Fired when a connection with a client has been set up.
  //
  // Indicates the connection ID.
  // Status code indicating the state of the connection.
  // Provides additional information on the status of the connection.
  //
  public void connected(IpdaemonConnectedEvent e);
		
  //
  // connectionRequest
  //
  // Fired when a client tries to establish a new connection with the bean.
  //
  // Client's IP address.
  // Client's TCP port.
  // The bean uses this parameter to accept or deny the connection being requested.
  //
  public void connectionRequest(IpdaemonConnectionRequestEvent e);
		
  //
  // dataIn
  //
  // Fired when data is received from a client.
  //
  // Indicates the connection ID.
  // Text received from the client.
  // Indicates whether a line-terminating sequence was found and removed from the received text.
  //
  public void dataIn(IpdaemonDataInEvent e);
		
  //
  // disconnected
  //
  // Fired when a connection with a client has been closed.
  //
  // Indicates the connection ID.
  // Status code indicating the state of the connection.
  // Provides additional information on the status of the connection.
  //
  public void disconnected(IpdaemonDisconnectedEvent e);
		
  //
  // error
  //
  // Information about errors, including unhandled errors thrown from the other event handlers.
  //
  // Indicates the connection ID.
  // Code indicating the error.
  // Text description of the error.
  //
  public void error(IpdaemonErrorEvent e);
		
  //
  // readyToSend
  //
  // Fired when more data can be sent on a connection.
  //
  // Indicates the connection ID.
  //
  public void readyToSend(IpdaemonReadyToSendEvent e);
		
  //
  // SSLClientAuthentication
  //
  // Fired when the client sends its SSL certificate for authentication.
  // The certificate, its subject, issuer and status are passed along with it.
  //
  // Set accept to True to accept the connection or False to reject it.
  //
  public void SSLClientAuthentication(IpdaemonSSLClientAuthenticationEvent e);
		
  //
  // SSLConnectionRequest
  //
  // Fired when the client requests an SSL connection. Carries the client's supported
  // cipher suites and signature algorithms; the handler may set the certificate store type,
  // store, password and subject to be used for the connection.
  //
  public void SSLConnectionRequest(IpdaemonSSLConnectionRequestEvent e);
		
  //
  // SSLStatus
  //
  // Fired to show the progress of the SSL handshake.
  //
  // Indicates the connection ID.
  // SSL status message.
  //
  public void SSLStatus(IpdaemonSSLStatusEvent e);
		
}
