package ObleZa;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The Whois engine behind teltetix.Whois: sends a query line over TCP to the Whois server
 * (RFC 3912) and reads the answer until the server closes the connection. Events go to the
 * {@link WhoisEventSink} on the calling thread.
 */
public class WhoisCore {

  /** The Whois port. */
  private static final int WHOIS_PORT = 43;

  /** True while the bean applies its defaults. */
  public boolean initializing;

  private final WhoisEventSink _sink;
  private final Object _lock;
  private String _defaultServer = "whois.internic.net";
  private String _server = "";
  private int _serverPort = WHOIS_PORT;
  private String _localHost = "";
  private int _timeout = 60;
  private FirewallCore _firewall;
  private String _domainInfo = "";
  private volatile Socket _socket;
  private volatile boolean _interrupted;
  private NtlmException _handlerError;

  /**
   * An engine that reports to sink; queries are serialised on lock.
   */
  public WhoisCore(WhoisEventSink sink, Object lock) {
    _sink = sink;
    _lock = lock;
  }

  /** Whether the engine wants to be told if a GUI is there: no, it never uses one. */
  public boolean supportsGui() {
    return false;
  }

  /** Tells the engine whether a GUI is there; it uses none, so the flag is ignored. */
  public void setGuiAvailable(boolean guiAvailable) {
  }

  /** The server asked when {@link #getServer()} is empty. */
  public String getDefaultServer() {
    return _defaultServer;
  }

  /** Sets the server asked when no server is set. */
  public void setDefaultServer(String server) {
    _defaultServer = server == null ? "" : server;
  }

  /** The answer to the last query. */
  public String getDomainInfo() {
    return _domainInfo;
  }

  /** The firewall the connection goes through, or null. */
  public FirewallCore getFirewall() {
    return _firewall;
  }

  /** Sets the firewall the connection goes through (null for none). */
  public void setFirewall(FirewallCore firewall) {
    _firewall = firewall;
  }

  /** Whether no query is running. */
  public boolean isIdle() {
    return _socket == null;
  }

  /** The local address the connection is made from ("" for any). */
  public String getLocalHost() {
    return _localHost;
  }

  /** Sets the local address the connection is made from. */
  public void setLocalHost(String localHost) {
    _localHost = localHost == null ? "" : localHost;
  }

  /** The server asked ("" for the default server). */
  public String getServer() {
    return _server;
  }

  /** Sets the server asked ("" for the default server). */
  public void setServer(String server) {
    _server = server == null ? "" : server;
  }

  /** The server port (43). */
  public int getServerPort() {
    return _serverPort;
  }

  /**
   * Sets the server port.
   * @throws NtlmException for a port outside 1-65535
   */
  public void setServerPort(int port) {
    SocketErrors.checkPort(port, 1, "server port");
    _serverPort = port;
  }

  /** The longest a query may take, in seconds (0: no limit). */
  public int getTimeout() {
    return _timeout;
  }

  /** Sets the longest a query may take, in seconds (0: no limit). */
  public void setTimeout(int timeout) {
    _timeout = timeout;
  }

  /**
   * Gets or sets a configuration setting; the engine has none.
   * @throws NtlmException always
   */
  public String config(String setting) {
    throw new NtlmException(-1, "Unknown configuration setting: " + setting + ".");
  }

  /**
   * Processes pending events: none are queued (events fire as they happen).
   */
  public void doEvents() {
  }

  /**
   * Stops a running query: it ends with an "interrupted" error.
   */
  public void interrupt() {
    _interrupted = true;
    closeSocket();
  }

  /**
   * Asks the server (or the default server) about lookup and keeps the answer in DomainInfo.
   * @throws NtlmException when the query fails, times out or is interrupted, or when an event
   * handler threw
   */
  public void query(String lookup) {
    synchronized (_lock) {
      String host = _server.isEmpty() ? _defaultServer : _server;
      _domainInfo = "";
      _interrupted = false;
      _handlerError = null;
      long deadline = TcpConnector.deadline(_timeout);
      try {
        Socket socket = TcpConnector.socket(_firewall);
        _socket = socket;
        TcpConnector.connect(socket, host, _serverPort, _localHost, 0, TcpConnector.remaining(deadline));
        _sink.fireConnectionStatus("Remote host connected", 0, "OK");
        _sink.fireConnected(0, "OK");
        OutputStream out = socket.getOutputStream();
        out.write((lookup + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        InputStream in = socket.getInputStream();
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        do {
          socket.setSoTimeout(TcpConnector.remaining(deadline));
          n = in.read(buf);
          if (n > 0) {
            answer.write(buf, 0, n);
          }
        } while (n >= 0);
        _domainInfo = answer.toString(StandardCharsets.UTF_8);
        closeSocket();
        _sink.fireConnectionStatus("Remote host disconnected", 0, "OK");
        _sink.fireDisconnected(0, "OK");
      }
      catch (IOException e) {
        boolean connected = _socket != null && _socket.isConnected();
        closeSocket();
        NtlmException err = SocketErrors.of(e, _interrupted, "Query interrupted.", "Timeout: no answer from " + host + " within " + _timeout + " seconds.");
        if (connected) {
          _sink.fireDisconnected(err.getCode(), err.getMessage());
        }
        throw err;
      }
      if (_handlerError != null) {
        throw _handlerError;
      }
    }
  }

  /**
   * Stops any query and restores the defaults.
   */
  public void reset() {
    interrupt();
    synchronized (_lock) {
      _defaultServer = "whois.internic.net";
      _server = "";
      _serverPort = WHOIS_PORT;
      _localHost = "";
      _timeout = 60;
      _firewall = null;
      _domainInfo = "";
    }
  }

  /**
   * Stops any query and frees the connection.
   */
  public void dispose() {
    interrupt();
  }

  /**
   * Takes the error of an event handler that threw; the running query then ends with it.
   */
  public void reportError(NtlmException e) {
    if (_handlerError == null) {
      _handlerError = e;
    }
  }

  private void closeSocket() {
    Socket s = _socket;
    _socket = null;
    SocketErrors.closeQuietly(s);
  }
}
