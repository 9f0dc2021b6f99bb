/*
 * Stand-in for the Smtp bean (an SMTP mail sender), which is not in the project: only
 * SmtpBeanInfo and the Smtp property editors name it. It has exactly the properties
 * SmtpBeanInfo describes, each holding the value set (read-only ones keep their default); it
 * talks to no server.
 */
package teltetix;

import standin.teltetixbeans.MailBeanBase;

/**
 * Stand-in for an SMTP mail sender: the properties SmtpBeanInfo describes, with nothing behind
 * them. The BeanInfo names no types; the pom.xml of this module says how they were chosen.
 */
public class Smtp extends MailBeanBase {

	private boolean _allowExtensions;
	private String _message;
	private Object _messageHeaders;
	private String _messageHeadersString;
	private String _returnPath;

	/** A switch allowing the bean to use ESMTP features (SMTP extensions). */
	public boolean isAllowExtensions() { return _allowExtensions; }
	public void setAllowExtensions(boolean value) { _allowExtensions = value; }
	/** Provides a way to set the raw message content. */
	public String getMessage() { return _message; }
	public void setMessage(String value) { _message = value; }
	/** Collection of RFC822-encoded headers of the message. Read-only: the stand-in keeps the default. */
	public Object getMessageHeaders() { return _messageHeaders; }
	/** String representation of RFC822-encoded headers of the message. Read-only: the stand-in keeps the default. */
	public String getMessageHeadersString() { return _messageHeadersString; }
	/** Sets the Return-Path to be used for sending email. */
	public String getReturnPath() { return _returnPath; }
	public void setReturnPath(String value) { _returnPath = value; }
}
