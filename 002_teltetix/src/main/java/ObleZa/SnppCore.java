package ObleZa;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import javax.net.ssl.SSLSocket;

/**
 * The SNPP client engine behind teltetix.Snpp (RFC 1861). connect() opens the connection to
 * ServerName:ServerPort and reads the greeting; send() sends PAGE with the PagerId, CALL with
 * the CallerId (when set), the Message (MESS, or DATA for a message of several lines) and SEND;
 * disconnect() sends QUIT. Every line sent and received goes to the PITrail event (direction 0
 * sent, 1 received); a reply of class 4 or 5 ends the call with an NtlmException whose code is
 * the reply code. With SSLStartMode sslImplicit (or sslAutomatic and SSLEnabled) TLS starts as
 * soon as the connection is made. Events go to the {@link EventSink} on the calling thread.
 */
public class SnppCore {

  /** The SNPP port. */
  private static final int SNPP_PORT = 444;
  private static final int SSL_AUTOMATIC = 0;
  private static final int SSL_IMPLICIT = 1;
  private static final int SSL_EXPLICIT = 2;
  private static final int SSL_NONE = 3;
  /** The server closes the connection after this reply. */
  private static final int CLOSING = 421;

  /** True while the bean applies its defaults. */
  public boolean initializing;

  private final EventSink _sink;
  private final Object _lock;
  private String _callerId = "";
  private FirewallCore _firewall;
  private String _lastReply = "";
  private String _localHost = "";
  private String _message = "";
  private String _pagerId = "";
  private String _serverName = "";
  private int _serverPort = SNPP_PORT;
  private TlsChannelBindings _sslAcceptServerCert;
  private TlsChannelBindings _sslCert;
  private TlsChannelBindings _sslServerCert;
  private boolean _sslEnabled;
  private int _sslStartMode = SSL_NONE;
  private int _timeout = 60;
  private volatile Socket _socket;
  private BufferedReader _in;
  private OutputStream _out;
  private volatile boolean _busy;
  private volatile boolean _interrupted;
  private NtlmException _handlerError;

  /**
   * An engine that reports to sink; calls are serialised on lock.
   */
  public SnppCore(EventSink sink, Object lock) {
    _sink = sink;
    _lock = lock;
  }

  /** Whether the engine wants to be told if a GUI is there: no, it never uses one. */
  public boolean checksGuiAvailability() {
    return false;
  }

  /** Tells the engine whether a GUI is there; it uses none, so the flag is ignored. */
  public void setGuiAvailable(boolean guiAvailable) {
  }

  /** The caller id sent with the page ("" for none). */
  public String getCallerId() {
    return _callerId;
  }

  /** Sets the caller id sent with the page ("" for none). */
  public void setCallerId(String callerId) {
    _callerId = callerId == null ? "" : callerId;
  }

  /**
   * Sends a command line to the server and reads its reply into LastReply.
   * @throws NtlmException when not connected, when the server answers with an error or when
   * sending fails
   */
  public void setCommand(String command) {
    if (initializing || command == null) {
      return;
    }
    synchronized (_lock) {
      if (_socket == null) {
        throw new NtlmException(SocketErrors.NOT_CONNECTED, "Not connected to an SNPP server.");
      }
      run(() -> command(command, TcpConnector.deadline(_timeout)), false);
    }
  }

  /** Whether a connection to the server is open. */
  public boolean isConnected() {
    return _socket != null;
  }

  /**
   * Connects (true) or disconnects (false).
   * @throws NtlmException as {@link #connect()} and {@link #disconnect()}
   */
  public void setConnected(boolean connected) {
    if (connected) {
      connect();
    }
    else {
      disconnect();
    }
  }

  /** The firewall the connection goes through, or null. */
  public FirewallCore getFirewall() {
    return _firewall;
  }

  /** Sets the firewall the connection goes through (null for none). */
  public void setFirewall(FirewallCore firewall) {
    _firewall = firewall;
  }

  /** Whether no call is running. */
  public boolean isIdle() {
    return !_busy;
  }

  /** The last reply line from the server. */
  public String getLastReply() {
    return _lastReply;
  }

  /** The local address the connection is made from ("" for any). */
  public String getLocalHost() {
    return _localHost;
  }

  /** Sets the local address the connection is made from. */
  public void setLocalHost(String localHost) {
    _localHost = localHost == null ? "" : localHost;
  }

  /** The message of the page. */
  public String getMessage() {
    return _message;
  }

  /** Sets the message of the page. */
  public void setMessage(String message) {
    _message = message == null ? "" : message;
  }

  /** The id of the pager paged. */
  public String getPagerId() {
    return _pagerId;
  }

  /** Sets the id of the pager paged. */
  public void setPagerId(String pagerId) {
    _pagerId = pagerId == null ? "" : pagerId;
  }

  /** The SNPP server. */
  public String getServerName() {
    return _serverName;
  }

