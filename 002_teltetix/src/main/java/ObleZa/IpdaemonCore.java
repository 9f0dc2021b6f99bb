package ObleZa;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The TCP server behind teltetix.Ipdaemon. While Listening it accepts clients on
 * LocalHost:LocalPort: each asks through ConnectionRequest, then gets an id, fires Connected and
 * ReadyToSend, and is read by a thread of its own that fires DataIn (split at the connection's EOL,
 * at most MaxLineLength bytes each) and, at the end, Disconnected. A connection is closed after
 * IdleTimeout seconds without data either way. TLS (SSLStartMode: automatic when the client's first
 * bytes are a TLS handshake, implicit from the start, explicit from startSSL) shows SSLCert, which
 * must hold its private key. Events are fired while holding the lock given to the constructor.
 */
public class IpdaemonCore {

  /** SSLStartMode: TLS when the client starts with a TLS handshake. */
  private static final int SSL_AUTOMATIC = 0;
  /** SSLStartMode: TLS from the start. */
  private static final int SSL_IMPLICIT = 1;
  /** SSLStartMode: TLS when startSSL is called. */
  private static final int SSL_EXPLICIT = 2;
  /** SSLStartMode: no TLS. */
  private static final int SSL_NONE = 3;
  /** The first byte of a TLS handshake record. */
  private static final int TLS_HANDSHAKE = 0x16;
  /** The line ending sendLine uses when the connection has none. */
  private static final byte[] CRLF = {'\r', '\n'};

  /** True while the bean applies its defaults. */
  public boolean initializing;

  private final IpdaemonCallbacks _sink;
  private final Object _lock;
  private int _connectionBacklog = 5;
  private byte[] _defaultEOL = new byte[0];
  private int _defaultIdleTimeout;
  private int _defaultMaxLineLength = 2048;
  private boolean _defaultSingleLineMode;
  private int _defaultTimeout;
  private boolean _keepAlive;
  private boolean _linger = true;
  private String _localHost = "";
  private int _localPort;
  private boolean _sslAuthenticateClients;
  private TlsChannelBindings _sslCert;
  private int _sslStartMode = SSL_NONE;
  private ServerSocket _server;
  private int _lastId;
  private final Map<String, IpdaemonConnection> _connections = Collections.synchronizedMap(new LinkedHashMap<>());
  private volatile NtlmException _handlerError;

  /**
   * A server that reports to sink, firing events while holding lock.
   */
  public IpdaemonCore(IpdaemonCallbacks sink, Object lock) {
    _sink = sink;
    _lock = lock;
  }

  /** Whether the engine wants to be told if a GUI is there: no, it never uses one. */
  public boolean needsGuiCheck() {
    return false;
  }

  /** Tells the engine whether a GUI is there; it uses none, so the flag is ignored. */
  public void setGuiAvailable(boolean guiAvailable) {
  }

  /** How many clients the system keeps waiting to be accepted. */
  public int getConnectionBacklog() {
    return _connectionBacklog;
  }

  /**
   * Sets how many clients the system keeps waiting, used at the next start of listening.
   * @throws NtlmException for a value below 1
   */
  public void setConnectionBacklog(int backlog) {
    if (backlog < 1) {
      throw new NtlmException(-1, "Invalid ConnectionBacklog: " + backlog + ".");
    }
    _connectionBacklog = backlog;
  }

  /** A copy of the open connections by id, in the order they were taken. */
  public Map<String, IpdaemonConnection> getConnections() {
    synchronized (_connections) {
      return new LinkedHashMap<>(_connections);
    }
  }

  /** The line ending new connections split incoming data at (empty: none). */
  public byte[] getDefaultEOL() {
    return _defaultEOL.clone();
  }

  /** Sets the line ending new connections split incoming data at (null or empty: none). */
  public void setDefaultEOL(byte[] eol) {
    _defaultEOL = eol == null ? new byte[0] : eol.clone();
  }

