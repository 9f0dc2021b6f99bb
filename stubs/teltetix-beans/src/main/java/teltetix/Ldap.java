/*
 * Stand-in for the Ldap bean (an LDAP directory client), which is not in the project: only
 * LdapBeanInfo and the Ldap property editors name it. It has exactly the properties
 * LdapBeanInfo describes, each holding the value set (read-only ones keep their default); it
 * talks to no server.
 */
package teltetix;

import standin.teltetixbeans.BeanBase;

/**
 * Stand-in for an LDAP directory client: the properties LdapBeanInfo describes, with nothing
 * behind them. The BeanInfo names no types; the pom.xml of this module says how they were
 * chosen.
 */
public class Ldap extends BeanBase {

	private boolean _acceptData;
	private String _attributes;
	private int _authMechanism;
	private boolean _connected;
	private boolean _deleteOldRDN;
	private String _DN;
	private Object _firewall;
	private boolean _idle;
	private int _LDAPVersion;
	private String _localHost;
	private String _messageId;
	private int _pageSize;
	private String _password;
	private Object _references;
	private int _resultCode;
	private String _resultDescription;
	private String _resultDN;
	private int _searchDerefAliases;
	private boolean _searchReturnValues;
	private int _searchScope;
	private int _searchSizeLimit;
	private int _searchTimeLimit;
	private String _serverName;
	private int _serverPort;
	private String _sortAttributes;
	private Object _SSLAcceptServerCert;
	private Object _SSLCert;
	private boolean _SSLEnabled;
	private Object _SSLServerCert;
	private int _SSLStartMode;
	private int _timeout;

	/** Enables or disables data reception from the server. */
	public boolean isAcceptData() { return _acceptData; }
	public void setAcceptData(boolean value) { _acceptData = value; }
	/** Attributes for the current entry. Read-only: the stand-in keeps the default. */
	public String getAttributes() { return _attributes; }
	/** The authentication mechanism to be used when connecting to the LDAP server. */
	public int getAuthMechanism() { return _authMechanism; }
	public void setAuthMechanism(int value) { _authMechanism = value; }
	/** Shows whether the bean is connected. */
	public boolean isConnected() { return _connected; }
	public void setConnected(boolean value) { _connected = value; }
	/** Controls whether the old RDN (Relative Distinguished Name) should be deleted. */
	public boolean isDeleteOldRDN() { return _deleteOldRDN; }
	public void setDeleteOldRDN(boolean value) { _deleteOldRDN = value; }
	/** Controls whether the old RDN (Relative Distinguished Name) should be deleted. */
	public String getDN() { return _DN; }
	public void setDN(String value) { _DN = value; }
	/** A set of properties related to firewall access. */
	public Object getFirewall() { return _firewall; }
	public void setFirewall(Object value) { _firewall = value; }
	/** The current status of the bean. Read-only: the stand-in keeps the default. */
	public boolean isIdle() { return _idle; }
	/** The version of LDAP used. */
	public int getLDAPVersion() { return _LDAPVersion; }
	public void setLDAPVersion(int value) { _LDAPVersion = value; }
	/** The name of the local host or user-assigned IP interface through which connections are initiated or accepted. */
	public String getLocalHost() { return _localHost; }
	public void setLocalHost(String value) { _localHost = value; }
	/** The message identifier for the next LDAP request. */
	public String getMessageId() { return _messageId; }
	public void setMessageId(String value) { _messageId = value; }
	/** The maximum number of results per page for the Search method. */
	public int getPageSize() { return _pageSize; }
	public void setPageSize(int value) { _pageSize = value; }
	/** The password used to authenticate to the LDAP server. */
	public String getPassword() { return _password; }
	public void setPassword(String value) { _password = value; }
	/** Collection of references returned from the server. Read-only: the stand-in keeps the default. */
	public Object getReferences() { return _references; }
	/** The result code returned in the last server response. Read-only: the stand-in keeps the default. */
	public int getResultCode() { return _resultCode; }
	/** The descriptive text returned in the last server response (if any). Read-only: the stand-in keeps the default. */
	public String getResultDescription() { return _resultDescription; }
	/** The Distinguished Name returned in the last server response (if any). Read-only: the stand-in keeps the default. */
	public String getResultDN() { return _resultDN; }
	/** Controls alias dereferencing during searching. */
	public int getSearchDerefAliases() { return _searchDerefAliases; }
	public void setSearchDerefAliases(int value) { _searchDerefAliases = value; }
	/** Controls whether the search operation returns values of  attributes, or only types. */
	public boolean isSearchReturnValues() { return _searchReturnValues; }
	public void setSearchReturnValues(boolean value) { _searchReturnValues = value; }
	/** Controls the scope of LDAP search operations. */
	public int getSearchScope() { return _searchScope; }
	public void setSearchScope(int value) { _searchScope = value; }
	/** Maximum number of entries that can be returned by the next search  operation. */
	public int getSearchSizeLimit() { return _searchSizeLimit; }
	public void setSearchSizeLimit(int value) { _searchSizeLimit = value; }
	/** A time limit for the next search operation (in seconds). */
	public int getSearchTimeLimit() { return _searchTimeLimit; }
	public void setSearchTimeLimit(int value) { _searchTimeLimit = value; }
	/** The name or address of the LDAP server. */
	public String getServerName() { return _serverName; }
	public void setServerName(String value) { _serverName = value; }
	/** The server port for the LDAP connection (default is 389). */
	public int getServerPort() { return _serverPort; }
	public void setServerPort(int value) { _serverPort = value; }
	/** A string of attribute names to sort on with optional relative matching rules. */
	public String getSortAttributes() { return _sortAttributes; }
	public void setSortAttributes(String value) { _sortAttributes = value; }
	/** Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate. */
	public Object getSSLAcceptServerCert() { return _SSLAcceptServerCert; }
	public void setSSLAcceptServerCert(Object value) { _SSLAcceptServerCert = value; }
	/** The certificate to be used during SSL negotiation. */
	public Object getSSLCert() { return _SSLCert; }
	public void setSSLCert(Object value) { _SSLCert = value; }
	/** Whether TLS/SSL is enabled. */
	public boolean isSSLEnabled() { return _SSLEnabled; }
	public void setSSLEnabled(boolean value) { _SSLEnabled = value; }
	/** The server certificate for the last established connection. Read-only: the stand-in keeps the default. */
	public Object getSSLServerCert() { return _SSLServerCert; }
	/** Determines how the bean starts the SSL negotiation. */
	public int getSSLStartMode() { return _SSLStartMode; }
	public void setSSLStartMode(int value) { _SSLStartMode = value; }
	/** A timeout for the bean. */
	public int getTimeout() { return _timeout; }
	public void setTimeout(int value) { _timeout = value; }
}
