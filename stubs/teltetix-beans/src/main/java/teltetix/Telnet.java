/*
 * Stand-in for the Telnet bean (a Telnet client), which is not in the project: only
 * TelnetBeanInfo and the Telnet property editors name it. It has exactly the properties
 * TelnetBeanInfo describes, each holding the value set (read-only ones keep their default); it
 * talks to no server.
 */
package teltetix;

import standin.teltetixbeans.BeanBase;

/**
 * Stand-in for a Telnet client: the properties TelnetBeanInfo describes, with nothing behind
 * them. The BeanInfo names no types; the pom.xml of this module says how they were chosen.
 */
public class Telnet extends BeanBase {

	private boolean _acceptData;
	private int _bytesSent;
	private String _command;
	private boolean _connected;
	private byte[] _dataToSend;
	private int _dontOption;
	private int _doOption;
	private byte[] _doSubOption;
	private Object _firewall;
	private boolean _keepAlive;
	private boolean _linger;
	private String _localHost;
	private int _localPort;
	private String _remoteHost;
	private int _remotePort;
	private Object _SSLAcceptServerCert;
	private Object _SSLCert;
	private boolean _SSLEnabled;
	private Object _SSLServerCert;
	private int _SSLStartMode;
	private int _timeout;
	private boolean _transparent;
	private byte[] _urgentData;
	private int _willOption;
	private int _wontOption;

	/** Enables or disables data reception (the DataIn event). */
	public boolean isAcceptData() { return _acceptData; }
	public void setAcceptData(boolean value) { _acceptData = value; }
	/** The number of bytes actually sent after an assignment to DataToSend . Read-only: the stand-in keeps the default. */
	public int getBytesSent() { return _bytesSent; }
	/** A single character Telnet command code to be sent to the server. Write-only: the stand-in keeps the value set. */
	public void setCommand(String value) { _command = value; }
	/** Triggers a connection or disconnection. */
	public boolean isConnected() { return _connected; }
	public void setConnected(boolean value) { _connected = value; }
	/** A string of data to be sent to the remote host. Write-only: the stand-in keeps the value set. */
	public void setDataToSend(byte[] value) { _dataToSend = value; }
	/** A single character Telnet option code to be sent to the server with the Telnet DONT command. Write-only: the stand-in keeps the value set. */
	public void setDontOption(int value) { _dontOption = value; }
	/** A single character Telnet option code to be sent to the server with the Telnet DO command. Write-only: the stand-in keeps the value set. */
	public void setDoOption(int value) { _doOption = value; }
	/** A Telnet SubOption to send to the server with the SubOption command. Write-only: the stand-in keeps the value set. */
	public void setDoSubOption(byte[] value) { _doSubOption = value; }
	/** A set of properties related to firewall access. */
	public Object getFirewall() { return _firewall; }
	public void setFirewall(Object value) { _firewall = value; }
	/** When True, KEEPALIVE packets are enabled (for long connections). */
	public boolean isKeepAlive() { return _keepAlive; }
	public void setKeepAlive(boolean value) { _keepAlive = value; }
	/** When set to True, connections are terminated gracefully. */
	public boolean isLinger() { return _linger; }
	public void setLinger(boolean value) { _linger = value; }
	/** The name of the local host or user-assigned IP interface through which connections are initiated or accepted. */
	public String getLocalHost() { return _localHost; }
	public void setLocalHost(String value) { _localHost = value; }
	/** The TCP port in the local host where IPPort binds. */
	public int getLocalPort() { return _localPort; }
	public void setLocalPort(int value) { _localPort = value; }
	/** The address of the remote host.  Domain names are resolved to IP addresses. */
	public String getRemoteHost() { return _remoteHost; }
	public void setRemoteHost(String value) { _remoteHost = value; }
	/** The secure Telnet port in the remote host (default is 23). */
	public int getRemotePort() { return _remotePort; }
	public void setRemotePort(int value) { _remotePort = value; }
	/** Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate. */
	public Object getSSLAcceptServerCert() { return _SSLAcceptServerCert; }
	public void setSSLAcceptServerCert(Object value) { _SSLAcceptServerCert = value; }
	/** The certificate to be used during SSL negotiation. */
	public Object getSSLCert() { return _SSLCert; }
	public void setSSLCert(Object value) { _SSLCert = value; }
	/** Whether TLS/SSL is enabled. */
	public boolean isSSLEnabled() { return _SSLEnabled; }
	public void setSSLEnabled(boolean value) { _SSLEnabled = value; }
	/** The server certificate for the last established connection. Read-only: the stand-in keeps the default. */
	public Object getSSLServerCert() { return _SSLServerCert; }
	/** Determines how the bean starts the SSL negotiation. */
	public int getSSLStartMode() { return _SSLStartMode; }
	public void setSSLStartMode(int value) { _SSLStartMode = value; }
	/** A timeout for the bean. */
	public int getTimeout() { return _timeout; }
	public void setTimeout(int value) { _timeout = value; }
	/** When True, Telnet command processing is disabled. */
	public boolean isTransparent() { return _transparent; }
	public void setTransparent(boolean value) { _transparent = value; }
	/** A string of data to be sent urgently (out-of-band) to the remote host. Write-only: the stand-in keeps the value set. */
	public void setUrgentData(byte[] value) { _urgentData = value; }
	/** A single character Telnet option code to be sent to the server with the Telnet WILL command. Write-only: the stand-in keeps the value set. */
	public void setWillOption(int value) { _willOption = value; }
	/** A single character Telnet option code to be sent to the server with the Telnet WONT command. Write-only: the stand-in keeps the value set. */
	public void setWontOption(int value) { _wontOption = value; }
}
