/*
 * Stand-in for the Rest bean (a REST client), which is not in the project: only RestBeanInfo
 * and the Rest property editors name it. It has exactly the properties RestBeanInfo describes,
 * each holding the value set (read-only ones keep their default); it talks to no server.
 */
package teltetix;

import standin.teltetixbeans.HttpBeanBase;

/**
 * Stand-in for a REST client: the properties RestBeanInfo describes, with nothing behind them.
 * The BeanInfo names no types; the pom.xml of this module says how they were chosen.
 */
public class Rest extends HttpBeanBase {

	private boolean _buildDOM;
	private String _contentType;
	private String _from;
	private String _HTTPMethod;
	private String _ifModifiedSince;
	private Object _namespaces;
	private String _postData;
	private String _statusLine;
	private String _URL;
	private boolean _validate;
	private Object _XAttributes;
	private Object _XChildren;
	private String _XElement;
	private String _XErrorPath;
	private String _XNamespace;
	private String _XParent;
	private String _XPath;
	private String _XPrefix;
	private String _XSubTree;
	private String _XText;

	/** When True, an internal object model of the XML document is created. */
	public boolean isBuildDOM() { return _buildDOM; }
	public void setBuildDOM(boolean value) { _buildDOM = value; }
	/** Content type for posts and puts. */
	public String getContentType() { return _contentType; }
	public void setContentType(String value) { _contentType = value; }
	/** The email address of the HTTP agent (optional). */
	public String getFrom() { return _from; }
	public void setFrom(String value) { _from = value; }
	/** The HTTP method used for the request. */
	public String getHTTPMethod() { return _HTTPMethod; }
	public void setHTTPMethod(String value) { _HTTPMethod = value; }
	/** A date determining the maximum age of the desired document. */
	public String getIfModifiedSince() { return _ifModifiedSince; }
	public void setIfModifiedSince(String value) { _ifModifiedSince = value; }
	/** A collection of namespaces in the current stack. Read-only: the stand-in keeps the default. */
	public Object getNamespaces() { return _namespaces; }
	/** The data to post with the URL if the POST method is used. */
	public String getPostData() { return _postData; }
	public void setPostData(String value) { _postData = value; }
	/** The first line of the last server response. Read-only: the stand-in keeps the default. */
	public String getStatusLine() { return _statusLine; }
	/** The URL to which information is posted. */
	public String getURL() { return _URL; }
	public void setURL(String value) { _URL = value; }
	/** When True, the parser checks that the document consists of well-formed XML. */
	public boolean isValidate() { return _validate; }
	public void setValidate(boolean value) { _validate = value; }
	/** A collection of attributes of the current element. Read-only: the stand-in keeps the default. */
	public Object getXAttributes() { return _XAttributes; }
	/** Collection of child elements of the current element. Read-only: the stand-in keeps the default. */
	public Object getXChildren() { return _XChildren; }
	/** The name of the current element. Read-only: the stand-in keeps the default. */
	public String getXElement() { return _XElement; }
	/** An XPath to check the server response for errors. */
	public String getXErrorPath() { return _XErrorPath; }
	public void setXErrorPath(String value) { _XErrorPath = value; }
	/** The namespace of the current element. Read-only: the stand-in keeps the default. */
	public String getXNamespace() { return _XNamespace; }
	/** The parent of the current element. Read-only: the stand-in keeps the default. */
	public String getXParent() { return _XParent; }
	/** Provides a way to point to a specific element in the response. */
	public String getXPath() { return _XPath; }
	public void setXPath(String value) { _XPath = value; }
	/** The prefix of the current element. Read-only: the stand-in keeps the default. */
	public String getXPrefix() { return _XPrefix; }
	/** A snapshot of the current element in the document. Read-only: the stand-in keeps the default. */
	public String getXSubTree() { return _XSubTree; }
	/** The text of the current element. Read-only: the stand-in keeps the default. */
	public String getXText() { return _XText; }
}
