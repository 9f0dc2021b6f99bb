/*
 * Stand-in for the Webdav bean (a WebDAV client), which is not in the project: only
 * WebdavBeanInfo and the Webdav property editors name it. It has exactly the properties
 * WebdavBeanInfo describes, each holding the value set (read-only ones keep their default); it
 * talks to no server.
 */
package teltetix;

/**
 * Stand-in for a WebDAV client: the properties WebdavBeanInfo describes, with nothing behind
 * them. The BeanInfo names no types; the pom.xml of this module says how they were chosen.
 */
public class Webdav {

	private String _accept;
	private String _authorization;
	private int _authScheme;
	private boolean _connected;
	private Object _cookies;
	private int _depth;
	private Object _firewall;
	private int _followRedirects;
	private boolean _idle;
	private String _localFile;
	private String _localHost;
	private String _lockOwner;
	private String _lockScope;
	private int _lockTimeout;
	private String _lockTokens;
	private String _lockType;
	private Object _namespaces;
	private String _otherHeaders;
	private Object _parsedHeaders;
	private String _password;
	private Object _properties;
	private Object _proxy;
	private String _referer;
	private Object _resources;
	private Object _SSLAcceptServerCert;
	private Object _SSLCert;
	private Object _SSLServerCert;
	private String _statusLine;
	private int _timeout;
	private String _transferredData;
	private int _transferredDataLimit;
	private String _transferredHeaders;
	private String _user;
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
	/** Shows whether the bean is connected. */
	public boolean isConnected() { return _connected; }
	public void setConnected(boolean value) { _connected = value; }
	/** Collection of cookies. Read-only: the stand-in keeps the default. */
	public Object getCookies() { return _cookies; }
	/** The depth associated with the current operation. */
	public int getDepth() { return _depth; }
	public void setDepth(int value) { _depth = value; }
	/** A set of properties related to firewall access. */
	public Object getFirewall() { return _firewall; }
	public void setFirewall(Object value) { _firewall = value; }
	/** Determines what happens when the server issues a redirect. */
	public int getFollowRedirects() { return _followRedirects; }
	public void setFollowRedirects(int value) { _followRedirects = value; }
	/** The current status of the bean. Read-only: the stand-in keeps the default. */
	public boolean isIdle() { return _idle; }
	/** The path to a local file used for DAV operations. */
	public String getLocalFile() { return _localFile; }
	public void setLocalFile(String value) { _localFile = value; }
	/** The name of the local host or user-assigned IP interface through which connections are initiated or accepted. */
	public String getLocalHost() { return _localHost; }
	public void setLocalHost(String value) { _localHost = value; }
	/** The principle that owns the current resource lock. */
	public String getLockOwner() { return _lockOwner; }
	public void setLockOwner(String value) { _lockOwner = value; }
	/** The scope of the current resource lock. */
	public String getLockScope() { return _lockScope; }
	public void setLockScope(String value) { _lockScope = value; }
	/** The time to live for the current resource lock. */
	public int getLockTimeout() { return _lockTimeout; }
	public void setLockTimeout(int value) { _lockTimeout = value; }
	/** The lock string to be used when submitting operations on a locked resource. */
	public String getLockTokens() { return _lockTokens; }
	public void setLockTokens(String value) { _lockTokens = value; }
	/** The type of the current resource lock. */
	public String getLockType() { return _lockType; }
	public void setLockType(String value) { _lockType = value; }
	/** Collection of namespaces in the current stack. Read-only: the stand-in keeps the default. */
	public Object getNamespaces() { return _namespaces; }
	/** Other headers as determined by the user (optional). */
	public String getOtherHeaders() { return _otherHeaders; }
	public void setOtherHeaders(String value) { _otherHeaders = value; }
	/** Collection of headers returned from the last request. Read-only: the stand-in keeps the default. */
	public Object getParsedHeaders() { return _parsedHeaders; }
	/** A password if authentication is to be used. */
	public String getPassword() { return _password; }
	public void setPassword(String value) { _password = value; }
	/** A collection of WebDAV properties. Read-only: the stand-in keeps the default. */
	public Object getProperties() { return _properties; }
	/** A set of properties related to proxy access. */
	public Object getProxy() { return _proxy; }
	public void setProxy(Object value) { _proxy = value; }
	/** Referer URL/document (optional). */
	public String getReferer() { return _referer; }
	public void setReferer(String value) { _referer = value; }
	/** Collection of resources resulting from the last directory listing. Read-only: the stand-in keeps the default. */
	public Object getResources() { return _resources; }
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
	/** A user name if authentication is to be used. */
	public String getUser() { return _user; }
	public void setUser(String value) { _user = value; }
}
