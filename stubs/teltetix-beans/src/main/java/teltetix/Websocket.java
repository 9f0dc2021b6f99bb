/*
 * Stand-in for the Websocket bean (a WebSocket client), which is not in the project: only
 * WebsocketBeanInfo and the Websocket property editors name it. It has exactly the properties
 * WebsocketBeanInfo describes, each holding the value set (read-only ones keep their default);
 * it talks to no server.
 */
package teltetix;

import standin.teltetixbeans.BeanBase;

/**
 * Stand-in for a WebSocket client: the properties WebsocketBeanInfo describes, with nothing
 * behind them. The BeanInfo names no types; the pom.xml of this module says how they were
 * chosen.
 */
public class Websocket extends BeanBase {

	private boolean _acceptData;
	private String _authorization;
	private int _authScheme;
	private int _bytesSent;
	private boolean _connected;
	private Object _cookies;
	private int _dataFormat;
	private byte[] _dataToSend;
	private Object _firewall;
	private int _followRedirects;
	private String _localHost;
	private int _localPort;
	private String _origin;
	private String _otherHeaders;
	private Object _parsedHeaders;
	private String _password;
	private Object _proxy;
	private boolean _readyToSend;
	private Object _SSLAcceptServerCert;
	private Object _SSLCert;
	private Object _SSLServerCert;
	private String _subProtocols;
	private int _timeout;
	private String _transferredHeaders;
	private String _user;

	/** Enables or disables data reception (the DataIn event). */
	public boolean isAcceptData() { return _acceptData; }
	public void setAcceptData(boolean value) { _acceptData = value; }
	/** The Authorization string to be sent to the server. */
	public String getAuthorization() { return _authorization; }
	public void setAuthorization(String value) { _authorization = value; }
	/** The authentication scheme to use when server authorization is required. */
	public int getAuthScheme() { return _authScheme; }
	public void setAuthScheme(int value) { _authScheme = value; }
	/** The number of bytes actually sent after an assignment to DataToSend . Read-only: the stand-in keeps the default. */
	public int getBytesSent() { return _bytesSent; }
	/** Shows whether the bean is connected. */
	public boolean isConnected() { return _connected; }
	public void setConnected(boolean value) { _connected = value; }
	/** Collection of cookies. Read-only: the stand-in keeps the default. */
	public Object getCookies() { return _cookies; }
	/** The format of the data being sent. */
	public int getDataFormat() { return _dataFormat; }
	public void setDataFormat(int value) { _dataFormat = value; }
	/** A string of data to be sent to the remote host. Write-only: the stand-in keeps the value set. */
	public void setDataToSend(byte[] value) { _dataToSend = value; }
	/** A set of properties related to firewall access. */
	public Object getFirewall() { return _firewall; }
	public void setFirewall(Object value) { _firewall = value; }
	/** Determines what happens when the server issues a redirect. */
	public int getFollowRedirects() { return _followRedirects; }
	public void setFollowRedirects(int value) { _followRedirects = value; }
	/** The name of the local host or user-assigned IP interface through which connections are initiated or accepted. */
	public String getLocalHost() { return _localHost; }
	public void setLocalHost(String value) { _localHost = value; }
	/** The TCP port in the local host where the bean binds. */
	public int getLocalPort() { return _localPort; }
	public void setLocalPort(int value) { _localPort = value; }
	/** The Origin header field value. */
	public String getOrigin() { return _origin; }
	public void setOrigin(String value) { _origin = value; }
	/** Other headers as determined by the user (optional). */
	public String getOtherHeaders() { return _otherHeaders; }
	public void setOtherHeaders(String value) { _otherHeaders = value; }
	/** Collection of headers returned from the last request. Read-only: the stand-in keeps the default. */
	public Object getParsedHeaders() { return _parsedHeaders; }
	/** A password if authentication is to be used. */
	public String getPassword() { return _password; }
	public void setPassword(String value) { _password = value; }
	/** A set of properties related to proxy access. */
	public Object getProxy() { return _proxy; }
	public void setProxy(Object value) { _proxy = value; }
	/** Indicates whether the bean is ready to send data. Read-only: the stand-in keeps the default. */
	public boolean isReadyToSend() { return _readyToSend; }
	/** Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate. */
	public Object getSSLAcceptServerCert() { return _SSLAcceptServerCert; }
	public void setSSLAcceptServerCert(Object value) { _SSLAcceptServerCert = value; }
	/** The certificate to be used during SSL negotiation. */
	public Object getSSLCert() { return _SSLCert; }
	public void setSSLCert(Object value) { _SSLCert = value; }
	/** The server certificate for the last established connection. Read-only: the stand-in keeps the default. */
	public Object getSSLServerCert() { return _SSLServerCert; }
	/** Optional subprotocols supported by the client. */
	public String getSubProtocols() { return _subProtocols; }
	public void setSubProtocols(String value) { _subProtocols = value; }
	/** A timeout for the bean. */
	public int getTimeout() { return _timeout; }
	public void setTimeout(int value) { _timeout = value; }
	/** The full set of headers as received from the server. Read-only: the stand-in keeps the default. */
	public String getTransferredHeaders() { return _transferredHeaders; }
	/** A user name if authentication is to be used. */
	public String getUser() { return _user; }
	public void setUser(String value) { _user = value; }
}
