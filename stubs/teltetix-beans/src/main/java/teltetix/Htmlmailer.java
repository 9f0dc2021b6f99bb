/*
 * Stand-in for the Htmlmailer bean (an HTML mail sender), which is not in the project: only
 * HtmlmailerBeanInfo and the Htmlmailer property editors name it. It has exactly the properties
 * HtmlmailerBeanInfo describes, each holding the value set (read-only ones keep their default);
 * it talks to no server.
 */
package teltetix;

import standin.teltetixbeans.MailBeanBase;

/**
 * Stand-in for an HTML mail sender: the properties HtmlmailerBeanInfo describes, with nothing
 * behind them. The BeanInfo names no types; the pom.xml of this module says how they were
 * chosen.
 */
public class Htmlmailer extends MailBeanBase {

	private Object _attachments;
	private String _HTMLFile;
	private Object _images;
	private String _messageHTML;
	private boolean _parseHTML;

	/** The paths of files to attach to the message. Read-only: the stand-in keeps the default. */
	public Object getAttachments() { return _attachments; }
	/** The path to a local HTML file. */
	public String getHTMLFile() { return _HTMLFile; }
	public void setHTMLFile(String value) { _HTMLFile = value; }
	/** The embedded images in the HTML message. Read-only: the stand-in keeps the default. */
	public Object getImages() { return _images; }
	/** The HTML version of the message. */
	public String getMessageHTML() { return _messageHTML; }
	public void setMessageHTML(String value) { _messageHTML = value; }
	/** Controls the behavior of the MessageHTML property. */
	public boolean isParseHTML() { return _parseHTML; }
	public void setParseHTML(boolean value) { _parseHTML = value; }
}
