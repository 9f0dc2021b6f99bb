package ObleZa;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The rexec client engine behind teltetix.Rexec. execute() connects to RemoteHost:RemotePort
 * (512), opens a second connection for the command's standard error (the server connects back
 * to a port the engine listens on; through a firewall standard error comes with standard output
 * instead), sends the user, the password and the command, and reads the server's status byte: a
 * refused login or command ends the call with its message in ErrorMessage. Then one thread per
 * stream fires Stdout and Stderr (split at EOL / ErrEOL when set) while holding the lock given
 * to the constructor; send() writes to the command's standard input. When both streams end the
 * command has exited: EOF is set and Disconnected fires. With a Timeout execute() waits for the
 * exit at most Timeout seconds; with Timeout 0 it returns once the command runs.
 */
public class RexecEngine {

  /** The rexec port. */
  private static final int REXEC_PORT = 512;
  /** The code of a login or command the server refused. */
  static final int REFUSED_BY_SERVER = 1001;

  /** True while the bean applies its defaults. */
  public boolean initializing;

  private final RexecEventSink _sink;
  private final Object _lock;
  private String _command = "";
  private byte[] _eol = new byte[0];
  private byte[] _errEol = new byte[0];
  private String _errorMessage = "";
  private FirewallCore _firewall;
  private String _localHost = "";
  private int _localPort;
  private String _remoteHost = "";
  private String _remotePassword = "";
  private int _remotePort = REXEC_PORT;
  private String _remoteUser = "";
  private int _timeout = 60;
  private String _charset = "UTF-8";
  private byte[] _stdout = new byte[0];
  private byte[] _stderr = new byte[0];
  private volatile int _bytesSent;
  private volatile boolean _eof;
  private volatile Socket _socket;
  private volatile Socket _errSocket;
  private int _openStreams;
  private volatile boolean _interrupted;
  private volatile NtlmException _handlerError;