  /** Sets the SNPP server. */
  public void setServerName(String serverName) {
    _serverName = serverName == null ? "" : serverName;
  }

  /** The server port (444). */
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

  /** The server certificate accepted without checks, or null. */
  public TlsChannelBindings getSSLAcceptServerCert() {
    return _sslAcceptServerCert;
  }

  /** Sets the server certificate accepted without checks (null for none). */
  public void setSSLAcceptServerCert(TlsChannelBindings cert) {
    _sslAcceptServerCert = cert;
  }

  /** The client certificate presented in TLS, or null. */
  public TlsChannelBindings getSSLCert() {
    return _sslCert;
  }

  /** Sets the client certificate presented in TLS (null for none). */
  public void setSSLCert(TlsChannelBindings cert) {
    _sslCert = cert;
  }

  /** Whether TLS is used in the sslAutomatic start mode. */
  public boolean isSSLEnabled() {
    return _sslEnabled;
  }

  /** Sets whether TLS is used in the sslAutomatic start mode. */
  public void setSSLEnabled(boolean enabled) {
    _sslEnabled = enabled;
  }

  /** The certificate the server presented on the last TLS connection, or null. */
  public TlsChannelBindings getSSLServerCert() {
    return _sslServerCert;
  }

  /** How TLS starts: 0 automatic, 1 implicit, 2 explicit, 3 none. */
  public int getSSLStartMode() {
    return _sslStartMode;
  }

  /**
   * Sets how TLS starts: 0 automatic (implicit when SSLEnabled), 1 implicit, 2 explicit (SNPP has
   * no command for it: connect() refuses it), 3 none.
   * @throws NtlmException for a value outside 0-3
   */
  public void setSSLStartMode(int mode) {
    if (mode < SSL_AUTOMATIC || mode > SSL_NONE) {
      throw new NtlmException(-1, "Invalid SSLStartMode: " + mode + ".");
    }
    _sslStartMode = mode;
  }

  /** The longest a call may take, in seconds (0: no limit). */
  public int getTimeout() {
    return _timeout;
  }

  /** Sets the longest a call may take, in seconds (0: no limit). */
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
   * Connects to the server and reads its greeting; nothing happens when already connected.
   * @throws NtlmException when the connection or the TLS negotiation fails, the server does not
   * greet with a 2xx reply, or the time runs out
   */
  public void connect() {
    synchronized (_lock) {
      if (_socket == null) {
        run(() -> open(TcpConnector.deadline(_timeout)), true);
      }
    }
  }

  /**
   * Sends QUIT and closes the connection; nothing happens when not connected.
   * @throws NtlmException when an event handler threw
   */
  public void disconnect() {
    synchronized (_lock) {
      if (_socket != null) {
        run(() -> quit(TcpConnector.deadline(_timeout)), false);
      }
    }
  }

  /**
   * Processes pending events: none are queued (events fire as they happen).
   */
  public void doEvents() {
  }

  /**
   * Stops a running call and drops the connection: the call ends with an "interrupted" error.
   */
  public void interrupt() {
    _interrupted = true;
    closeSocket();
  }

  /**
   * Drops any connection and restores the defaults.
   */
  public void reset() {
    interrupt();
    synchronized (_lock) {
      _callerId = "";
      _firewall = null;
      _lastReply = "";
      _localHost = "";
      _message = "";
      _pagerId = "";
      _serverName = "";
      _serverPort = SNPP_PORT;
      _sslAcceptServerCert = null;
      _sslCert = null;
      _sslServerCert = null;
      _sslEnabled = false;
      _sslStartMode = SSL_NONE;
      _timeout = 60;
    }
  }

  /**
   * Sends the page: PAGE PagerId, CALL CallerId (when set), the Message and SEND. Connects first
   * when not connected, and then disconnects at the end.
   * @throws NtlmException when no PagerId is set, the server refuses a step (the code is its
   * reply code), the connection fails or the time runs out
   */
  public void send() {
    synchronized (_lock) {
      if (_pagerId.isEmpty()) {
        throw new NtlmException(-1, "No PagerId set.");
      }
      boolean opened = _socket == null;
      run(() -> {
        long deadline = TcpConnector.deadline(_timeout);
        if (opened) {
          open(deadline);
        }
        command("PAGE " + _pagerId, deadline);
        if (!_callerId.isEmpty()) {
          command("CALL " + _callerId, deadline);
        }
        if (_message.indexOf('\n') < 0) {
          command("MESS " + _message, deadline);
        }
        else {
          command("DATA", deadline);
          for (String line : _message.split("\r?\n", -1)) {
            write(line.startsWith(".") ? "." + line : line);
          }
          command(".", deadline);
        }
        command("SEND", deadline);
        if (opened) {
          quit(deadline);
        }
      }, opened);
    }
  }

  /**
   * Drops the connection.
   */
  public void dispose() {
    interrupt();
  }

