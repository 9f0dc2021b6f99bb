/*
 * Stand-in for the Imap bean (an IMAP mail client), which is not in the project: only
 * ImapBeanInfo and the Imap property editors name it. It has exactly the properties
 * ImapBeanInfo describes, each holding the value set (read-only ones keep their default); it
 * talks to no server.
 */
package teltetix;

import standin.teltetixbeans.BeanBase;

/**
 * Stand-in for an IMAP mail client: the properties ImapBeanInfo describes, with nothing behind
 * them. The BeanInfo names no types; the pom.xml of this module says how they were chosen.
 */
public class Imap extends BeanBase {

	private int _authMechanism;
	private boolean _autoDecodeParts;
	private String _command;
	private boolean _connected;
	private int _endByte;
	private Object _firewall;
	private boolean _idle;
	private String _lastReply;
	private String _localFile;
	private String _localHost;
	private String _mailbox;
	private String _mailboxFlags;
	private Object _mailboxList;
	private int _mailPort;
	private String _mailServer;
	private String _message;
	private String _messageContentEncoding;
	private String _messageContentType;
	private int _messageCount;
	private String _messageDate;
	private String _messageDeliveryTime;
	private String _messageFlags;
	private String _messageFrom;
	private Object _messageHeaders;
	private String _messageHeadersString;
	private String _messageId;
	private Object _messageInfo;
	private String _messageInReplyTo;
	private String _messageNetId;
	private Object _messageParts;
	private Object _messageRecipients;
	private String _messageReplyTo;
	private String _messageSender;
	private String _messageSet;
	private int _messageSize;
	private String _messageSubject;
	private String _messageText;
	private boolean _overwrite;
	private String _password;
	private boolean _peekMode;
	private int _recentMessageCount;
	private String _sortCriteria;
	private Object _SSLAcceptServerCert;
	private Object _SSLCert;
	private boolean _SSLEnabled;
	private Object _SSLServerCert;
	private int _SSLStartMode;
	private int _startByte;
	private int _timeout;
	private boolean _UIDMode;
	private String _UIDValidity;
	private String _user;

