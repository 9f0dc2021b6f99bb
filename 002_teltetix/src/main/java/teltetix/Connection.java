package teltetix;

import ObleZa.IpdaemonConnection;

/**
 * A client connection of an Ipdaemon bean, as found in its {@link ConnectionMap}: where the client
 * comes from, and the connection's own line settings, which start as the bean's defaults.
 */
public class Connection {

  private final IpdaemonConnection _core;

  Connection(IpdaemonConnection core) {
    _core = core;
  }

  /** The connection's id, as the events and the bean's methods take it. */
  public String getConnectionId() {
    return _core.getConnectionId();
  }

  /** The client's IP address. */
  public String getRemoteHost() {
    return _core.getRemoteHost();
  }

  /** The client's TCP port. */
  public int getRemotePort() {
    return _core.getRemotePort();
  }

  /** The local address the client reached. */
  public String getLocalAddress() {
    return _core.getLocalAddress();
  }

  /** Whether the connection is still open. */
  public boolean isConnected() {
    return _core.isConnected();
  }

  /** Whether TLS is on. */
  public boolean isSSL() {
    return _core.isSSL();
  }

  /** The line ending incoming data is split at (empty: data is passed on as it comes). */
  public byte[] getEOL() {
    return _core.getEOL();
  }

  /** Sets the line ending incoming data is split at. */
  public void setEOL(byte[] eol) {
    _core.setEOL(eol);
  }

  /** The most bytes passed on in one DataIn event (0: no limit). */
  public int getMaxLineLength() {
    return _core.getMaxLineLength();
  }

  /** Sets the most bytes passed on in one DataIn event (0: no limit). */
  public void setMaxLineLength(int maxLineLength) {
    _core.setMaxLineLength(maxLineLength);
  }

  /** Whether lines end at CR LF or LF, whatever EOL is. */
  public boolean isSingleLineMode() {
    return _core.isSingleLineMode();
  }

  /** Sets whether lines end at CR LF or LF, whatever EOL is. */
  public void setSingleLineMode(boolean singleLineMode) {
    _core.setSingleLineMode(singleLineMode);
  }

  /** The seconds without data either way after which the connection is closed (0: never). */
  public int getIdleTimeout() {
    return _core.getIdleTimeout();
  }

  /** Sets the seconds without data either way after which the connection is closed (0: never). */
  public void setIdleTimeout(int seconds) {
    _core.setIdleTimeout(seconds);
  }

  /** The seconds a TLS handshake may take (0: no limit). */
  public int getTimeout() {
    return _core.getTimeout();
  }

  /** Sets the seconds a TLS handshake may take (0: no limit). */
  public void setTimeout(int seconds) {
    _core.setTimeout(seconds);
  }
}
