/*
 * Stand-in for the Rest bean (a REST client), which is not in the project: only RestBeanInfo
 * and the Rest property editors name it. It has exactly the properties RestBeanInfo describes,
 * each holding the value set (read-only ones keep their default); it talks to no server.
 */
package teltetix;

/**
 * Stand-in for a REST client: the properties RestBeanInfo describes, with nothing behind them.
 * The BeanInfo names no types; the pom.xml of this module says how they were chosen.
 */
public class Rest {

	private String _accept;
	private String _authorization;
	private int _authScheme;
	private boolean _buildDOM;
	private boolean _connected;
	private String _contentType;
	private Object _cookies;
	private Object _firewall;
	private int _followRedirects;
	private String _from;
	private String _HTTPMethod;
	private boolean _idle;
	private String _ifModifiedSince;
	private String _localFile;
	private String _localHost;
	private Object _namespaces;
	private String _otherHeaders;
	private Object _parsedHeaders;
	private String _password;
	private String _postData;
	private Object _proxy;
	private String _referer;
	private Object _SSLAcceptServerCert;
	private Object _SSLCert;
	private Object _SSLServerCert;
	private String _statusLine;
	private int _timeout;
	private String _transferredData;
	private int _transferredDataLimit;
	private String _transferredHeaders;
	private String _URL;
	private String _user;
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
	private String _runtimeLicense;

	/**
	 * The product text AboutPropertyEditor shows; that class sits in the module that depends on
	 * this one, so the text is repeated here.
	 */
	public String getAbout() { return "TelteTix 2020 [Build 7350]"; }

	/**
	 * The argument is ignored, as in the beans of the project.
	 */
	public void setAbout(String s) { }

	/**
	 * The runtime licence key set, or "" when none is set. The machine-key look-up of the beans of
	 * the project (RuntimeLicense.checkMachineKey) sits in the module that depends on this one.
	 */
	public String getRuntimeLicense() { return (_runtimeLicense == null) ? "" : _runtimeLicense; }

	/**
	 * Null or empty input keeps the current key; "-" clears it.
	 */
	public void setRuntimeLicense(String runtimeKey) {
		if (runtimeKey != null && runtimeKey.length() > 0) _runtimeLicense = runtimeKey;
		if ("-".equals(runtimeKey)) _runtimeLicense = null;
	}

	/** A list of acceptable MIME types for the request. */
	public String getAccept() { return _accept; }
	public void setAccept(String value) { _accept = value; }
	/** The Authorization string to be sent to the server. */
	public String getAuthorization() { return _authorization; }
	public void setAuthorization(String value) { _authorization = value; }
	/** The authentication scheme to use when server authorization is required. */
	public int getAuthScheme() { return _authScheme; }
	public void setAuthScheme(int value) { _authScheme = value; }
	/** When True, an internal object model of the XML document is created. */
	public boolean isBuildDOM() { return _buildDOM; }
	public void setBuildDOM(boolean value) { _buildDOM = value; }
	/** Shows whether the bean is connected. */
	public boolean isConnected() { return _connected; }
	public void setConnected(boolean value) { _connected = value; }
	/** Content type for posts and puts. */
	public String getContentType() { return _contentType; }
	public void setContentType(String value) { _contentType = value; }
	/** Collection of cookies. Read-only: the stand-in keeps the default. */
	public Object getCookies() { return _cookies; }
	/** A set of properties related to firewall access. */
	public Object getFirewall() { return _firewall; }
	public void setFirewall(Object value) { _firewall = value; }
	/** Determines what happens when the server issues a redirect. */
	public int getFollowRedirects() { return _followRedirects; }
	public void setFollowRedirects(int value) { _followRedirects = value; }
	/** The email address of the HTTP agent (optional). */
	public String getFrom() { return _from; }
	public void setFrom(String value) { _from = value; }
	/** The HTTP method used for the request. */
	public String getHTTPMethod() { return _HTTPMethod; }
	public void setHTTPMethod(String value) { _HTTPMethod = value; }
	/** The current status of the bean. Read-only: the stand-in keeps the default. */
	public boolean isIdle() { return _idle; }
	/** A date determining the maximum age of the desired document. */
	public String getIfModifiedSince() { return _ifModifiedSince; }
	public void setIfModifiedSince(String value) { _ifModifiedSince = value; }
	/** The path to a local file for downloading.  If the file exists, it is overwritten. */
	public String getLocalFile() { return _localFile; }
	public void setLocalFile(String value) { _localFile = value; }
	/** The name of the local host or user-assigned IP interface through which connections are initiated or accepted. */
	public String getLocalHost() { return _localHost; }
	public void setLocalHost(String value) { _localHost = value; }
	/** A collection of namespaces in the current stack. Read-only: the stand-in keeps the default. */
	public Object getNamespaces() { return _namespaces; }
	/** Other headers as determined by the user (optional). */
	public String getOtherHeaders() { return _otherHeaders; }
	public void setOtherHeaders(String value) { _otherHeaders = value; }
	/** Collection of headers returned from the last request. Read-only: the stand-in keeps the default. */
	public Object getParsedHeaders() { return _parsedHeaders; }
	/** A password if authentication is to be used. */
	public String getPassword() { return _password; }
	public void setPassword(String value) { _password = value; }
	/** The data to post with the URL if the POST method is used. */
	public String getPostData() { return _postData; }
	public void setPostData(String value) { _postData = value; }
	/** A set of properties related to proxy access. */
	public Object getProxy() { return _proxy; }
	public void setProxy(Object value) { _proxy = value; }
	/** Referer URL/document (optional). */
	public String getReferer() { return _referer; }
	public void setReferer(String value) { _referer = value; }
	/** Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate. */
	public Object getSSLAcceptServerCert() { return _SSLAcceptServerCert; }
	public void setSSLAcceptServerCert(Object value) { _SSLAcceptServerCert = value; }
	/** The certificate to be used during SSL negotiation. */
	public Object getSSLCert() { return _SSLCert; }
	public void setSSLCert(Object value) { _SSLCert = value; }
	/** The server certificate for the last established connection. Read-only: the stand-in keeps the default. */
	public Object getSSLServerCert() { return _SSLServerCert; }
	/** The first line of the last server response. Read-only: the stand-in keeps the default. */
	public String getStatusLine() { return _statusLine; }
	/** A timeout for the bean. */
	public int getTimeout() { return _timeout; }
	public void setTimeout(int value) { _timeout = value; }
	/** The contents of the last response from the server. Read-only: the stand-in keeps the default. */
	public String getTransferredData() { return _transferredData; }
	/** The maximum of bytes of data to be transferred. */
	public int getTransferredDataLimit() { return _transferredDataLimit; }
	public void setTransferredDataLimit(int value) { _transferredDataLimit = value; }
	/** The full set of headers as received from the server. Read-only: the stand-in keeps the default. */
	public String getTransferredHeaders() { return _transferredHeaders; }
	/** The URL to which information is posted. */
	public String getURL() { return _URL; }
	public void setURL(String value) { _URL = value; }
	/** A user name if authentication is to be used. */
	public String getUser() { return _user; }
	public void setUser(String value) { _user = value; }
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
