package ObleZa;

/**
 * The firewall or proxy a connection goes through: type (0 none, 1 HTTP tunnel, 2 SOCKS4,
 * 3 SOCKS5, 10 SOCKS4A), host, port and credentials, or auto-detection of these.
 */
public class FirewallCore extends CoreBase {

  private boolean _autoDetect = false;
  private int _firewallType = 0;
  private String _host = "";
  private String _password = "";
  private int _port = 0;
  private String _user = "";

  /**
   * Creates one with the default values.
   */
  public FirewallCore() {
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
   * Returns the firewall type.
   */
  public int getFirewallType() {
    return _firewallType;
  }

  /**
   * Sets the firewall type.
   */
  public void setFirewallType(int v) {
    if (v != 0 && v != 1 && v != 2 && v != 3 && v != 10) {
      throw new NtlmException(0, "Invalid firewall type: " + v + ".");
    }
    _firewallType = v;
  }

  /**
   * Returns the host.
   */
  public String getHost() {
    return _host;
  }

  /**
   * Sets the host.
   */
  public void setHost(String v) {
    _host = v;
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
