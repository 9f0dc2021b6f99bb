/*
 * Part of the stand-in for the mail sending beans (teltetix.Filemailer, teltetix.Htmlmailer and
 * teltetix.Smtp, not in the project): the properties their BeanInfos describe alike, written once.
 */
package standin.teltetixbeans;

/**
 * The properties the stand-in mail senders share, each holding the value set (read-only ones keep
 * their default).
 */
public class MailBeanBase extends BeanBase {

	private int _authMechanism;
	private String _BCc;
	private String _cc;
	private String _command;
	private boolean _connected;
	private String _deliveryNotificationTo;
	private Object _firewall;
	private String _from;
	private boolean _idle;
	private int _importance;
	private String _lastReply;
	private String _localHost;
	private int _mailPort;
	private String _mailServer;
	private String _messageDate;
	private String _messageId;
	private Object _messageRecipients;
	private String _messageText;
	private String _otherHeaders;
	private String _password;
	private int _priority;
	private String _readReceiptTo;
	private String _replyTo;
	private String _sendTo;
	private int _sensitivity;
	private Object _SSLAcceptServerCert;
	private Object _SSLCert;
	private boolean _SSLEnabled;
	private Object _SSLServerCert;
	private int _SSLStartMode;
	private String _subject;
	private int _timeout;
	private String _user;

	/** Used when connecting to the mail server. */
	public int getAuthMechanism() { return _authMechanism; }
	public void setAuthMechanism(int value) { _authMechanism = value; }
	/** A comma separated list of addresses for blind carbon copies (optional). */
	public String getBCc() { return _BCc; }
	public void setBCc(String value) { _BCc = value; }
	/** A comma separated list of addresses for blind carbon copies (optional). */
	public String getCc() { return _cc; }
	public void setCc(String value) { _cc = value; }
	/** Used to send additional commands directly to the server. Write-only: the stand-in keeps the value set. */
	public void setCommand(String value) { _command = value; }
	/** Shows whether the bean is connected. */
	public boolean isConnected() { return _connected; }
	public void setConnected(boolean value) { _connected = value; }
	/** Email address to send to which to send a delivery notification. */
	public String getDeliveryNotificationTo() { return _deliveryNotificationTo; }
	public void setDeliveryNotificationTo(String value) { _deliveryNotificationTo = value; }
	/** A set of properties related to firewall access. */
	public Object getFirewall() { return _firewall; }
	public void setFirewall(Object value) { _firewall = value; }
	/** The email address of the sender (required). */
	public String getFrom() { return _from; }
	public void setFrom(String value) { _from = value; }
	/** The current status of the bean. Read-only: the stand-in keeps the default. */
	public boolean isIdle() { return _idle; }
	/** Importance of the mail message (optional). */
	public int getImportance() { return _importance; }
	public void setImportance(int value) { _importance = value; }
	/** The last reply from the server. Read-only: the stand-in keeps the default. */
	public String getLastReply() { return _lastReply; }
	/** The name of the local host or user-assigned IP interface through which connections are initiated or accepted. */
	public String getLocalHost() { return _localHost; }
	public void setLocalHost(String value) { _localHost = value; }
	/** The server port for SMTP (default 25). */
	public int getMailPort() { return _mailPort; }
	public void setMailPort(int value) { _mailPort = value; }
	/** The name or address of a mail server (mail relay). */
	public String getMailServer() { return _mailServer; }
	public void setMailServer(String value) { _mailServer = value; }
	/** Date of the mail message (optional). */
	public String getMessageDate() { return _messageDate; }
	public void setMessageDate(String value) { _messageDate = value; }
	/** The Message Identifier for the message. */
	public String getMessageId() { return _messageId; }
	public void setMessageId(String value) { _messageId = value; }
	/** The collection of recipients of the message. Read-only: the stand-in keeps the default. */
	public Object getMessageRecipients() { return _messageRecipients; }
	/** The full text of the message to send (without headers). */
	public String getMessageText() { return _messageText; }
	public void setMessageText(String value) { _messageText = value; }
	/** An RFC 822 compliant string consisting of extra headers. */
	public String getOtherHeaders() { return _otherHeaders; }
	public void setOtherHeaders(String value) { _otherHeaders = value; }
	/** A password for logon to the MailServer . */
	public String getPassword() { return _password; }
	public void setPassword(String value) { _password = value; }
	/** Priority of the mail message (optional). */
	public int getPriority() { return _priority; }
	public void setPriority(int value) { _priority = value; }
	/** Email address to send a read receipt to. */
	public String getReadReceiptTo() { return _readReceiptTo; }
	public void setReadReceiptTo(String value) { _readReceiptTo = value; }
	/** A mail address to which to reply (optional). */
	public String getReplyTo() { return _replyTo; }
	public void setReplyTo(String value) { _replyTo = value; }
	/** A comma separated list of addresses for destinations (required). */
	public String getSendTo() { return _sendTo; }
	public void setSendTo(String value) { _sendTo = value; }
	/** Sensitivity of the mail message (optional). */
	public int getSensitivity() { return _sensitivity; }
	public void setSensitivity(int value) { _sensitivity = value; }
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
	/** The subject of the mail message (optional). */
	public String getSubject() { return _subject; }
	public void setSubject(String value) { _subject = value; }
	/** A timeout for the bean. */
	public int getTimeout() { return _timeout; }
	public void setTimeout(int value) { _timeout = value; }
	/** A user identifier to login as in the MailServer . */
	public String getUser() { return _user; }
	public void setUser(String value) { _user = value; }
}
