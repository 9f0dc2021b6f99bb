/*
 * Stand-in for the Pop bean (a POP3 mail client), which is not in the project: only PopBeanInfo
 * and the Pop property editors name it. It has exactly the properties PopBeanInfo describes,
 * each holding the value set (read-only ones keep their default); it talks to no server.
 */
package teltetix;

import standin.teltetixbeans.BeanBase;

/**
 * Stand-in for a POP3 mail client: the properties PopBeanInfo describes, with nothing behind
 * them. The BeanInfo names no types; the pom.xml of this module says how they were chosen.
 */
public class Pop extends BeanBase {

	private int _authMechanism;
	private String _command;
	private boolean _connected;
	private Object _firewall;
	private boolean _idle;
	private boolean _includeHeaders;
	private String _lastReply;
	private String _localFile;
	private String _localHost;
	private int _mailPort;
	private String _mailServer;
	private int _maxLines;
	private String _message;
	private String _messageCc;
	private int _messageCount;
	private String _messageDate;
	private String _messageFrom;
	private Object _messageHeaders;
	private String _messageHeadersString;
	private int _messageNumber;
	private Object _messageRecipients;
	private String _messageReplyTo;
	private int _messageSize;
	private String _messageSubject;
	private String _messageText;
	private String _messageTo;
	private String _messageUID;
	private String _password;
	private Object _SSLAcceptServerCert;
	private Object _SSLCert;
	private boolean _SSLEnabled;
	private Object _SSLServerCert;
	private int _SSLStartMode;
	private int _timeout;
	private int _totalSize;
	private String _user;

	/** The authentication mechanism to be used when connecting to the mail server. */
	public int getAuthMechanism() { return _authMechanism; }
	public void setAuthMechanism(int value) { _authMechanism = value; }
	/** Used to send additional commands directly to the server. Write-only: the stand-in keeps the value set. */
	public void setCommand(String value) { _command = value; }
	/** Shows whether the bean is connected. */
	public boolean isConnected() { return _connected; }
	public void setConnected(boolean value) { _connected = value; }
	/** A set of properties related to firewall access. */
	public Object getFirewall() { return _firewall; }
	public void setFirewall(Object value) { _firewall = value; }
	/** The current status of the bean. Read-only: the stand-in keeps the default. */
	public boolean isIdle() { return _idle; }
	/** Instructs the bean to include the headers in the MessageText and LocalFile. */
	public boolean isIncludeHeaders() { return _includeHeaders; }
	public void setIncludeHeaders(boolean value) { _includeHeaders = value; }
	/** The last reply from the server. Read-only: the stand-in keeps the default. */
	public String getLastReply() { return _lastReply; }
	/** The path to a local file for downloading the message body.  If the file exists, it is overwritten (optional). */
	public String getLocalFile() { return _localFile; }
	public void setLocalFile(String value) { _localFile = value; }
	/** The name of the local host or user-assigned IP interface through which connections are initiated or accepted. */
	public String getLocalHost() { return _localHost; }
	public void setLocalHost(String value) { _localHost = value; }
	/** The server port for POP (default 110). */
	public int getMailPort() { return _mailPort; }
	public void setMailPort(int value) { _mailPort = value; }
	/** The name or address of a mail server (internet post office server). */
	public String getMailServer() { return _mailServer; }
	public void setMailServer(String value) { _mailServer = value; }
	/** The maximum number of message lines besides headers to retrieve. */
	public int getMaxLines() { return _maxLines; }
	public void setMaxLines(int value) { _maxLines = value; }
	/** Provides the raw message content. Read-only: the stand-in keeps the default. */
	public String getMessage() { return _message; }
	/** The value of the CC header of the last retrieved message. Read-only: the stand-in keeps the default. */
	public String getMessageCc() { return _messageCc; }
	/** The number of messages in the mailbox. Read-only: the stand-in keeps the default. */
	public int getMessageCount() { return _messageCount; }
	/** The value of the date header of the last retrieved message. Read-only: the stand-in keeps the default. */
	public String getMessageDate() { return _messageDate; }
	/** The value of the from header of the last retrieved message. Read-only: the stand-in keeps the default. */
	public String getMessageFrom() { return _messageFrom; }
	/** Collection of the message headers as retrieved from the server. Read-only: the stand-in keeps the default. */
	public Object getMessageHeaders() { return _messageHeaders; }
	/** A string representation of the full headers of the message as retrieved from the server. Read-only: the stand-in keeps the default. */
	public String getMessageHeadersString() { return _messageHeadersString; }
	/** Current (selected) message. */
	public int getMessageNumber() { return _messageNumber; }
	public void setMessageNumber(int value) { _messageNumber = value; }
	/** A collection of recipients for the current message. Read-only: the stand-in keeps the default. */
	public Object getMessageRecipients() { return _messageRecipients; }
	/** The value of the Reply-To header of the last retrieved message. Read-only: the stand-in keeps the default. */
	public String getMessageReplyTo() { return _messageReplyTo; }
	/** The size in bytes of the current message. Read-only: the stand-in keeps the default. */
	public int getMessageSize() { return _messageSize; }
	/** The value of the Subject header of the last retrieved message. Read-only: the stand-in keeps the default. */
	public String getMessageSubject() { return _messageSubject; }
	/** The full text of the message as retrieved from the server. Read-only: the stand-in keeps the default. */
	public String getMessageText() { return _messageText; }
	/** The value of the To header of the last retrieved message. Read-only: the stand-in keeps the default. */
	public String getMessageTo() { return _messageTo; }
	/** The unique identifier of the message as specified by the server. Read-only: the stand-in keeps the default. */
	public String getMessageUID() { return _messageUID; }
	/** The password for the mailbox user. */
	public String getPassword() { return _password; }
	public void setPassword(String value) { _password = value; }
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
	/** Cumulative size in bytes of messages in the mailbox (including headers). Read-only: the stand-in keeps the default. */
	public int getTotalSize() { return _totalSize; }
	/** The user identifier for the mailbox. */
	public String getUser() { return _user; }
	public void setUser(String value) { _user = value; }
}
