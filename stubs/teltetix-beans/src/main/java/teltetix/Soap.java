/*
 * Stand-in for the Soap bean (a SOAP client), which is not in the project: only SoapBeanInfo
 * and the Soap property editors name it. It has exactly the properties SoapBeanInfo describes,
 * each holding the value set (read-only ones keep their default); it talks to no server.
 */
package teltetix;

/**
 * Stand-in for a SOAP client: the properties SoapBeanInfo describes, with nothing behind them.
 * The BeanInfo names no types; the pom.xml of this module says how they were chosen.
 */
public class Soap {

	private String _accept;
	private String _actionURI;
	private String _authorization;
	private int _authScheme;
	private boolean _connected;
	private String _contentType;
	private Object _cookies;
	private String _faultActor;
	private String _faultCode;
	private String _faultString;
	private Object _firewall;
	private int _followRedirects;
	private boolean _idle;
	private String _ifModifiedSince;
	private String _localFile;
	private String _localHost;
	private String _method;
	private String _methodURI;
	private Object _namespaces;
	private String _otherHeaders;
	private Object _params;
	private Object _parsedHeaders;
	private String _password;
	private String _pragma;
	private Object _proxy;
	private String _referer;
	private String _returnValue;
	private String _SOAPEncoding;
	private String _SOAPHeader;
	private String _SOAPPacket;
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
	private int _valueFormat;
	private Object _XAttributes;
	private Object _XChildren;
	private String _XElement;
	private String _XNamespace;
	private String _XParent;
	private String _XPath;
	private String _XPrefix;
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
	/** The value of the SOAP-Action header. */
	public String getActionURI() { return _actionURI; }
	public void setActionURI(String value) { _actionURI = value; }
	/** The Authorization string to be sent to the server. */
	public String getAuthorization() { return _authorization; }
	public void setAuthorization(String value) { _authorization = value; }
	/** The authentication scheme to use when server authorization is required. */
	public int getAuthScheme() { return _authScheme; }
	public void setAuthScheme(int value) { _authScheme = value; }
	/** Shows whether the bean is connected. */
	public boolean isConnected() { return _connected; }
	public void setConnected(boolean value) { _connected = value; }
	/** Content type for SOAP request data. */
	public String getContentType() { return _contentType; }
	public void setContentType(String value) { _contentType = value; }
	/** Collection of cookies. Read-only: the stand-in keeps the default. */
	public Object getCookies() { return _cookies; }
	/** Actor of any faults returned by the SOAP server. Read-only: the stand-in keeps the default. */
	public String getFaultActor() { return _faultActor; }
	/** Code of any faults returned by the SOAP server. Read-only: the stand-in keeps the default. */
	public String getFaultCode() { return _faultCode; }
	/** Textual description of any faults returned by the SOAP server. Read-only: the stand-in keeps the default. */
	public String getFaultString() { return _faultString; }
	/** A set of properties related to firewall access. */
	public Object getFirewall() { return _firewall; }
	public void setFirewall(Object value) { _firewall = value; }
	/** Determines what happens when the server issues a redirect. */
	public int getFollowRedirects() { return _followRedirects; }
	public void setFollowRedirects(int value) { _followRedirects = value; }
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
	/** The remote Method . */
	public String getMethod() { return _method; }
	public void setMethod(String value) { _method = value; }
	/** The URI corresponding to the SOAP Method . */
	public String getMethodURI() { return _methodURI; }
	public void setMethodURI(String value) { _methodURI = value; }
	/** A collection of namespaces in the current stack. Read-only: the stand-in keeps the default. */
	public Object getNamespaces() { return _namespaces; }
	/** Other headers as determined by the user (optional). */
	public String getOtherHeaders() { return _otherHeaders; }
	public void setOtherHeaders(String value) { _otherHeaders = value; }
	/** A collection of parameters for the SOAP Method . Read-only: the stand-in keeps the default. */
	public Object getParams() { return _params; }
	/** Collection of headers returned from the last request. Read-only: the stand-in keeps the default. */
	public Object getParsedHeaders() { return _parsedHeaders; }
	/** A password if authentication is to be used. */
	public String getPassword() { return _password; }
	public void setPassword(String value) { _password = value; }
	/** A browser/server specific header line (optional). */
	public String getPragma() { return _pragma; }
	public void setPragma(String value) { _pragma = value; }
	/** A set of properties related to proxy access. */
	public Object getProxy() { return _proxy; }
	public void setProxy(Object value) { _proxy = value; }
	/** Referer URL/document (optional). */
	public String getReferer() { return _referer; }
	public void setReferer(String value) { _referer = value; }
	/** Value returned by the SOAP Method . Read-only: the stand-in keeps the default. */
	public String getReturnValue() { return _returnValue; }
	/** The type of SOAP Encoding used for SOAP requests. */
	public String getSOAPEncoding() { return _SOAPEncoding; }
	public void setSOAPEncoding(String value) { _SOAPEncoding = value; }
	/** Contents of the optional SOAP header sent to the server. */
	public String getSOAPHeader() { return _SOAPHeader; }
	public void setSOAPHeader(String value) { _SOAPHeader = value; }
	/** Full contents of the SOAP packet. */
	public String getSOAPPacket() { return _SOAPPacket; }
	public void setSOAPPacket(String value) { _SOAPPacket = value; }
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
	/** The maximum of data to be transferred. */
	public int getTransferredDataLimit() { return _transferredDataLimit; }
	public void setTransferredDataLimit(int value) { _transferredDataLimit = value; }
	/** The full set of headers as received from the server. Read-only: the stand-in keeps the default. */
	public String getTransferredHeaders() { return _transferredHeaders; }
	/** The URL to fetch. */
	public String getURL() { return _URL; }
	public void setURL(String value) { _URL = value; }
	/** A user name if authentication is to be used. */
	public String getUser() { return _user; }
	public void setUser(String value) { _user = value; }
	/** Format of data returned or set. */
	public int getValueFormat() { return _valueFormat; }
	public void setValueFormat(int value) { _valueFormat = value; }
	/** A collection of attributes of the current element. Read-only: the stand-in keeps the default. */
	public Object getXAttributes() { return _XAttributes; }
	/** Collection of child elements of the current element. Read-only: the stand-in keeps the default. */
	public Object getXChildren() { return _XChildren; }
	/** The name of the element pointed to by XPath . Read-only: the stand-in keeps the default. */
	public String getXElement() { return _XElement; }
	/** The namespace of the element pointed to by XPath . Read-only: the stand-in keeps the default. */
	public String getXNamespace() { return _XNamespace; }
	/** The parent of the element pointed to by XPath . Read-only: the stand-in keeps the default. */
	public String getXParent() { return _XParent; }
	/** A path into the SOAPPacket received by the server. */
	public String getXPath() { return _XPath; }
	public void setXPath(String value) { _XPath = value; }
	/** The prefix of the element pointed to by XPath . Read-only: the stand-in keeps the default. */
	public String getXPrefix() { return _XPrefix; }
	/** The text of the element pointed to by XPath . Read-only: the stand-in keeps the default. */
	public String getXText() { return _XText; }
}
