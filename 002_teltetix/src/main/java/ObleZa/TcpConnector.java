package ObleZa;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * Opens the TCP connections of the client engines (Snpp, Rexec, Whois, Syslog over TCP): from an
 * optional local address and port, through the firewall when one is set, within a timeout.
 * Shared by the engines of the package.
 */
final class TcpConnector {

  private TcpConnector() {
  }

  /**
   * Connects to host:port from localHost:localPort ("" and 0 for any) through firewall (null for
   * none), waiting at most timeoutMillis (0: no limit).
   * @throws IOException when the connection cannot be made in time
   */
  static Socket connect(String host, int port, String localHost, int localPort, FirewallCore firewall, int timeoutMillis) throws IOException {
    Socket socket = socket(firewall);
    try {
      connect(socket, host, port, localHost, localPort, timeoutMillis);
      return socket;
    }
    catch (IOException | RuntimeException e) {
      socket.close();
      throw e;
    }
  }

  /**
   * A socket, not yet connected, that goes through firewall (null for none); an engine that
   * closes it from another thread to stop a call keeps it before connecting it.
   */
  static Socket socket(FirewallCore firewall) {
    Proxy proxy = proxy(firewall);
    return proxy != null ? new Socket(proxy) : new Socket();
  }

  /**
   * Connects socket to host:port from localHost:localPort ("" and 0 for any), waiting at most
   * timeoutMillis (0: no limit); the caller closes the socket when this fails.
   * @throws IOException when the connection cannot be made in time
   */
  static void connect(Socket socket, String host, int port, String localHost, int localPort, int timeoutMillis) throws IOException {
    if (!localHost.isEmpty() || localPort != 0) {
      socket.bind(localHost.isEmpty() ? new InetSocketAddress(localPort) : new InetSocketAddress(localHost, localPort));
    }
    socket.connect(new InetSocketAddress(host, port), timeoutMillis);
  }

  /**
   * The proxy a connection goes through: null (the system's choice) with AutoDetect, none for
   * no firewall, type 0 or no host, else an HTTP tunnel (type 1, port 80 by default) or SOCKS
   * (port 1080 by default).
   */
  static Proxy proxy(FirewallCore f) {
    if (f != null && f.getAutoDetect()) {
      return null;
    }
    if (f == null || f.getFirewallType() == 0 || f.getHost() == null || f.getHost().isEmpty()) {
      return Proxy.NO_PROXY;
    }
    boolean tunnel = f.getFirewallType() == 1;
    int port = f.getPort() != 0 ? f.getPort() : (tunnel ? 80 : 1080);
    return new Proxy(tunnel ? Proxy.Type.HTTP : Proxy.Type.SOCKS, new InetSocketAddress(f.getHost(), port));
  }

  /**
   * The milliseconds left before deadline, for a socket timeout (a deadline of 0 gives 0: no
   * limit).
   * @throws SocketTimeoutException when the deadline has passed
   */
  static int remaining(long deadline) throws SocketTimeoutException {
    if (deadline == 0) {
      return 0;
    }
    long left = deadline - System.currentTimeMillis();
    if (left <= 0) {
      throw new SocketTimeoutException("Timed out");
    }
    return (int) Math.min(left, Integer.MAX_VALUE);
  }

  /**
   * The deadline timeoutSeconds from now, or 0 for no limit.
   */
  static long deadline(int timeoutSeconds) {
    return timeoutSeconds > 0 ? System.currentTimeMillis() + timeoutSeconds * 1000L : 0;
  }
}
