/*
 * Stand-in for the Webform bean (an HTML form poster), which is not in the project: only
 * WebformBeanInfo and the Webform property editors name it. It has exactly the properties
 * WebformBeanInfo describes, each holding the value set (read-only ones keep their default); it
 * talks to no server.
 */
package teltetix;

import standin.teltetixbeans.HttpBeanBase;

/**
 * Stand-in for an HTML form poster: the properties WebformBeanInfo describes, with nothing
 * behind them. The BeanInfo names no types; the pom.xml of this module says how they were
 * chosen.
 */
public class Webform extends HttpBeanBase {

	private String _contentType;
	private int _encoding;
	private Object _formVars;
	private String _from;
	private String _statusLine;
	private String _URL;

	/** Content type for posts and puts. */
	public String getContentType() { return _contentType; }
	public void setContentType(String value) { _contentType = value; }
	/** The encoding type for the form data. */
	public int getEncoding() { return _encoding; }
	public void setEncoding(int value) { _encoding = value; }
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