  /** The idle timeout of new connections, in seconds (0: none). */
  public int getDefaultIdleTimeout() {
    return _defaultIdleTimeout;
  }

  /** Sets the idle timeout of new connections, in seconds (0: none). */
  public void setDefaultIdleTimeout(int seconds) {
    _defaultIdleTimeout = nonNegative(seconds, "DefaultIdleTimeout");
  }

  /** The most bytes new connections pass on in one DataIn event (0: no limit). */
  public int getDefaultMaxLineLength() {
    return _defaultMaxLineLength;
  }

  /** Sets the most bytes new connections pass on in one DataIn event (0: no limit). */
  public void setDefaultMaxLineLength(int length) {
    _defaultMaxLineLength = nonNegative(length, "DefaultMaxLineLength");
  }

  /** Whether new connections end lines at CR LF or LF, whatever DefaultEOL is. */
  public boolean isDefaultSingleLineMode() {
    return _defaultSingleLineMode;
  }

  /** Sets whether new connections end lines at CR LF or LF, whatever DefaultEOL is. */
  public void setDefaultSingleLineMode(boolean singleLineMode) {
    _defaultSingleLineMode = singleLineMode;
  }

  /** The seconds a TLS handshake of a new connection may take (0: no limit). */
  public int getDefaultTimeout() {
    return _defaultTimeout;
  }

  /** Sets the seconds a TLS handshake of a new connection may take (0: no limit). */
  public void setDefaultTimeout(int seconds) {
    _defaultTimeout = nonNegative(seconds, "DefaultTimeout");
  }

  /** Whether TCP keep-alive probes are sent on new connections. */
  public boolean isKeepAlive() {
    return _keepAlive;
  }

  /** Sets whether TCP keep-alive probes are sent on new connections. */
  public void setKeepAlive(boolean keepAlive) {
    _keepAlive = keepAlive;
  }

  /**
   * Whether data still unsent when a connection is closed is delivered (true) or dropped with a
   * reset of the connection (false).
   */
  public boolean isLinger() {
    return _linger;
  }

  /** Sets whether unsent data is delivered after a close (see {@link #isLinger()}). */
  public void setLinger(boolean linger) {
    _linger = linger;
  }

  /** Whether clients are being accepted. */
  public synchronized boolean isListening() {
    return _server != null;
  }

  /**
   * Starts accepting clients on LocalHost:LocalPort, or stops it (open connections stay).
   * @throws NtlmException when the port cannot be bound
   */
  public void setListening(boolean listening) {
    if (listening) {
      listen();
    }
    else {
      stopListening();
    }
  }

  /** The local address listened on ("" for all). */
  public String getLocalHost() {
    return _localHost;
  }

  /** Sets the local address to listen on, used at the next start of listening. */
  public void setLocalHost(String localHost) {
    _localHost = localHost == null ? "" : localHost;
  }

  /** The port: while listening, the one bound; else the one set (0 for any). */
  public synchronized int getLocalPort() {
    return _server != null ? _server.getLocalPort() : _localPort;
  }

  /**
   * Sets the port to listen on, used at the next start of listening.
   * @throws NtlmException for a port outside 0-65535
   */
  public void setLocalPort(int port) {
    SocketErrors.checkPort(port, 0, "port");
    _localPort = port;
  }

  /** Whether clients must show a certificate in the TLS handshake. */
  public boolean isSSLAuthenticateClients() {
    return _sslAuthenticateClients;
  }

  /** Sets whether clients must show a certificate; each fires SSLClientAuthentication. */
  public void setSSLAuthenticateClients(boolean authenticate) {
    _sslAuthenticateClients = authenticate;
  }

  /** The certificate, with its private key, shown to TLS clients. */
  public TlsChannelBindings getSSLCert() {
    return _sslCert;
  }