	/** The authentication mechanism to be used when connecting to the mail server. */
	public int getAuthMechanism() { return _authMechanism; }
	public void setAuthMechanism(int value) { _authMechanism = value; }
	/** Determines whether to automatically decode message parts. */
	public boolean isAutoDecodeParts() { return _autoDecodeParts; }
	public void setAutoDecodeParts(boolean value) { _autoDecodeParts = value; }
	/** Can be used to send additional commands directly to the server. Write-only: the stand-in keeps the value set. */
	public void setCommand(String value) { _command = value; }
	/** Shows whether the bean is connected. */
	public boolean isConnected() { return _connected; }
	public void setConnected(boolean value) { _connected = value; }
	/** The byte index of the position where the transfer should end. */
	public int getEndByte() { return _endByte; }
	public void setEndByte(int value) { _endByte = value; }
	/** A set of properties related to firewall access. */
	public Object getFirewall() { return _firewall; }
	public void setFirewall(Object value) { _firewall = value; }
	/** The current status of the bean. Read-only: the stand-in keeps the default. */
	public boolean isIdle() { return _idle; }
	/** The last reply from the server. Read-only: the stand-in keeps the default. */
	public String getLastReply() { return _lastReply; }
	/** The path to a local file for downloading the message body.  If the file exists, it is overwritten (optional). */
	public String getLocalFile() { return _localFile; }
	public void setLocalFile(String value) { _localFile = value; }
	/** The name of the local host or user-assigned IP interface through which connections are initiated or accepted. */
	public String getLocalHost() { return _localHost; }
	public void setLocalHost(String value) { _localHost = value; }
	/** Name of the mailbox selected on the server. */
	public String getMailbox() { return _mailbox; }
	public void setMailbox(String value) { _mailbox = value; }
	/** Defines flags in the selected mailbox. Read-only: the stand-in keeps the default. */
	public String getMailboxFlags() { return _mailboxFlags; }
	/** Collection of mailboxes listed by the server. Read-only: the stand-in keeps the default. */
	public Object getMailboxList() { return _mailboxList; }
	/** The port of the IMAP server (default is 143). */
	public int getMailPort() { return _mailPort; }
	public void setMailPort(int value) { _mailPort = value; }
	/** The name or address of the mail server (IMAP server). */
	public String getMailServer() { return _mailServer; }
	public void setMailServer(String value) { _mailServer = value; }
	/** Provides the raw message content. */
	public String getMessage() { return _message; }
	public void setMessage(String value) { _message = value; }
	/** The ContentEncoding of the selected message. Read-only: the stand-in keeps the default. */
	public String getMessageContentEncoding() { return _messageContentEncoding; }
	/** The ContentType of the message. Read-only: the stand-in keeps the default. */
	public String getMessageContentType() { return _messageContentType; }
	/** The total number of messages on the Mailbox . Read-only: the stand-in keeps the default. */
	public int getMessageCount() { return _messageCount; }
	/** The time the message was created. Read-only: the stand-in keeps the default. */
	public String getMessageDate() { return _messageDate; }
	/** The time the message was delivered to the mail server. Read-only: the stand-in keeps the default. */
	public String getMessageDeliveryTime() { return _messageDeliveryTime; }
	/** Contains the flags of the current message. */
	public String getMessageFlags() { return _messageFlags; }
	public void setMessageFlags(String value) { _messageFlags = value; }
	/** The address of the author of the message. Read-only: the stand-in keeps the default. */
	public String getMessageFrom() { return _messageFrom; }
	/** Collection of RFC822-encoded headers of the message. Read-only: the stand-in keeps the default. */
	public Object getMessageHeaders() { return _messageHeaders; }
	/** String version of RFC822-encoded headers of the message. */
	public String getMessageHeadersString() { return _messageHeadersString; }
	public void setMessageHeadersString(String value) { _messageHeadersString = value; }
	/** The message identifier of the current message. Read-only: the stand-in keeps the default. */
	public String getMessageId() { return _messageId; }
	/** Collection of messages retrieved by FetchMessageInfo . Read-only: the stand-in keeps the default. */
	public Object getMessageInfo() { return _messageInfo; }
	/** The unique message identifier of the message this one is in reply to. Read-only: the stand-in keeps the default. */
	public String getMessageInReplyTo() { return _messageInReplyTo; }
	/** The globally unique identifier of the message. Read-only: the stand-in keeps the default. */
	public String getMessageNetId() { return _messageNetId; }
	/** Collection of message parts collected by FetchMessageInfo . Read-only: the stand-in keeps the default. */
	public Object getMessageParts() { return _messageParts; }
	/** Collection of recipients for the current message. Read-only: the stand-in keeps the default. */
	public Object getMessageRecipients() { return _messageRecipients; }
	/** Email address(s) where replies to the message should be sent. Read-only: the stand-in keeps the default. */
	public String getMessageReplyTo() { return _messageReplyTo; }
	/** The address of the sender of the message. Read-only: the stand-in keeps the default. */
	public String getMessageSender() { return _messageSender; }
	/** The set of messages to operate on. */
	public String getMessageSet() { return _messageSet; }
	public void setMessageSet(String value) { _messageSet = value; }
	/** The size of the selected message. Read-only: the stand-in keeps the default. */
	public int getMessageSize() { return _messageSize; }
	/** The subject of the message. Read-only: the stand-in keeps the default. */
	public String getMessageSubject() { return _messageSubject; }
	/** The body of the retrieved message. */
	public String getMessageText() { return _messageText; }
	public void setMessageText(String value) { _messageText = value; }
	/** Indicates whether or not the bean should overwrite files during transfer. */
	public boolean isOverwrite() { return _overwrite; }
	public void setOverwrite(boolean value) { _overwrite = value; }
	/** The password used to authenticate to the MailServer . */
	public String getPassword() { return _password; }
	public void setPassword(String value) { _password = value; }
	/** When set to True, the message Seen flag is not changed during reading. */
	public boolean isPeekMode() { return _peekMode; }
	public void setPeekMode(boolean value) { _peekMode = value; }
	/** Number of new messages in the Mailbox . Read-only: the stand-in keeps the default. */
	public int getRecentMessageCount() { return _recentMessageCount; }
	/** Sorts criteria to use for message retrieval operations. */
	public String getSortCriteria() { return _sortCriteria; }
	public void setSortCriteria(String value) { _sortCriteria = value; }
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
	/** The byte index of the position where the transfer should start. */
	public int getStartByte() { return _startByte; }
	public void setStartByte(int value) { _startByte = value; }
	/** A timeout for the bean. */
	public int getTimeout() { return _timeout; }
	public void setTimeout(int value) { _timeout = value; }
	/** If true, permanent message identifiers are used instead of the default temporary identifiers. */
	public boolean isUIDMode() { return _UIDMode; }
	public void setUIDMode(boolean value) { _UIDMode = value; }
	/** The UIDValidity parameter sent from the server in response to SelectMailbox command. Read-only: the stand-in keeps the default. */
	public String getUIDValidity() { return _UIDValidity; }
	/** The user name used to authenticate to the MailServer . */
	public String getUser() { return _user; }
	public void setUser(String value) { _user = value; }
}
