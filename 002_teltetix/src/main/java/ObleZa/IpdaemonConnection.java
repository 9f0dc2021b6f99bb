package ObleZa;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;

/**
 * One client connection of an {@link IpdaemonCore}: where it comes from, its socket, and its own
 * line settings (copied from the core's defaults when the connection is taken).
 */
public class IpdaemonConnection {

  private final String _id;
  private final String _remoteHost;
  private final int _remotePort;
  private final String _localAddress;
  private volatile byte[] _eol;
  private volatile int _maxLineLength;
  private volatile boolean _singleLineMode;
  private volatile int _idleTimeout;
  private volatile int _timeout;

  /** The socket in use: the accepted one, or the TLS socket over it. */
  volatile Socket socket;
  /** The input of {@link #socket}. */
  volatile InputStream in;
  /** The output of {@link #socket}; writes hold the connection's monitor. */
  volatile OutputStream out;
  /** When data last went either way (ms). */
  volatile long lastActivity = System.currentTimeMillis();
  /** Set by startSSL: TLS starts before the next data is read. */
  volatile boolean tlsPending;
  /** Whether TLS is on. */
  volatile boolean tls;
  /** Set by interrupt: a running sendFile stops. */
  volatile boolean interrupted;
  /** Set when the server closes the connection; closeCode and closeText say why. */
  volatile boolean closing;
  volatile int closeCode;
  volatile String closeText;

  IpdaemonConnection(String id, Socket s, byte[] eol, int maxLineLength, boolean singleLineMode, int idleTimeout, int timeout) throws java.io.IOException {
    _id = id;
    _remoteHost = s.getInetAddress().getHostAddress();
    _remotePort = s.getPort();
    _localAddress = s.getLocalAddress().getHostAddress();
    _eol = eol;
    _maxLineLength = maxLineLength;
    _singleLineMode = singleLineMode;
    _timeout = timeout;
    socket = s;
    in = s.getInputStream();
    out = s.getOutputStream();
    setIdleTimeout(idleTimeout);
  }

  /** The connection's id. */
  public String getConnectionId() {
    return _id;
  }

  /** The client's IP address. */
  public String getRemoteHost() {
    return _remoteHost;
  }

  /** The client's TCP port. */
  public int getRemotePort() {
    return _remotePort;
  }

  /** The local address the client reached. */
  public String getLocalAddress() {
    return _localAddress;
  }

  /** Whether the connection is still open. */
  public boolean isConnected() {
    return !socket.isClosed();
  }

  /** Whether TLS is on. */
  public boolean isSSL() {
    return tls;
  }

  /** The line ending incoming data is split at (empty: data is passed on as it comes). */
  public byte[] getEOL() {
    return _eol.clone();
  }

  /** Sets the line ending incoming data is split at (null or empty: none). */
  public void setEOL(byte[] eol) {
    _eol = eol == null ? new byte[0] : eol.clone();
  }

  /** The most bytes passed on in one DataIn event (0: no limit). */
  public int getMaxLineLength() {
    return _maxLineLength;
  }

  /** Sets the most bytes passed on in one DataIn event (0: no limit). */
  public void setMaxLineLength(int maxLineLength) {
    _maxLineLength = Math.max(0, maxLineLength);
  }

  /** Whether lines end at any of CR LF, LF (the EOL setting aside). */
  public boolean isSingleLineMode() {
    return _singleLineMode;
  }

  /** Sets whether lines end at any of CR LF, LF (the EOL setting aside). */
  public void setSingleLineMode(boolean singleLineMode) {
    _singleLineMode = singleLineMode;
  }

  /** The seconds without data either way after which the connection is closed (0: never). */
  public int getIdleTimeout() {
    return _idleTimeout;
  }

  /** Sets the seconds without data either way after which the connection is closed (0: never). */
  public void setIdleTimeout(int seconds) {
    _idleTimeout = Math.max(0, seconds);
    try {
      socket.setSoTimeout(_idleTimeout * 1000);
    }
    catch (SocketException e) {
      // closed: nothing is read any more
    }
  }

  /** The seconds a TLS handshake may take (0: no limit). */
  public int getTimeout() {
    return _timeout;
  }

  /** Sets the seconds a TLS handshake may take (0: no limit). */
  public void setTimeout(int seconds) {
    _timeout = Math.max(0, seconds);
  }

  /** Closes the socket, noting why (the reader then fires Disconnected). */
  void close(int code, String text) {
    if (!closing) {
      closeCode = code;
      closeText = text;
      closing = true;
    }
    SocketErrors.closeQuietly(socket);
  }
}