  /** Sets the certificate shown to TLS clients (null for none). */
  public void setSSLCert(TlsChannelBindings cert) {
    _sslCert = cert;
  }

  /** Whether TLS is used (SSLStartMode other than none). */
  public boolean isSSLEnabled() {
    return _sslStartMode != SSL_NONE;
  }

  /** Turns TLS on (SSLStartMode automatic, unless another mode is set) or off (mode none). */
  public void setSSLEnabled(boolean enabled) {
    if (!enabled) {
      _sslStartMode = SSL_NONE;
    }
    else if (_sslStartMode == SSL_NONE) {
      _sslStartMode = SSL_AUTOMATIC;
    }
  }

  /** When TLS starts on new connections: 0 automatic, 1 implicit, 2 explicit, 3 none. */
  public int getSSLStartMode() {
    return _sslStartMode;
  }

  /**
   * Sets when TLS starts on new connections.
   * @throws NtlmException for a value outside 0-3
   */
  public void setSSLStartMode(int mode) {
    if (mode < SSL_AUTOMATIC || mode > SSL_NONE) {
      throw new NtlmException(-1, "Invalid SSLStartMode: " + mode + ".");
    }
    _sslStartMode = mode;
  }

  /** The charset of the text given to sendLine. */
  public String getEncoding() {
    return "UTF-8";
  }

  /**
   * Gets or sets a configuration setting; the engine has none.
   * @throws NtlmException always
   */
  public String config(String setting) {
    throw new NtlmException(-1, "Unknown configuration setting: " + setting + ".");
  }

  /**
   * Closes a connection; its reader then fires Disconnected.
   * @throws NtlmException when there is no such connection
   */
  public void disconnect(String id) {
    connection(id).close(0, "Connection closed by the server.");
  }

  /**
   * Processes pending events: none are queued (events fire from the server's threads).
   * @throws NtlmException the error of an event handler that threw since the last call
   */
  public void doEvents() {
    throwHandlerError();
  }

  /**
   * Stops a sendFile running on a connection.
   * @throws NtlmException when there is no such connection
   */
  public void interrupt(String id) {
    connection(id).interrupted = true;
  }

  /**
   * Shuts the server down and restores the defaults.
   */
  public void reset() {
    shutdown();
    _connectionBacklog = 5;
    _defaultEOL = new byte[0];
    _defaultIdleTimeout = 0;
    _defaultMaxLineLength = 2048;
    _defaultSingleLineMode = false;
    _defaultTimeout = 0;
    _keepAlive = false;
    _linger = true;
    _localHost = "";
    _localPort = 0;
    _sslAuthenticateClients = false;
    _sslCert = null;
    _sslStartMode = SSL_NONE;
    _handlerError = null;
  }

  /**
   * Sends data on a connection, waiting until the system has taken it.
   * @throws NtlmException when there is no such connection or sending fails, or with the error
   * of an event handler that threw since the last call
   */
  public void send(String id, byte[] data) {
    throwHandlerError();
    write(connection(id), data, 0, data.length);
  }

  /**
   * Sends a file on a connection; {@link #interrupt(String)} stops it.
   * @throws NtlmException when there is no such connection, the file cannot be read, sending
   * fails or is interrupted
   */
  public void sendFile(String id, String file) {
    throwHandlerError();
    IpdaemonConnection c = connection(id);
    c.interrupted = false;
    try (InputStream in = new FileInputStream(file)) {
      byte[] buf = new byte[8192];
      for (int n; (n = in.read(buf)) > 0;) {
        if (c.interrupted) {
          throw new NtlmException(SocketErrors.INTERRUPTED, "sendFile was interrupted.");
        }
        write(c, buf, 0, n);
      }
    }
    catch (IOException e) {
      throw new NtlmException(e, -1, "Could not read " + file + ": " + NtlmException.describe(e));
    }
  }

