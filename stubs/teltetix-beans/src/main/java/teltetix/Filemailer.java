/*
 * Stand-in for the Filemailer bean (a mail sender with file attachments), which is not in the
 * project: only FilemailerBeanInfo and the Filemailer property editors name it. It has exactly
 * the properties FilemailerBeanInfo describes, each holding the value set (read-only ones keep
 * their default); it talks to no server.
 */
package teltetix;

import standin.teltetixbeans.MailBeanBase;

/**
 * Stand-in for a mail sender with file attachments: the properties FilemailerBeanInfo
 * describes, with nothing behind them. The BeanInfo names no types; the pom.xml of this module
 * says how they were chosen.
 */
public class Filemailer extends MailBeanBase {

	private Object _attachments;

	/** The paths of files to attach to the message. Read-only: the stand-in keeps the default. */
	public Object getAttachments() { return _attachments; }
}
