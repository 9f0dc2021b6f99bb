/*
 * Stand-in for the Xmpp bean (an XMPP instant-messaging client), which is not in the project:
 * only XmppBeanInfo and the Xmpp property editors name it. It has exactly the properties
 * XmppBeanInfo describes, each holding the value set (read-only ones keep their default); it
 * talks to no server.
 */
package teltetix;

import standin.teltetixbeans.BeanBase;

/**
 * Stand-in for an XMPP instant-messaging client: the properties XmppBeanInfo describes, with
 * nothing behind them. The BeanInfo names no types; the pom.xml of this module says how they
 * were chosen.
 */
public class Xmpp extends BeanBase {

	private String _authDomain;
	private String _authMethods;
	private Object _buddies;
	private boolean _connected;
	private Object _firewall;
	private int _IMPort;
	private String _IMServer;
	private String _localDirectory;
	private String _localFile;
	private String _localHost;
	private String _messageHTML;
	private String _messageOtherData;
	private String _messageSubject;
	private String _messageText;
	private String _messageThread;
	private int _messageType;
	private String _password;
	private int _presence;
	private String _resource;
	private String _serverDomain;
	private Object _SSLAcceptServerCert;
	private Object _SSLCert;
	private boolean _SSLEnabled;
	private Object _SSLServerCert;
	private int _SSLStartMode;
	private String _status;
	private int _timeout;
	private String _user;
	private String _userDomain;
	private Object _userInfo;

	/** The domain under which the user will be authenticated. */
	public String getAuthDomain() { return _authDomain; }
	public void setAuthDomain(String value) { _authDomain = value; }
	/** Controls how the bean authenticates itself with the XMPP server. */
	public String getAuthMethods() { return _authMethods; }
	public void setAuthMethods(String value) { _authMethods = value; }
	/** Collection of buddies in the buddy list. Read-only: the stand-in keeps the default. */
	public Object getBuddies() { return _buddies; }
	/** This indicates the bean's login status. */
	public boolean isConnected() { return _connected; }
	public void setConnected(boolean value) { _connected = value; }
	/** A set of properties related to firewall access. */
	public Object getFirewall() { return _firewall; }
	public void setFirewall(Object value) { _firewall = value; }
	/** The server port for XMPP (default 5222). */
	public int getIMPort() { return _IMPort; }
	public void setIMPort(int value) { _IMPort = value; }
	/** This is the instant messaging server. */
	public String getIMServer() { return _IMServer; }
	public void setIMServer(String value) { _IMServer = value; }
	/** The directory to which received files are saved. */
	public String getLocalDirectory() { return _localDirectory; }
	public void setLocalDirectory(String value) { _localDirectory = value; }
	/** The path to the file that will be sent. */
	public String getLocalFile() { return _localFile; }
	public void setLocalFile(String value) { _localFile = value; }
	/** The name of the local host or user-assigned IP interface through which connections are initiated or accepted. */
	public String getLocalHost() { return _localHost; }
	public void setLocalHost(String value) { _localHost = value; }
	/** This is the HTML version of the current message. */
	public String getMessageHTML() { return _messageHTML; }
	public void setMessageHTML(String value) { _messageHTML = value; }
	/** This property contains extra data elements for the current message. */
	public String getMessageOtherData() { return _messageOtherData; }
	public void setMessageOtherData(String value) { _messageOtherData = value; }
	/** This is the subject of the current message. */
	public String getMessageSubject() { return _messageSubject; }
	public void setMessageSubject(String value) { _messageSubject = value; }
	/** This is the plain text of the current message. */
	public String getMessageText() { return _messageText; }
	public void setMessageText(String value) { _messageText = value; }
	/** This is the thread name of the current message. */
	public String getMessageThread() { return _messageThread; }
	public void setMessageThread(String value) { _messageThread = value; }
	/** This is the type of the current message. */
	public int getMessageType() { return _messageType; }
	public void setMessageType(int value) { _messageType = value; }
	/** This is the user's password. */
	public String getPassword() { return _password; }
	public void setPassword(String value) { _password = value; }
	/** This is the availability of the entity. */
	public int getPresence() { return _presence; }
	public void setPresence(int value) { _presence = value; }
	/** This is the resource for the current session. */
	public String getResource() { return _resource; }
	public void setResource(String value) { _resource = value; }
	/** The XMPP server's domain. */
	public String getServerDomain() { return _serverDomain; }
	public void setServerDomain(String value) { _serverDomain = value; }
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
	/** Description of the availability of this entity. */
	public String getStatus() { return _status; }
	public void setStatus(String value) { _status = value; }
	/** A timeout for the bean. */
	public int getTimeout() { return _timeout; }
	public void setTimeout(int value) { _timeout = value; }
	/** The user portion of this entity's Jabber ID. */
	public String getUser() { return _user; }
	public void setUser(String value) { _user = value; }
	/** Gets or sets the domain value used for Jabber IDs. */
	public String getUserDomain() { return _userDomain; }
	public void setUserDomain(String value) { _userDomain = value; }
	/** Collection of named registration fields. Read-only: the stand-in keeps the default. */
	public Object getUserInfo() { return _userInfo; }
}
