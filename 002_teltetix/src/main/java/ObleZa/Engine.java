package ObleZa;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.StandardSocketOptions;
import java.util.Arrays;

/**
 * The UDP engine behind teltetix.Udpport. While Active it holds a datagram socket bound to
 * LocalHost:LocalPort; a receiving thread fires DataIn for each datagram (when AcceptData is set),
 * and send() sends datagrams to RemoteHost:RemotePort. Events are fired while holding the lock
 * given to the constructor.
 */
public class Engine {

  /** The largest UDP payload. */
  private static final int MAX_DATAGRAM = 65507;

  /** True while the bean applies its defaults. */
  public boolean settingDefaults;

  private final IpBean _sink;
  private final Object _lock;
  private volatile boolean _acceptData = true;
  private boolean _dontRoute;
  private String _localHost = "";
  private int _localPort;
  private String _remoteHost = "";
  private int _remotePort;
  private int _timeToLive;
  private DatagramSocket _socket;
  private Thread _receiver;
  private volatile NtlmException _handlerError;

  /**
   * An engine that reports to sink, firing events while holding lock.
   */
  public Engine(IpBean sink, Object lock) {
    _sink = sink;
    _lock = lock;
  }

  /** Whether the engine wants to be told if a GUI is there: no, it never uses one. */
  public boolean hasGuiSetting() {
    return false;
  }

  /** Tells the engine whether a GUI is there; it uses none, so the flag is ignored. */
  public void setGuiAvailable(boolean guiAvailable) {
  }

  /** Whether arriving datagrams fire DataIn (else they are dropped). */
  public boolean isAcceptData() {
    return _acceptData;
  }

  /** Sets whether arriving datagrams fire DataIn. */
  public void setAcceptData(boolean acceptData) {
    _acceptData = acceptData;
  }

  /** Whether the port is open. */
  public synchronized boolean isActive() {
    return _socket != null;
  }

  /**
   * Opens the port (binds LocalHost:LocalPort, starts receiving, fires ReadyToSend) or closes it.
   * @throws NtlmException when the port cannot be bound
   */
  public void setActive(boolean active) {
    if (active) {
      open();
    }
    else {
      close();
    }
  }

  /**
   * Sends data at once (the DataToSend property is an action).
   * @throws NtlmException as {@link #send(byte[])}
   */
  public void setDataToSend(byte[] data) {
    if (!settingDefaults && data != null) {
      send(data);
    }
  }

  /** Whether the system is asked not to route the data (kept only: the JDK has no such option). */
  public boolean isDontRoute() {
    return _dontRoute;
  }

  /** Sets whether the system is asked not to route the data. */
  public void setDontRoute(boolean dontRoute) {
    _dontRoute = dontRoute;
  }

  /** The local address to bind ("" for any). */
  public String getLocalHost() {
    return _localHost;
  }

  /** Sets the local address to bind, used at the next activation. */
  public void setLocalHost(String localHost) {
    _localHost = localHost == null ? "" : localHost;
  }

  /** The local port: while active, the one bound; else the one set (0 for any). */
  public synchronized int getLocalPort() {
    return _socket != null ? _socket.getLocalPort() : _localPort;
  }

  /**
   * Sets the local port, used at the next activation.
   * @throws NtlmException for a port outside 0-65535
   */
  public void setLocalPort(int port) {
    SocketErrors.checkPort(port, 0, "port");
    _localPort = port;
  }

  /** The host datagrams are sent to. */
  public String getRemoteHost() {
    return _remoteHost;
  }

  /** Sets the host datagrams are sent to. */
  public void setRemoteHost(String remoteHost) {
    _remoteHost = remoteHost == null ? "" : remoteHost;
  }

  /** The port datagrams are sent to. */
  public int getRemotePort() {
    return _remotePort;
  }

  /**
   * Sets the port datagrams are sent to.
   * @throws NtlmException for a port outside 0-65535
   */
  public void setRemotePort(int port) {
    SocketErrors.checkPort(port, 0, "port");
    _remotePort = port;
  }

  /** The hop limit of multicast datagrams (0: the system's). */
  public int getTimeToLive() {
    return _timeToLive;
  }

