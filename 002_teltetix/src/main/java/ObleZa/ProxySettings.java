package ObleZa;

/**
 * The proxy a connection goes through: server, port, credentials, authentication scheme
 * (0 basic, 1 digest, 2 proprietary, 3 none, 4 NTLM, 5 negotiate) and when to use SSL (0 automatic,
 * 1 always, 2 never, 3 tunnel).
 */
public class ProxySettings extends CoreBase {

  private int _authScheme = 0;
  private boolean _autoDetect = false;
  private String _password = "";
  private int _port = 0;
  private String _server = "";
  private int _sSL = 0;
  private String _user = "";

  /**
   * Creates one with the default values.
   */
  public ProxySettings() {
  }

  /**
   * Creates settings for the given server and port.
   */
  public ProxySettings(String server, int port) {
    _server = server;
    _port = port;
  }

  /**
   * Creates settings for the given server, port and credentials.
   */
  public ProxySettings(String server, int port, String user, String password) {
    _server = server;
    _port = port;
    _user = user;
    _password = password;
  }

  /**
   * Returns the auth scheme.
   */
  public int getAuthScheme() {
    return _authScheme;
  }

  /**
   * Sets the auth scheme.
   */
  public void setAuthScheme(int v) {
    _authScheme = v;
  }

  /**
   * Returns the auto detect flag.
   */
  public boolean getAutoDetect() {
    return _autoDetect;
  }

  /**
   * Sets the auto detect flag.
   */
  public void setAutoDetect(boolean v) {
    _autoDetect = v;
  }

  /**
   * Returns the password.
   */
  public String getPassword() {
    return _password;
  }

  /**
   * Sets the password.
   */
  public void setPassword(String v) {
    _password = v;
  }

  /**
   * Returns the port.
   */
  public int getPort() {
    return _port;
  }

  /**
   * Sets the port.
   */
  public void setPort(int v) {
    _port = v;
  }

  /**
   * Returns the server.
   */
  public String getServer() {
    return _server;
  }

  /**
   * Sets the server.
   */
  public void setServer(String v) {
    _server = v;
  }

  /**
   * Returns when SSL is used.
   */
  public int getSSL() {
    return _sSL;
  }

  /**
   * Sets when SSL is used.
   */
  public void setSSL(int v) {
    _sSL = v;
  }

  /**
   * Returns the user.
   */
  public String getUser() {
    return _user;
  }

  /**
   * Sets the user.
   */
  public void setUser(String v) {
    _user = v;
  }

}
