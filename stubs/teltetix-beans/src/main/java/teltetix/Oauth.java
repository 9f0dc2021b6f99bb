/*
 * Stand-in for the Oauth bean (an OAuth client), which is not in the project: only
 * OauthBeanInfo and the Oauth property editors name it. It has exactly the properties
 * OauthBeanInfo describes, each holding the value set (read-only ones keep their default); it
 * talks to no server.
 */
package teltetix;

import standin.teltetixbeans.BeanBase;

/**
 * Stand-in for an OAuth client: the properties OauthBeanInfo describes, with nothing behind
 * them. The BeanInfo names no types; the pom.xml of this module says how they were chosen.
 */
public class Oauth extends BeanBase {

	private String _accessToken;
	private String _authorizationCode;
	private String _authorizationScope;
	private String _clientId;
	private int _clientProfile;
	private String _clientSecret;
	private boolean _connected;
	private Object _cookies;
	private Object _firewall;
	private int _followRedirects;
	private int _grantType;
	private boolean _idle;
	private String _localHost;
	private String _otherHeaders;
	private String _params;
	private Object _proxy;
	private String _refreshToken;
	private String _returnURL;
	private String _serverAuthURL;
	private String _serverTokenURL;
	private Object _SSLAcceptServerCert;
	private Object _SSLCert;
	private Object _SSLServerCert;
	private int _timeout;
	private String _transferredData;
	private String _transferredHeaders;
	private int _webServerPort;
	private Object _webServerSSLCert;
	private boolean _webServerSSLEnabled;

	/** The access token returned by the authorization server. */
	public String getAccessToken() { return _accessToken; }
	public void setAccessToken(String value) { _accessToken = value; }
	/** The authorization code that is exchanged for an access token. */
	public String getAuthorizationCode() { return _authorizationCode; }
	public void setAuthorizationCode(String value) { _authorizationCode = value; }
	/** The scope request or response parameter used during authorization. */
	public String getAuthorizationScope() { return _authorizationScope; }
	public void setAuthorizationScope(String value) { _authorizationScope = value; }
	/** The id of the client assigned when registering the application. */
	public String getClientId() { return _clientId; }
	public void setClientId(String value) { _clientId = value; }
	/** The type of client that is requesting authorization. */
	public int getClientProfile() { return _clientProfile; }
	public void setClientProfile(int value) { _clientProfile = value; }
	/** The secret value for the client assigned when registering the application. */
	public String getClientSecret() { return _clientSecret; }
	public void setClientSecret(String value) { _clientSecret = value; }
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
	/** The OAuth grant type used to acquire an OAuth access token. */
	public int getGrantType() { return _grantType; }
	public void setGrantType(int value) { _grantType = value; }
	/** The current status of the bean. Read-only: the stand-in keeps the default. */
	public boolean isIdle() { return _idle; }
	/** The name of the local host or user-assigned IP interface through which connections are initiated or accepted. */
	public String getLocalHost() { return _localHost; }
	public void setLocalHost(String value) { _localHost = value; }
	/** Other headers as determined by the user (optional). */
	public String getOtherHeaders() { return _otherHeaders; }
	public void setOtherHeaders(String value) { _otherHeaders = value; }
	/** The parameters to be included in the request to the authorization server, or received in the response. Read-only: the stand-in keeps the default. */
	public String getParams() { return _params; }
	/** A set of properties related to proxy access. */
	public Object getProxy() { return _proxy; }
	public void setProxy(Object value) { _proxy = value; }
	/** Specifies the refresh token received from or sent to the authorization server. */
	public String getRefreshToken() { return _refreshToken; }
	public void setRefreshToken(String value) { _refreshToken = value; }
	/** The URL where the user (browser) returns after authenticating. */
	public String getReturnURL() { return _returnURL; }
	public void setReturnURL(String value) { _returnURL = value; }
	/** The URL of the authorization server. */
	public String getServerAuthURL() { return _serverAuthURL; }
	public void setServerAuthURL(String value) { _serverAuthURL = value; }
	/** The URL used to obtain the access token. */
	public String getServerTokenURL() { return _serverTokenURL; }
	public void setServerTokenURL(String value) { _serverTokenURL = value; }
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
	/** The full set of headers as received from the server. Read-only: the stand-in keeps the default. */
	public String getTransferredHeaders() { return _transferredHeaders; }
	/** The local port on which the embedded web server listens. */
	public int getWebServerPort() { return _webServerPort; }
	public void setWebServerPort(int value) { _webServerPort = value; }
	/** The certificate with private key to use when SSL is enabled. */
	public Object getWebServerSSLCert() { return _webServerSSLCert; }
	public void setWebServerSSLCert(Object value) { _webServerSSLCert = value; }
	/** Whether the web server requires SSL connections. */
	public boolean isWebServerSSLEnabled() { return _webServerSSLEnabled; }
	public void setWebServerSSLEnabled(boolean value) { _webServerSSLEnabled = value; }
}