  /**
   * Sets the hop limit of multicast datagrams (0: the system's), used at the next activation.
   * @throws NtlmException for a value outside 0-255
   */
  public void setTimeToLive(int ttl) {
    if (ttl < 0 || ttl > 255) {
      throw new NtlmException(-1, "Invalid TimeToLive: " + ttl + ".");
    }
    _timeToLive = ttl;
  }

  /** The charset text is sent in. */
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
   * Processes pending events: none are queued (DataIn fires from the receiving thread).
   * @throws NtlmException the error of an event handler that threw since the last call
   */
  public void doEvents() {
    throwHandlerError();
  }

  /**
   * Closes the port and restores the defaults.
   */
  public void reset() {
    close();
    _acceptData = true;
    _dontRoute = false;
    _localHost = "";
    _localPort = 0;
    _remoteHost = "";
    _remotePort = 0;
    _timeToLive = 0;
    _handlerError = null;
  }

  /**
   * Sends data as one datagram to RemoteHost:RemotePort.
   * @throws NtlmException when the port is not active, no remote host is set or sending fails,
   * or with the error of an event handler that threw since the last call
   */
  public void send(byte[] data) {
    throwHandlerError();
    DatagramSocket socket;
    synchronized (this) {
      socket = _socket;
    }
    if (socket == null) {
      throw new NtlmException(SocketErrors.NOT_CONNECTED, "The UDP port is not active.");
    }
    if (_remoteHost.isEmpty() || _remotePort == 0) {
      throw new NtlmException(SocketErrors.NOT_CONNECTED, "No RemoteHost and RemotePort to send to.");
    }
    try {
      socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(_remoteHost), _remotePort));
    }
    catch (IOException e) {
      throw SocketErrors.of(e);
    }
  }

  /**
   * Closes the port.
   */
  public void dispose() {
    close();
  }

  /**
   * Takes the error of an event handler that threw; the next send or doEvents throws it.
   */
  public void reportError(NtlmException e) {
    _handlerError = e;
  }

  private void open() {
    synchronized (this) {
      if (_socket != null) {
        return;
      }
      try {
        InetSocketAddress local = _localHost.isEmpty()
          ? new InetSocketAddress(_localPort)
          : new InetSocketAddress(_localHost, _localPort);
        DatagramSocket socket = new DatagramSocket(local);
        socket.setBroadcast(true);
        if (_timeToLive > 0) {
          socket.setOption(StandardSocketOptions.IP_MULTICAST_TTL, _timeToLive);
        }
        _socket = socket;
      }
      catch (IOException e) {
        throw SocketErrors.of(e);
      }
      final DatagramSocket socket = _socket;
      _receiver = new Thread(() -> receive(socket), "Udpport receiver");
      _receiver.setDaemon(true);
      _receiver.start();
    }
    synchronized (_lock) {
      _sink.fireReadyToSend();
    }
  }

  private void close() {
    DatagramSocket socket;
    Thread receiver;
    synchronized (this) {
      socket = _socket;
      receiver = _receiver;
      _socket = null;
      _receiver = null;
    }
    if (socket != null) {
      socket.close();
    }
    if (receiver != null && receiver != Thread.currentThread()) {
      try {
        receiver.join(1000);
      }
      catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
  }

  /** The receiving loop; ends when the socket is closed. */
  private void receive(DatagramSocket socket) {
    byte[] buf = new byte[MAX_DATAGRAM];
    while (!socket.isClosed()) {
      DatagramPacket p = new DatagramPacket(buf, buf.length);
      try {
        socket.receive(p);
      }
      catch (IOException e) {
        if (!socket.isClosed()) {
          synchronized (_lock) {
            _sink.fireError(SocketErrors.of(e).getCode(), NtlmException.describe(e));
          }
        }
        continue;
      }
      if (_acceptData) {
        synchronized (_lock) {
          _sink.fireDataIn(Arrays.copyOf(p.getData(), p.getLength()), p.getAddress().getHostAddress(), p.getPort());
        }
      }
    }
  }

  private void throwHandlerError() {
    NtlmException e = _handlerError;
    if (e != null) {
      _handlerError = null;
      throw e;
    }
  }
}
