/*
 * Part of the stand-in for the HTTP client beans (teltetix.Atom, Http, Rest, Rss, Soap, Webdav,
 * Webform and Webupload, not in the project): the properties their BeanInfos describe alike,
 * written once.
 */
package standin.teltetixbeans;

/**
 * The properties the stand-in HTTP clients share, each holding the value set (read-only ones keep
 * their default).
 */
public class HttpBeanBase extends BeanBase {

	private String _accept;
	private String _authorization;
	private int _authScheme;
	private boolean _connected;
	private Object _cookies;
	private Object _firewall;
	private int _followRedirects;
	private boolean _idle;
	private String _localFile;
	private String _localHost;
	private String _otherHeaders;
	private Object _parsedHeaders;
	private String _password;
	private Object _proxy;
	private String _referer;
	private Object _SSLAcceptServerCert;
	private Object _SSLCert;
	private Object _SSLServerCert;
	private int _timeout;
	private String _transferredData;
	private int _transferredDataLimit;
	private String _transferredHeaders;
	private String _user;

	/** A list of acceptable MIME types for the request. */
	public String getAccept() { return _accept; }
	public void setAccept(String value) { _accept = value; }
	/** The Authorization string to be sent to the server. */
	public String getAuthorization() { return _authorization; }
	public void setAuthorization(String value) { _authorization = value; }
	/** The authentication scheme to use when server authorization is required. */
	public int getAuthScheme() { return _authScheme; }
	public void setAuthScheme(int value) { _authScheme = value; }
	/** Shows whether the bean is connected. */
	public boolean isConnected() { return _connected; }
	public void setConnected(boolean value) { _connected = value; }
	/** Collection of cookies. Read-only: the stand-in keeps the default. */
	public Object getCookies() { return _cookies; }
	/** A set of properties related to firewall access. */
	public Object getFirewall() { return _firewall; }
	public void setFirewall(Object value) { _firewall = value; }
	/** Determines what happens when the server issues a redirect. */
	public int getFollowRedirects() { return _followRedirects; }
	public void setFollowRedirects(int value) { _followRedirects = value; }
	/** The current status of the bean. Read-only: the stand-in keeps the default. */
	public boolean isIdle() { return _idle; }
	/** The path to a local file for downloading.  If the file exists, it is overwritten. */
	public String getLocalFile() { return _localFile; }
	public void setLocalFile(String value) { _localFile = value; }
	/** The name of the local host or user-assigned IP interface through which connections are initiated or accepted. */
	public String getLocalHost() { return _localHost; }
	public void setLocalHost(String value) { _localHost = value; }
	/** Other headers as determined by the user (optional). */
	public String getOtherHeaders() { return _otherHeaders; }
	public void setOtherHeaders(String value) { _otherHeaders = value; }
	/** Collection of headers returned from the last request. Read-only: the stand-in keeps the default. */
	public Object getParsedHeaders() { return _parsedHeaders; }
	/** A password if authentication is to be used. */
	public String getPassword() { return _password; }
	public void setPassword(String value) { _password = value; }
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
	/** A user name if authentication is to be used. */
	public String getUser() { return _user; }
	public void setUser(String value) { _user = value; }
}
