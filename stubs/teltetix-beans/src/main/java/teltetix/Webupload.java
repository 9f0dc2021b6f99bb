/*
 * Stand-in for the Webupload bean (an HTTP file uploader), which is not in the project: only
 * WebuploadBeanInfo and the Webupload property editors name it. It has exactly the properties
 * WebuploadBeanInfo describes, each holding the value set (read-only ones keep their default);
 * it talks to no server.
 */
package teltetix;

import standin.teltetixbeans.HttpBeanBase;

/**
 * Stand-in for an HTTP file uploader: the properties WebuploadBeanInfo describes, with nothing
 * behind them. The BeanInfo names no types; the pom.xml of this module says how they were
 * chosen.
 */
public class Webupload extends HttpBeanBase {

	private String _contentType;
	private Object _fileVars;
	private Object _formVars;
	private String _from;
	private String _statusLine;
	private String _URL;

	/** Content type for posts and puts. */
	public String getContentType() { return _contentType; }
	public void setContentType(String value) { _contentType = value; }
	/** File variables for the current request. Read-only: the stand-in keeps the default. */
	public Object getFileVars() { return _fileVars; }
	/** Form variables for the current request. Read-only: the stand-in keeps the default. */
	public Object getFormVars() { return _formVars; }
	/** The email address of the HTTP agent (optional). */
	public String getFrom() { return _from; }
	public void setFrom(String value) { _from = value; }
	/** The first line of the last server response. Read-only: the stand-in keeps the default. */
	public String getStatusLine() { return _statusLine; }
	/** The URL to post information to. */
	public String getURL() { return _URL; }
	public void setURL(String value) { _URL = value; }
}