  /**
   * An engine that reports to sink, firing events while holding lock.
   */
  public RexecEngine(RexecEventSink sink, Object lock) {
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

  /** The bytes sent to the command's standard input since it started. */
  public int getBytesSent() {
    return _bytesSent;
  }

  /** The last command executed. */
  public String getCommand() {
    return _command;
  }

  /**
   * Executes command (setting the property is an action, as {@link #execute(String)}).
   * @throws NtlmException as {@link #execute(String)}
   */
  public void setCommand(String command) {
    if (initializing || command == null) {
      _command = command == null ? "" : command;
      return;
    }
    execute(command);
  }

  /** Whether a command is running. */
  public boolean isConnected() {
    return _socket != null;
  }

  /**
   * Executes Command (true) or ends the running command (false).
   * @throws NtlmException as {@link #execute(String)}
   */
  public void setConnected(boolean connected) {
    if (connected) {
      execute(_command);
    }
    else {
      disconnect();
    }
  }

  /** Whether the last command has ended (both its output streams closed). */
  public boolean isEOF() {
    return _eof;
  }

  /** The line end at which standard output is split (empty: data as it comes). */
  public byte[] getEOL() {
    return _eol;
  }

  /** Sets the line end at which standard output is split (empty or null: data as it comes). */
  public void setEOL(byte[] eol) {
    _eol = eol == null ? new byte[0] : eol;
  }

  /** The line end at which standard error is split (empty: data as it comes). */
  public byte[] getErrEOL() {
    return _errEol;
  }

  /** Sets the line end at which standard error is split (empty or null: data as it comes). */
  public void setErrEOL(byte[] eol) {
    _errEol = eol == null ? new byte[0] : eol;
  }

  /** The message with which the server refused the last login or command, or "". */
  public String getErrorMessage() {
    return _errorMessage;
  }

  /** The firewall the connection goes through, or null. */
  public FirewallCore getFirewall() {
    return _firewall;
  }

  /** Sets the firewall the connection goes through (null for none). */
  public void setFirewall(FirewallCore firewall) {
    _firewall = firewall;
  }

  /** The local address the connection is made from ("" for any). */
  public String getLocalHost() {
    return _localHost;
  }

  /** Sets the local address the connection is made from. */
  public void setLocalHost(String localHost) {
    _localHost = localHost == null ? "" : localHost;
  }

  /** The local port: while connected, the one bound; else the one set (0 for any). */
  public int getLocalPort() {
    Socket s = _socket;
    return s != null ? s.getLocalPort() : _localPort;
  }

  /**
   * Sets the local port the connection is made from (0 for any).
   * @throws NtlmException for a port outside 0-65535
   */
  public void setLocalPort(int port) {
    SocketErrors.checkPort(port, 0, "local port");
    _localPort = port;
  }

  /** The rexec server. */
  public String getRemoteHost() {
    return _remoteHost;
  }

  /** Sets the rexec server. */
  public void setRemoteHost(String remoteHost) {
    _remoteHost = remoteHost == null ? "" : remoteHost;
  }

  /** The password of the remote user. */
  public String getRemotePassword() {
    return _remotePassword;
  }

  /** Sets the password of the remote user. */
  public void setRemotePassword(String password) {
    _remotePassword = password == null ? "" : password;
  }

  /** The server port (512). */
  public int getRemotePort() {
    return _remotePort;
  }

  /**
   * Sets the server port.
   * @throws NtlmException for a port outside 1-65535
   */
  public void setRemotePort(int port) {
    SocketErrors.checkPort(port, 1, "remote port");
    _remotePort = port;
  }

  /** The user the command runs as. */
  public String getRemoteUser() {
    return _remoteUser;
  }

  /** Sets the user the command runs as. */
  public void setRemoteUser(String user) {
    _remoteUser = user == null ? "" : user;
  }

  /** The data of the last Stderr event. */
  public byte[] getStderr() {
    return _stderr;
  }

  /** The data of the last Stdout event. */
  public byte[] getStdout() {
    return _stdout;
  }

  /**
   * Sends data to the command's standard input (setting the property is an action).
   * @throws NtlmException as {@link #send(byte[])}
   */
  public void setStdin(byte[] data) {
    if (!initializing && data != null) {
      send(data);
    }
  }

  /** The longest execute() waits for the command to end, in seconds (0: it does not wait). */
  public int getTimeout() {
    return _timeout;
  }

  /** Sets the longest execute() waits for the command to end, in seconds (0: it does not wait). */
  public void setTimeout(int timeout) {
    _timeout = timeout;
  }

  /** The charset text is sent in. */
  public String getCharset() {
    return _charset;
  }

  /**
   * Gets or sets a configuration setting; the engine has none.
   * @throws NtlmException always
   */
  public String config(String setting) {
    throw new NtlmException(-1, "Unknown configuration setting: " + setting + ".");
  }

  /**
   * Ends the running command by closing its connections; nothing happens when none runs.
   */
  public void disconnect() {
    if (_socket == null) {
      return;
    }
    closeSockets();
    synchronized (_lock) {
      _sink.fireConnectionStatus("Remote host disconnected", 0, "OK");
      _sink.fireDisconnected(0, "OK");
      _lock.notifyAll();
    }
  }

  /**
   * Processes pending events: none are queued (output fires from the reading threads).
   * @throws NtlmException the error of an event handler that threw since the last call
   */
  public void doEvents() {
    throwHandlerError();
  }

  /**
   * Runs command on RemoteHost as RemoteUser; with a Timeout, waits until it ends.
   * @throws NtlmException when a command is running, no RemoteHost is set, the connection fails,
   * the server refuses the login or the command, the time runs out, or an event handler threw
   */
  public void execute(String command) {
    synchronized (_lock) {
      if (_socket != null) {
        throw new NtlmException(-1, "A command is running: disconnect first.");
      }
      if (_remoteHost.isEmpty()) {
        throw new NtlmException(-1, "No RemoteHost set.");
      }
      _command = command == null ? "" : command;
      _errorMessage = "";
      _stdout = new byte[0];
      _stderr = new byte[0];
      _bytesSent = 0;
      _eof = false;
      _interrupted = false;
      _handlerError = null;
      long deadline = TcpConnector.deadline(_timeout);
      try {
        login(deadline);
      }
      catch (IOException e) {
        closeSockets();
        throw SocketErrors.of(e, _interrupted, "Command interrupted.", null);
      }
      catch (NtlmException e) {
        closeSockets();
        throw e;
      }
      _sink.fireConnected(0, "OK");
      Socket out = _socket;
      Socket err = _errSocket;
      _openStreams = err != null ? 2 : 1;
      startReader(out, false);
      if (err != null) {
        startReader(err, true);
      }
      if (deadline != 0) {
        waitForExit(deadline);
      }
      throwHandlerError();
    }
  }

  /**
   * Ends the running command at once; a waiting execute() ends with an "interrupted" error.
   */
  public void interrupt() {
    _interrupted = true;
    closeSockets();
    synchronized (_lock) {
      _lock.notifyAll();
    }
  }

  /**
   * Ends any command and restores the defaults.
   */
  public void reset() {
    closeSockets();
    synchronized (_lock) {
      _command = "";
      _eol = new byte[0];
      _errEol = new byte[0];
      _errorMessage = "";
      _firewall = null;
      _localHost = "";
      _localPort = 0;
      _remoteHost = "";
      _remotePassword = "";
      _remotePort = REXEC_PORT;
      _remoteUser = "";
      _timeout = 60;
      _stdout = new byte[0];
      _stderr = new byte[0];
      _bytesSent = 0;
      _eof = false;
      _handlerError = null;
      _lock.notifyAll();
    }
  }

  /**
   * Sends data to the command's standard input.
   * @throws NtlmException when no command runs or sending fails, or with the error of an event
   * handler that threw since the last call
   */
  public void send(byte[] data) {
    throwHandlerError();
    Socket s = _socket;
    if (s == null) {
      throw new NtlmException(SocketErrors.NOT_CONNECTED, "No command is running.");
    }
    try {
      OutputStream out = s.getOutputStream();
      out.write(data);
      out.flush();
      _bytesSent += data.length;
    }
    catch (IOException e) {
      throw SocketErrors.of(e);
    }
  }

  /**
   * Ends any command.
   */
  public void dispose() {
    interrupt();
  }

  /**
   * Takes the error of an event handler that threw; the waiting execute(), or the next send or
   * doEvents, throws it.
   */
  public void reportException(NtlmException e) {
    if (_handlerError == null) {
      _handlerError = e;
    }
  }

  /**
   * Connects, sets up the standard error connection, sends user, password and command, and
   * reads the status byte.
   */
  private void login(long deadline) throws IOException {
    Socket socket = TcpConnector.connect(_remoteHost, _remotePort, _localHost, _localPort, _firewall, TcpConnector.remaining(deadline));
    _socket = socket;
    _sink.fireConnectionStatus("Remote host connected", 0, "OK");
    OutputStream out = socket.getOutputStream();
    if (TcpConnector.proxy(_firewall) == Proxy.NO_PROXY) {
      try (ServerSocket listener = new ServerSocket(0, 1, socket.getLocalAddress())) {
        out.write((listener.getLocalPort() + "\0").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        listener.setSoTimeout(TcpConnector.remaining(deadline));
        _errSocket = listener.accept();
      }
    }
    else {
      out.write(new byte[] {'0', 0});
    }
    ByteArrayOutputStream request = new ByteArrayOutputStream();
    for (String field : new String[] {_remoteUser, _remotePassword, _command}) {
      request.write(field.getBytes(_charset));
      request.write(0);
    }
    out.write(request.toByteArray());
    out.flush();
    InputStream in = socket.getInputStream();
    socket.setSoTimeout(TcpConnector.remaining(deadline));
    int status = in.read();
    if (status < 0) {
      throw new EOFException("The server closed the connection.");
    }
    if (status != 0) {
      ByteArrayOutputStream message = new ByteArrayOutputStream();
      for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
        message.write(c);
      }
      _errorMessage = message.toString(_charset).trim();
      throw new NtlmException(REFUSED_BY_SERVER, "The server refused: " + _errorMessage);
    }
    socket.setSoTimeout(0);
  }

  /** Waits until the command ends, the time runs out or it is interrupted. */
  private void waitForExit(long deadline) {
    while (_socket != null) {
      long left = deadline - System.currentTimeMillis();
      if (left <= 0) {
        closeSockets();
        throw new NtlmException(SocketErrors.TIMED_OUT, "Timeout: the command did not end within " + _timeout + " seconds.");
      }
      try {
        _lock.wait(left);
      }
      catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        _interrupted = true;
        closeSockets();
      }
    }
    if (_interrupted) {
      throw new NtlmException(SocketErrors.INTERRUPTED, "Command interrupted.");
    }
  }

