/*
 * Stand-in for the Http bean (an HTTP client), which is not in the project: only HttpBeanInfo
 * and the Http property editors name it. It has exactly the properties HttpBeanInfo describes,
 * each holding the value set (read-only ones keep their default); it talks to no server.
 */
package teltetix;

import standin.teltetixbeans.HttpBeanBase;

/**
 * Stand-in for an HTTP client: the properties HttpBeanInfo describes, with nothing behind them.
 * The BeanInfo names no types; the pom.xml of this module says how they were chosen.
 */
public class Http extends HttpBeanBase {

	private boolean _allowHTTPCompression;
	private String _attachedFile;
	private String _contentType;
	private String _from;
	private String _HTTPMethod;
	private String _HTTPVersion;
	private String _ifModifiedSince;
	private String _postData;
	private String _pragma;
	private String _range;
	private String _statusLine;
	private String _URL;
	private String _URLPath;
	private int _URLPort;
	private String _URLScheme;
	private String _URLServer;

	/** Enables HTTP compression for receiving data. */
	public boolean isAllowHTTPCompression() { return _allowHTTPCompression; }
	public void setAllowHTTPCompression(boolean value) { _allowHTTPCompression = value; }
	/** A file to append to PostData if the POST or PUT methods are used. */
	public String getAttachedFile() { return _attachedFile; }
	public void setAttachedFile(String value) { _attachedFile = value; }
	/** Content type for posts and puts. */
	public String getContentType() { return _contentType; }
	public void setContentType(String value) { _contentType = value; }
	/** The email address of the HTTP agent (optional). */
	public String getFrom() { return _from; }
	public void setFrom(String value) { _from = value; }
	/** The HTTP method used for the request. */
	public String getHTTPMethod() { return _HTTPMethod; }
	public void setHTTPMethod(String value) { _HTTPMethod = value; }
	/** The HTTP Version used by the bean. */
	public String getHTTPVersion() { return _HTTPVersion; }
	public void setHTTPVersion(String value) { _HTTPVersion = value; }
	/** A date determining the maximum age of the desired document. */
	public String getIfModifiedSince() { return _ifModifiedSince; }
	public void setIfModifiedSince(String value) { _ifModifiedSince = value; }
	/** The data to post with the URL if the POST method is used. */
	public String getPostData() { return _postData; }
	public void setPostData(String value) { _postData = value; }
	/** A browser/server specific header line (optional). */
	public String getPragma() { return _pragma; }
	public void setPragma(String value) { _pragma = value; }
	/** The byte-range to be sent to the server. */
	public String getRange() { return _range; }
	public void setRange(String value) { _range = value; }
	/** The first line of the last server response. Read-only: the stand-in keeps the default. */
	public String getStatusLine() { return _statusLine; }
	/** The URL to fetch. */
	public String getURL() { return _URL; }
	public void setURL(String value) { _URL = value; }
	/** The path for the URL. */
	public String getURLPath() { return _URLPath; }
	public void setURLPath(String value) { _URLPath = value; }
	/** The port for the URL. */
	public int getURLPort() { return _URLPort; }
	public void setURLPort(int value) { _URLPort = value; }
	/** The scheme for the URL. */
	public String getURLScheme() { return _URLScheme; }
	public void setURLScheme(String value) { _URLScheme = value; }
	/** The server for the URL. */
	public String getURLServer() { return _URLServer; }
	public void setURLServer(String value) { _URLServer = value; }
}
