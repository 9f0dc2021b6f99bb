/*
 * Stand-in for the Smpp bean (an SMPP messaging client), which is not in the project: only
 * SmppBeanInfo and the Smpp property editors name it. It has exactly the properties
 * SmppBeanInfo describes, each holding the value set (read-only ones keep their default); it
 * talks to no server.
 */
package teltetix;

import standin.teltetixbeans.BeanBase;

/**
 * Stand-in for an SMPP messaging client: the properties SmppBeanInfo describes, with nothing
 * behind them. The BeanInfo names no types; the pom.xml of this module says how they were
 * chosen.
 */
public class Smpp extends BeanBase {

	private boolean _connected;
	private Object _firewall;
	private boolean _idle;
	private String _localHost;
	private String _messageExpiration;
	private String _messageId;
	private int _messagePriority;
	private String _password;
	private int _protocol;
	private Object _recipients;
	private String _scheduledDelivery;
	private String _senderAddress;
	private int _serviceType;
	private int _SMPPPort;
	private String _SMPPServer;
	private int _SMPPVersion;
	private Object _SSLAcceptServerCert;
	private Object _SSLCert;
	private boolean _SSLEnabled;
	private Object _SSLServerCert;
	private int _SSLStartMode;
	private String _systemType;
	private int _timeout;
	private String _userId;

	/** Indicates whether or not the bean is bound. Read-only: the stand-in keeps the default. */
	public boolean isConnected() { return _connected; }
	/** A set of properties related to firewall access. */
	public Object getFirewall() { return _firewall; }
	public void setFirewall(Object value) { _firewall = value; }
	/** The current status of the bean. Read-only: the stand-in keeps the default. */
	public boolean isIdle() { return _idle; }
	/** The name of the local host or user-assigned IP interface through which connections are initiated or accepted. */
	public String getLocalHost() { return _localHost; }
	public void setLocalHost(String value) { _localHost = value; }
	/** Denotes the validity period of the current message. */
	public String getMessageExpiration() { return _messageExpiration; }
	public void setMessageExpiration(String value) { _messageExpiration = value; }
	/** The identifier of the most recently sent message. Read-only: the stand-in keeps the default. */
	public String getMessageId() { return _messageId; }
	/** The priority level of the current message. */
	public int getMessagePriority() { return _messagePriority; }
	public void setMessagePriority(int value) { _messagePriority = value; }
	/** Contains the user's password. */
	public String getPassword() { return _password; }
	public void setPassword(String value) { _password = value; }
	/** The SMPP protocol to be used. */
	public int getProtocol() { return _protocol; }
	public void setProtocol(int value) { _protocol = value; }
	/** A list of message recipients. Read-only: the stand-in keeps the default. */
	public Object getRecipients() { return _recipients; }
	/** Tells the server when to deliver the current message. */
	public String getScheduledDelivery() { return _scheduledDelivery; }
	public void setScheduledDelivery(String value) { _scheduledDelivery = value; }
	/** The address of the ESME. */
	public String getSenderAddress() { return _senderAddress; }
	public void setSenderAddress(String value) { _senderAddress = value; }
	/** Indicates the type of service for the current message. */
	public int getServiceType() { return _serviceType; }
	public void setServiceType(int value) { _serviceType = value; }
	/** This property contains the server port for secure SMPP (default 2775). */
	public int getSMPPPort() { return _SMPPPort; }
	public void setSMPPPort(int value) { _SMPPPort = value; }
	/** The SMPP entity to which the bean will connect. */
	public String getSMPPServer() { return _SMPPServer; }
	public void setSMPPServer(String value) { _SMPPServer = value; }
	/** The SMPP version to be used throughout the connection. */
	public int getSMPPVersion() { return _SMPPVersion; }
	public void setSMPPVersion(int value) { _SMPPVersion = value; }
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
	/** A string representing the type of system during a connection. */
	public String getSystemType() { return _systemType; }
	public void setSystemType(String value) { _systemType = value; }
	/** A timeout for the bean. */
	public int getTimeout() { return _timeout; }
	public void setTimeout(int value) { _timeout = value; }
	/** Used for identification with the SMPP service. */
	public String getUserId() { return _userId; }
	public void setUserId(String value) { _userId = value; }
}