  private void startReader(Socket socket, boolean stderr) {
    Thread t = new Thread(() -> read(socket, stderr), stderr ? "Rexec stderr" : "Rexec stdout");
    t.setDaemon(true);
    t.start();
  }

  /**
   * Reads one output stream of the command until it ends, firing its events; the last stream to
   * end ends the command.
   */
  private void read(Socket socket, boolean stderr) {
    byte[] buf = new byte[4096];
    ByteArrayOutputStream pending = new ByteArrayOutputStream();
    IOException failure = null;
    try {
      InputStream in = socket.getInputStream();
      int n;
      while ((n = in.read(buf)) >= 0) {
        synchronized (_lock) {
          if (!current(socket)) {
            break;
          }
          pending.write(buf, 0, n);
          deliver(pending, stderr, false);
        }
      }
    }
    catch (IOException e) {
      failure = e;
    }
    synchronized (_lock) {
      if (current(socket)) {
        deliver(pending, stderr, true);
        if (failure != null) {
          _sink.fireError(SocketErrors.of(failure).getCode(), NtlmException.describe(failure));
        }
        if (--_openStreams == 0) {
          _eof = true;
          closeSockets();
          _sink.fireConnectionStatus("Remote host disconnected", 0, "OK");
          _sink.fireDisconnected(0, "OK");
        }
      }
      _lock.notifyAll();
    }
  }