  /**
   * Sends a line of text, ended by the connection's EOL (CR LF when it has none).
   * @throws NtlmException as {@link #send(String, byte[])}
   */
  public void sendLine(String id, String line) {
    throwHandlerError();
    IpdaemonConnection c = connection(id);
    byte[] eol = c.getEOL().length > 0 && !c.isSingleLineMode() ? c.getEOL() : CRLF;
    byte[] text = line.getBytes(StandardCharsets.UTF_8);
    byte[] data = Arrays.copyOf(text, text.length + eol.length);
    System.arraycopy(eol, 0, data, text.length, eol.length);
    write(c, data, 0, data.length);
  }

  /**
   * Stops listening and closes every connection.
   */
  public void shutdown() {
    stopListening();
    IpdaemonConnection[] all;
    synchronized (_connections) {
      all = _connections.values().toArray(new IpdaemonConnection[0]);
    }
    for (IpdaemonConnection c : all) {
      c.close(0, "The server shut down.");
    }
  }

  /**
   * Starts TLS on a connection before the next data is read from it. Called from the DataIn
   * handler of the request for TLS, after the answer to it was sent, the handshake follows that
   * line; called from another thread, before the client starts its handshake.
   * @throws NtlmException when there is no such connection or TLS is already on
   */
  public void startSSL(String id) {
    IpdaemonConnection c = connection(id);
    if (c.tls) {
      throw new NtlmException(-1, "TLS is already on for connection " + id + ".");
    }
    c.tlsPending = true;
  }

  /**
   * Stops listening and closes every connection.
   */
  public void dispose() {
    shutdown();
  }

  /**
   * Takes the error of an event handler that threw; the next send or doEvents throws it.
   */
  public void reportError(NtlmException e) {
    _handlerError = e;
  }

  private void listen() {
    ServerSocket server;
    synchronized (this) {
      if (_server != null) {
        return;
      }
      try {
        server = new ServerSocket();
        try {
          server.setReuseAddress(true);
          server.bind(_localHost.isEmpty() ? new InetSocketAddress(_localPort) : new InetSocketAddress(_localHost, _localPort), _connectionBacklog);
        }
        catch (IOException e) {
          SocketErrors.closeQuietly(server);
          throw e;
        }
      }
      catch (IOException e) {
        throw SocketErrors.of(e);
      }
      _server = server;
    }
    Thread t = new Thread(() -> accept(server), "Ipdaemon listener");
    t.setDaemon(true);
    t.start();
  }

  private void stopListening() {
    ServerSocket server;
    synchronized (this) {
      server = _server;
      _server = null;
    }
    SocketErrors.closeQuietly(server);
  }

  /** The accepting loop; ends when the server socket is closed. */
  private void accept(ServerSocket server) {
    while (!server.isClosed()) {
      Socket s;
      try {
        s = server.accept();
      }
      catch (IOException e) {
        if (!server.isClosed()) {
          synchronized (_lock) {
            _sink.fireError(null, SocketErrors.of(e).getCode(), NtlmException.describe(e));
          }
        }
        continue;
      }
      boolean[] accept = {true};
      synchronized (_lock) {
        _sink.fireConnectionRequest(s.getInetAddress().getHostAddress(), s.getPort(), accept);
      }
      if (!accept[0]) {
        SocketErrors.closeQuietly(s);
        continue;
      }
      IpdaemonConnection c;
      try {
        s.setKeepAlive(_keepAlive);
        if (!_linger) {
          s.setSoLinger(true, 0);
        }
        synchronized (_connections) {
          c = new IpdaemonConnection(String.valueOf(++_lastId), s, _defaultEOL, _defaultMaxLineLength, _defaultSingleLineMode, _defaultIdleTimeout, _defaultTimeout);
          _connections.put(c.getConnectionId(), c);
        }
      }
      catch (IOException e) {
        SocketErrors.closeQuietly(s);
        continue;
      }
      Thread t = new Thread(() -> read(c), "Ipdaemon connection " + c.getConnectionId());
      t.setDaemon(true);
      t.start();
    }
  }