  /**
   * Takes the error of an event handler that threw; the running call then ends with it.
   */
  public void reportError(NtlmException e) {
    if (_handlerError == null) {
      _handlerError = e;
    }
  }

  /** A step of a call. */
  private interface Step {
    void run() throws IOException;
  }

  /**
   * Runs a call: maps I/O failures to NtlmExceptions (dropping the connection), drops the
   * connection after a server error when drop is set, and ends with a handler's error.
   */
  private void run(Step step, boolean drop) {
    _busy = true;
    _interrupted = false;
    _handlerError = null;
    try {
      step.run();
    }
    catch (IOException e) {
      boolean connected = _socket != null;
      closeSocket();
      if (connected) {
        _sink.fireConnectionStatus("Remote host disconnected", SocketErrors.of(e).getCode(), NtlmException.describe(e));
      }
      throw SocketErrors.of(e, _interrupted, "Interrupted.", "Timeout: no answer from " + _serverName + " within " + _timeout + " seconds.");
    }
    catch (NtlmException e) {
      if ((drop || e.getCode() == CLOSING) && _socket != null) {
        closeSocket();
        _sink.fireConnectionStatus("Remote host disconnected", e.getCode(), e.getMessage());
      }
      throw e;
    }
    finally {
      _busy = false;
    }
    if (_handlerError != null) {
      throw _handlerError;
    }
  }

  /** Connects, starts TLS when wanted and reads the greeting. */
  private void open(long deadline) throws IOException {
    if (_serverName.isEmpty()) {
      throw new NtlmException(-1, "No ServerName set.");
    }
    if (_sslStartMode == SSL_EXPLICIT) {
      throw new NtlmException(-1, "SNPP has no command to start TLS: use sslImplicit or sslNone.");
    }
    Socket socket = TcpConnector.connect(_serverName, _serverPort, _localHost, 0, _firewall, TcpConnector.remaining(deadline));
    _socket = socket;
    _sink.fireConnectionStatus("Remote host connected", 0, "OK");
    if (_sslStartMode == SSL_IMPLICIT || (_sslStartMode == SSL_AUTOMATIC && _sslEnabled)) {
      socket.setSoTimeout(TcpConnector.remaining(deadline));
      SSLSocket tls = TlsLayer.client(socket, _serverName, _serverPort, _sslCert, _sslAcceptServerCert, this::verifyServer);
      _socket = tls;
      socket = tls;
      _sslServerCert = TlsLayer.peerCertificate(tls);
      _sink.fireSSLStatus(TlsLayer.describe(tls));
    }
    _in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
    _out = socket.getOutputStream();
    int code = reply(deadline);
    if (code >= 300) {
      throw new NtlmException(code, _lastReply);
    }
  }

  /** Sends QUIT, reads the reply and closes the connection. */
  private void quit(long deadline) throws IOException {
    try {
      write("QUIT");
      reply(deadline);
    }
    finally {
      closeSocket();
      _sink.fireConnectionStatus("Remote host disconnected", 0, "OK");
    }
  }

  /**
   * Sends a command and reads the reply; a 1xx, 4xx or 5xx reply throws NtlmException with its
   * code (3xx is the go-ahead for DATA).
   */
  private void command(String line, long deadline) throws IOException {
    write(line);
    int code = reply(deadline);
    if (code < 200 || code >= 400) {
      throw new NtlmException(code, _lastReply);
    }
  }

  private void write(String line) throws IOException {
    _out.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
    _out.flush();
    _sink.firePITrail(0, line);
  }

  /**
   * Reads a reply into LastReply and returns its code (0 when it has none); the lines of a
   * help text (214) and continued lines ("nnn-") are read on to the final line.
   */
  private int reply(long deadline) throws IOException {
    while (true) {
      Socket socket = _socket;
      if (socket == null) {
        throw new SocketException("Socket closed");
      }
      socket.setSoTimeout(TcpConnector.remaining(deadline));
      String line = _in.readLine();
      if (line == null) {
        throw new EOFException("The server closed the connection.");
      }
      _sink.firePITrail(1, line);
      _lastReply = line;
      int code = line.length() >= 3 && line.substring(0, 3).chars().allMatch(Character::isDigit) ? Integer.parseInt(line.substring(0, 3)) : 0;
      if (code != 214 && !(line.length() > 3 && line.charAt(3) == '-')) {
        return code;
      }
    }
  }

  /** Shows the server's certificate to the bean, which decides. */
  private boolean verifyServer(byte[] certEncoded, String subject, String issuer, String status, boolean trusted) {
    boolean[] accept = {trusted};
    _sink.fireSSLServerAuthentication(certEncoded, subject, issuer, status, accept);
    return accept[0];
  }

  private void closeSocket() {
    Socket s = _socket;
    _socket = null;
    SocketErrors.closeQuietly(s);
  }
}