  /**
   * Fires the complete lines in pending (or all of it when no line end is set, or at the end)
   * and keeps the rest.
   */
  private void deliver(ByteArrayOutputStream pending, boolean stderr, boolean end) {
    byte[] eol = stderr ? _errEol : _eol;
    byte[] data = pending.toByteArray();
    int start = 0;
    if (eol.length > 0) {
      int i;
      while ((i = ArrayUtils.indexOf(Arrays.copyOfRange(data, start, data.length), eol)) >= 0) {
        fire(Arrays.copyOfRange(data, start, start + i), true, stderr);
        start += i + eol.length;
      }
    }
    if ((eol.length == 0 || end) && start < data.length) {
      fire(Arrays.copyOfRange(data, start, data.length), false, stderr);
      start = data.length;
    }
    pending.reset();
    pending.write(data, start, data.length - start);
  }

  private void fire(byte[] text, boolean eol, boolean stderr) {
    if (stderr) {
      _stderr = text;
      _sink.fireStderr(text, eol);
    }
    else {
      _stdout = text;
      _sink.fireStdout(text, eol);
    }
  }

  /** Whether socket belongs to the running command. */
  private boolean current(Socket socket) {
    return socket == _socket || socket == _errSocket;
  }

  private void throwHandlerError() {
    NtlmException e = _handlerError;
    if (e != null) {
      _handlerError = null;
      throw e;
    }
  }

  private void closeSockets() {
    Socket s = _socket;
    Socket err = _errSocket;
    _socket = null;
    _errSocket = null;
    for (Socket c : new Socket[] {s, err}) {
      SocketErrors.closeQuietly(c);
    }
  }
}