  /** The reading loop of a connection; fires Connected first and Disconnected last. */
  private void read(IpdaemonConnection c) {
    String id = c.getConnectionId();
    int code = 0;
    String text = "Connection closed by the client.";
    synchronized (_lock) {
      _sink.fireConnected(id, 0, "OK");
      _sink.fireReadyToSend(id);
    }
    int mode = _sslStartMode;
    Line pending = new Line();
    try {
      if (mode == SSL_IMPLICIT) {
        startTls(c, null);
      }
      byte[] buf = new byte[8192];
      boolean first = true;
      while (true) {
        int n;
        try {
          n = c.in.read(buf);
        }
        catch (SocketTimeoutException e) {
          if (c.getIdleTimeout() > 0 && System.currentTimeMillis() - c.lastActivity >= c.getIdleTimeout() * 1000L - 50) {
            c.close(SocketErrors.TIMED_OUT, "Idle timeout.");
            break;
          }
          continue;
        }
        if (n < 0) {
          break;
        }
        c.lastActivity = System.currentTimeMillis();
        pending.add(buf, n);
        if (first && mode == SSL_AUTOMATIC && buf[0] == TLS_HANDSHAKE) {
          c.tlsPending = true;
        }
        first = false;
        if (!c.tlsPending) {
          split(c, pending);
        }
        if (c.tlsPending) {
          startTls(c, pending.take(pending.length));
        }
      }
      if (pending.length > 0) {
        fireDataIn(id, pending.take(pending.length), false);
      }
    }
    catch (NtlmException e) {
      synchronized (_lock) {
        _sink.fireError(id, e.getCode(), e.getMessage());
      }
      code = e.getCode();
      text = e.getMessage();
    }
    catch (IOException e) {
      if (!c.closing) {
        code = SocketErrors.of(e).getCode();
        text = NtlmException.describe(e);
      }
    }
    if (c.closing) {
      code = c.closeCode;
      text = c.closeText;
    }
    c.close(code, text);
    _connections.remove(id);
    synchronized (_lock) {
      _sink.fireDisconnected(id, code, text);
    }
  }

  /** Fires DataIn for each whole line in pending, and for full-length pieces without an EOL. */
  private void split(IpdaemonConnection c, Line pending) {
    while (pending.length > 0 && !c.tlsPending && !c.closing) {
      byte[] eol = c.isSingleLineMode() ? new byte[] {'\n'} : c.getEOL();
      int max = c.getMaxLineLength();
      if (eol.length == 0) {
        fireDataIn(c.getConnectionId(), pending.take(max > 0 ? Math.min(max, pending.length) : pending.length), false);
        continue;
      }
      int at = pending.indexOf(eol);
      if (at >= 0 && (max == 0 || at <= max)) {
        byte[] line = pending.take(at);
        pending.take(eol.length);
        if (c.isSingleLineMode() && line.length > 0 && line[line.length - 1] == '\r') {
          line = Arrays.copyOf(line, line.length - 1);
        }
        fireDataIn(c.getConnectionId(), line, true);
      }
      else if (max > 0 && pending.length >= max + eol.length) {
        fireDataIn(c.getConnectionId(), pending.take(max), false);
      }
      else {
        return;
      }
    }
  }

  private void fireDataIn(String id, byte[] text, boolean eol) {
    synchronized (_lock) {
      _sink.fireDataIn(id, text, eol);
    }
  }

