package ObleZa;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The name of the local host.
 */
final class HostNameResolver {

  private HostNameResolver() {
  }

  /**
   * Returns the local host name, without its domain.
   */
  public static String getLocalHostName() throws UnknownHostException {
    String name = InetAddress.getLocalHost().getHostName();
    int dot = name.indexOf('.');
    return (dot > 0 && !Character.isDigit(name.charAt(0))) ? name.substring(0, dot) : name;
  }

}