  /**
   * Runs the TLS handshake on a connection as the server; consumed holds the bytes of it
   * already read from the socket.
   */
  private void startTls(IpdaemonConnection c, byte[] consumed) {
    String id = c.getConnectionId();
    c.tlsPending = false;
    try {
      SSLSocket s = TlsLayer.server(c.socket, consumed, certificateFor(id), _sslAuthenticateClients, true, (der, subject, issuer, status, trusted) -> {
        boolean[] accept = {trusted};
        synchronized (_lock) {
          _sink.fireSSLClientAuthentication(id, der, subject, issuer, status, accept);
        }
        return accept[0];
      });
      synchronized (_lock) {
        _sink.fireSSLStatus(id, "Starting the TLS handshake.");
      }
      s.setSoTimeout(c.getTimeout() * 1000);
      s.startHandshake();
      s.setSoTimeout(c.getIdleTimeout() * 1000);
      SSLSession session = s.getSession();
      synchronized (c) {
        c.socket = s;
        c.in = s.getInputStream();
        c.out = s.getOutputStream();
        c.tls = true;
      }
      synchronized (_lock) {
        _sink.fireSSLStatus(id, "TLS handshake done: " + session.getProtocol() + ", " + session.getCipherSuite() + ".");
      }
    }
    catch (IOException e) {
      throw new NtlmException(e, SocketErrors.of(e).getCode(), "TLS handshake failed: " + NtlmException.describe(e));
    }
  }

  /** The certificate for a connection's TLS: SSLCert, or the one SSLConnectionRequest names. */
  private TlsChannelBindings certificateFor(String id) {
    TlsChannelBindings cert = _sslCert;
    int[] type = {cert == null ? 0 : cert.getStoreType()};
    String[] store = {cert == null ? "" : new String(cert.getStore(), StandardCharsets.UTF_8)};
    String[] password = {cert == null ? "" : cert.getStorePassword()};
    String[] subject = {cert == null ? "" : cert.getSubject()};
    int type0 = type[0];
    String store0 = store[0], password0 = password[0], subject0 = subject[0];
    synchronized (_lock) {
      _sink.fireSSLConnectionRequest(id, String.join(",", ((SSLSocketFactory)SSLSocketFactory.getDefault()).getDefaultCipherSuites()), "", type, store, password, subject);
    }
    if (type[0] != type0 || !store0.equals(store[0]) || !password0.equals(password[0]) || !subject0.equals(subject[0])) {
      cert = new TlsChannelBindings(type[0], store[0], password[0], subject[0]);
    }
    return cert;
  }

  private void write(IpdaemonConnection c, byte[] data, int off, int len) {
    try {
      synchronized (c) {
        c.out.write(data, off, len);
        c.out.flush();
      }
      c.lastActivity = System.currentTimeMillis();
    }
    catch (IOException e) {
      throw SocketErrors.of(e);
    }
  }

  private IpdaemonConnection connection(String id) {
    IpdaemonConnection c = _connections.get(id);
    if (c == null) {
      throw new NtlmException(SocketErrors.NOT_CONNECTED, "No connection " + id + ".");
    }
    return c;
  }

  private void throwHandlerError() {
    NtlmException e = _handlerError;
    if (e != null) {
      _handlerError = null;
      throw e;
    }
  }

  private static int nonNegative(int value, String name) {
    if (value < 0) {
      throw new NtlmException(-1, "Invalid " + name + ": " + value + ".");
    }
    return value;
  }

  /** The bytes read and not yet passed on. */
  private static final class Line {

    byte[] data = new byte[256];
    int length;

    void add(byte[] b, int n) {
      if (length + n > data.length) {
        data = Arrays.copyOf(data, Math.max(data.length * 2, length + n));
      }
      System.arraycopy(b, 0, data, length, n);
      length += n;
    }

    /** Removes and returns the first n bytes. */
    byte[] take(int n) {
      byte[] head = Arrays.copyOf(data, n);
      System.arraycopy(data, n, data, 0, length - n);
      length -= n;
      return head;
    }

    int indexOf(byte[] eol) {
      for (int i = 0; i + eol.length <= length; i++) {
        int j = 0;
        while (j < eol.length && data[i + j] == eol[j]) {
          j++;
        }
        if (j == eol.length) {
          return i;
        }
      }
      return -1;
    }
  }
}
