package ObleZa;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.SSLSocket;

/**
 * The syslog engine behind teltetix.Syslog. sendPacket() sends an RFC 3164 packet
 * ({@code <PRI>Mmm dd hh:mm:ss host message}, PRI = facility * 8 + severity) to
 * RemoteHost:RemotePort: over UDP, or with UseTCP over a TCP connection kept open (octet-counted
 * frames, RFC 6587), with TLS when SSLEnabled (RFC 5425). While Active the engine receives on
 * LocalHost:LocalPort (UDP, or TCP connections with UseTCP, TLS with SSLEnabled) and fires
 * PacketIn with the fields parsed from each RFC 3164 or RFC 5424 packet. Events from the
 * receiving threads are fired while holding the lock given to the constructor.
 */
public class SyslogCore {

  /** The syslog port. */
  private static final int SYSLOG_PORT = 514;
  /** The largest UDP payload. */
  private static final int MAX_DATAGRAM = 65507;
  /** The longest a TCP connection to the remote host may take to open, in milliseconds. */
  private static final int CONNECT_TIMEOUT = 30000;
  private static final String[] FACILITIES = {
    "kernel", "user", "mail", "daemon", "auth", "syslog", "lpr", "news", "uucp", "cron", "authpriv", "ftp",
    "ntp", "audit", "alert", "clock", "local0", "local1", "local2", "local3", "local4", "local5", "local6", "local7"
  };
  private static final String[] SEVERITIES = {
    "Emergency", "Alert", "Critical", "Error", "Warning", "Notice", "Informational", "Debug"
  };
  private static final Pattern PRI = Pattern.compile("<(\\d{1,3})>");
  /** RFC 5424 header after PRI: VERSION TIMESTAMP HOSTNAME, then the rest. */
  private static final Pattern RFC5424 = Pattern.compile("1 (\\S+) (\\S+) ?(.*)", Pattern.DOTALL);
  /** RFC 3164 header after PRI: TIMESTAMP HOSTNAME, then the message. */
  private static final Pattern RFC3164 = Pattern.compile("([A-Z][a-z]{2} [ \\d]\\d \\d{2}:\\d{2}:\\d{2}) (\\S+) ?(.*)", Pattern.DOTALL);
  private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("MMM ppd HH:mm:ss", Locale.US);

  /** True while the bean applies its defaults. */
  public boolean initializing;

  private final SyslogEventSink _sink;
  private final Object _lock;
  private String _localHost = "";
  private int _localPort = SYSLOG_PORT;
  private String _remoteHost = "255.255.255.255";
  private int _remotePort = SYSLOG_PORT;
  private TlsChannelBindings _sslAcceptServerCert;
  private boolean _sslAuthenticateClients;
  private TlsChannelBindings _sslCert;
  private boolean _sslEnabled;
  private TlsChannelBindings _sslServerCert;
  private boolean _useTCP;
  private DatagramSocket _udp;
  private ServerSocket _server;
  private final List<Socket> _accepted = new CopyOnWriteArrayList<>();
  private Socket _client;
  private volatile NtlmException _handlerError;

  /**
   * An engine that reports to sink, firing events while holding lock.
   */
  public SyslogCore(SyslogEventSink sink, Object lock) {
    _sink = sink;
    _lock = lock;
  }

  /** Whether the engine wants to be told if a GUI is there: no, it never uses one. */
  public boolean usesGuiMode() {
    return false;
  }

  /** Tells the engine whether a GUI is there; it uses none, so the flag is ignored. */
  public void setGuiAvailable(boolean guiAvailable) {
  }

  /** Whether the engine receives packets. */
  public synchronized boolean isActive() {
    return _udp != null || _server != null;
  }

  /**
   * Starts receiving on LocalHost:LocalPort (true) or stops (false).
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

  /** The local address to receive on ("" for any). */
  public String getLocalHost() {
    return _localHost;
  }

  /** Sets the local address to receive on, used at the next activation. */
  public void setLocalHost(String localHost) {
    _localHost = localHost == null ? "" : localHost;
  }

  /** The local port: while active, the one bound; else the one set (514). */
  public synchronized int getLocalPort() {
    return _udp != null ? _udp.getLocalPort() : _server != null ? _server.getLocalPort() : _localPort;
  }

  /**
   * Sets the local port, used at the next activation (0 for any).
   * @throws NtlmException for a port outside 0-65535
   */
  public void setLocalPort(int port) {
    SocketErrors.checkPort(port, 0, "port");
    _localPort = port;
  }

  /** The host packets are sent to. */
  public String getRemoteHost() {
    return _remoteHost;
  }

  /** Sets the host packets are sent to; a TCP connection to the former host is closed. */
  public void setRemoteHost(String remoteHost) {
    _remoteHost = remoteHost == null ? "" : remoteHost;
    closeClient();
  }

  /** The port packets are sent to. */
  public int getRemotePort() {
    return _remotePort;
  }

  /**
   * Sets the port packets are sent to; a TCP connection to the former port is closed.
   * @throws NtlmException for a port outside 0-65535
   */
  public void setRemotePort(int port) {
    SocketErrors.checkPort(port, 0, "port");
    _remotePort = port;
    closeClient();
  }

  /** The server certificate accepted without checks, or null. */
  public TlsChannelBindings getSSLAcceptServerCert() {
    return _sslAcceptServerCert;
  }

  /** Sets the server certificate accepted without checks (null for none). */
  public void setSSLAcceptServerCert(TlsChannelBindings cert) {
    _sslAcceptServerCert = cert;
  }

  /** Whether TLS clients are asked for their certificate. */
  public boolean isSSLAuthenticateClients() {
    return _sslAuthenticateClients;
  }

  /** Sets whether TLS clients are asked for their certificate. */
  public void setSSLAuthenticateClients(boolean authenticate) {
    _sslAuthenticateClients = authenticate;
  }

  /** The certificate (with its private key) presented in TLS, or null. */
  public TlsChannelBindings getSSLCert() {
    return _sslCert;
  }

  /** Sets the certificate presented in TLS (null for none; receiving with TLS needs one). */
  public void setSSLCert(TlsChannelBindings cert) {
    _sslCert = cert;
  }

  /** Whether TCP connections use TLS. */
  public boolean isSSLEnabled() {
    return _sslEnabled;
  }

  /** Sets whether TCP connections use TLS; a connection open now is closed. */
  public void setSSLEnabled(boolean enabled) {
    _sslEnabled = enabled;
    closeClient();
  }

  /** The certificate the remote host presented on the last TLS connection, or null. */
  public TlsChannelBindings getSSLServerCert() {
    return _sslServerCert;
  }

  /** Whether packets go over TCP instead of UDP. */
  public boolean isUseTCP() {
    return _useTCP;
  }

  /** Sets whether packets go over TCP, for sending at once and for receiving at the next activation. */
  public void setUseTCP(boolean useTCP) {
    _useTCP = useTCP;
    closeClient();
  }

  /**
   * Gets or sets a configuration setting; the engine has none.
   * @throws NtlmException always
   */
  public String config(String setting) {
    throw new NtlmException(-1, "Unknown configuration setting: " + setting + ".");
  }

  /**
   * Processes pending events: none are queued (PacketIn fires from the receiving threads).
   * @throws NtlmException the error of an event handler that threw since the last call
   */
  public void doEvents() {
    throwHandlerError();
  }

  /**
   * Stops receiving, closes the connections and restores the defaults.
   */
  public void reset() {
    close();
    closeClient();
    _localHost = "";
    _localPort = SYSLOG_PORT;
    _remoteHost = "255.255.255.255";
    _remotePort = SYSLOG_PORT;
    _sslAcceptServerCert = null;
    _sslAuthenticateClients = false;
    _sslCert = null;
    _sslEnabled = false;
    _sslServerCert = null;
    _useTCP = false;
    _handlerError = null;
  }

  /**
   * Sends message with the given facility (0-23) and severity (0-7) to RemoteHost:RemotePort.
   * @throws NtlmException for a facility or severity out of range, no remote host, a failure to
   * connect or send, or with the error of an event handler that threw since the last call
   */
  public void sendPacket(int facility, int severity, String message) {
    throwHandlerError();
    if (facility < 0 || facility >= FACILITIES.length) {
      throw new NtlmException(-1, "Invalid facility: " + facility + ".");
    }
    if (severity < 0 || severity >= SEVERITIES.length) {
      throw new NtlmException(-1, "Invalid severity: " + severity + ".");
    }
    if (_remoteHost.isEmpty() || _remotePort == 0) {
      throw new NtlmException(SocketErrors.NOT_CONNECTED, "No RemoteHost and RemotePort to send to.");
    }
    String text = "<" + (facility * 8 + severity) + ">" + STAMP.format(LocalDateTime.now()) + " " + localName() + " " + (message == null ? "" : message);
    byte[] packet = text.getBytes(StandardCharsets.UTF_8);
    synchronized (_lock) {
      try {
        if (_useTCP) {
          sendTcp(packet);
        }
        else {
          sendUdp(packet);
        }
      }
      catch (IOException e) {
        closeClient();
        throw SocketErrors.of(e);
      }
    }
    throwHandlerError();
  }

  /**
   * Stops receiving and closes the connections.
   */
  public void dispose() {
    close();
    closeClient();
  }

  /**
   * Takes the error of an event handler that threw; the next sendPacket or doEvents throws it.
   */
  public void handleError(NtlmException e) {
    _handlerError = e;
  }

  private void sendUdp(byte[] packet) throws IOException {
    InetAddress to = InetAddress.getByName(_remoteHost);
    DatagramSocket active;
    synchronized (this) {
      active = _udp;
    }
    if (active != null) {
      active.send(new DatagramPacket(packet, packet.length, to, _remotePort));
      return;
    }
    try (DatagramSocket socket = new DatagramSocket()) {
      socket.setBroadcast(true);
      socket.send(new DatagramPacket(packet, packet.length, to, _remotePort));
    }
  }

  /** Sends an octet-counted frame over the TCP connection, opening it first when needed. */
  private void sendTcp(byte[] packet) throws IOException {
    if (_client == null) {
      Socket s = TcpConnector.connect(_remoteHost, _remotePort, "", 0, null, CONNECT_TIMEOUT);
      String address = s.getInetAddress().getHostAddress();
      int port = s.getPort();
      _client = s;
      _sink.fireConnectionStatus("Remote host connected", 0, "OK");
      if (_sslEnabled) {
        SSLSocket tls = TlsLayer.client(s, _remoteHost, _remotePort, _sslCert, _sslAcceptServerCert, (der, subject, issuer, status, trusted) -> {
          boolean[] accept = {trusted};
          _sink.fireSSLServerAuthentication(address, port, der, subject, issuer, status, accept);
          return accept[0];
        });
        _client = tls;
        _sslServerCert = TlsLayer.peerCertificate(tls);
        _sink.fireSSLStatus(address, port, TlsLayer.describe(tls));
      }
      _sink.fireConnected(address, port, 0, "OK");
    }
    OutputStream out = _client.getOutputStream();
    out.write((packet.length + " ").getBytes(StandardCharsets.US_ASCII));
    out.write(packet);
    out.flush();
  }

  private void open() {
    synchronized (this) {
      if (isActive()) {
        return;
      }
      InetSocketAddress local = _localHost.isEmpty() ? new InetSocketAddress(_localPort) : new InetSocketAddress(_localHost, _localPort);
      Thread t;
      try {
        if (_useTCP) {
          ServerSocket server = new ServerSocket();
          try {
            server.bind(local);
          }
          catch (IOException e) {
            SocketErrors.closeQuietly(server);
            throw e;
          }
          _server = server;
          t = new Thread(() -> accept(server), "Syslog listener");
        }
        else {
          DatagramSocket udp = new DatagramSocket(local);
          udp.setBroadcast(true);
          _udp = udp;
          t = new Thread(() -> receive(udp), "Syslog receiver");
        }
      }
      catch (IOException e) {
        throw SocketErrors.of(e);
      }
      t.setDaemon(true);
      t.start();
    }
  }

  private void close() {
    DatagramSocket udp;
    ServerSocket server;
    synchronized (this) {
      udp = _udp;
      server = _server;
      _udp = null;
      _server = null;
    }
    if (udp != null) {
      udp.close();
    }
    SocketErrors.closeQuietly(server);
    for (Socket s : _accepted) {
      SocketErrors.closeQuietly(s);
    }
    _accepted.clear();
  }

  /** The UDP receiving loop; ends when the socket is closed. */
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
      packetIn(Arrays.copyOf(p.getData(), p.getLength()), p.getAddress().getHostAddress(), p.getPort());
    }
  }

  /** The TCP accepting loop; ends when the server socket is closed. */
  private void accept(ServerSocket server) {
    while (!server.isClosed()) {
      try {
        Socket s = server.accept();
        _accepted.add(s);
        Thread t = new Thread(() -> serve(s), "Syslog connection");
        t.setDaemon(true);
        t.start();
      }
      catch (IOException e) {
        if (!server.isClosed()) {
          synchronized (_lock) {
            _sink.fireError(SocketErrors.of(e).getCode(), NtlmException.describe(e));
          }
        }
      }
    }
  }

  /** Reads the frames of one TCP connection (octet-counted, or ended by a line feed). */
  private void serve(Socket plain) {
    String address = plain.getInetAddress().getHostAddress();
    int port = plain.getPort();
    Socket s = plain;
    int code = 0;
    String description = "OK";
    try {
      if (_sslEnabled) {
        SSLSocket tls = TlsLayer.server(plain, null, _sslCert, _sslAuthenticateClients, false, (der, subject, issuer, status, trusted) -> {
          boolean[] accept = {trusted};
          synchronized (_lock) {
            _sink.fireSSLClientAuthentication(address, port, der, subject, issuer, status, accept);
          }
          return accept[0];
        });
        tls.startHandshake();
        s = tls;
        _accepted.add(tls);
        synchronized (_lock) {
          _sink.fireSSLStatus(address, port, TlsLayer.describe(tls));
        }
      }
      synchronized (_lock) {
        _sink.fireConnected(address, port, 0, "OK");
      }
      InputStream in = new BufferedInputStream(s.getInputStream());
      byte[] frame;
      while ((frame = readFrame(in)) != null) {
        if (frame.length > 0) {
          packetIn(frame, address, port);
        }
      }
    }
    catch (IOException | NtlmException e) {
      if (isActive()) {
        code = e instanceof NtlmException ? ((NtlmException) e).getCode() : SocketErrors.of((IOException) e).getCode();
        description = NtlmException.describe(e);
      }
    }
    finally {
      SocketErrors.closeQuietly(s);
      _accepted.remove(plain);
      _accepted.remove(s);
    }
    synchronized (_lock) {
      _sink.fireDisconnected(address, port, code, description);
    }
  }

  /** Reads one frame; null at the end of the stream. */
  private static byte[] readFrame(InputStream in) throws IOException {
    int c = in.read();
    if (c < 0) {
      return null;
    }
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    if (c >= '1' && c <= '9') {
      StringBuilder digits = new StringBuilder();
      for (; c >= '0' && c <= '9'; c = in.read()) {
        digits.append((char) c);
      }
      if (c == ' ') {
        int length;
        try {
          length = Integer.parseInt(digits.toString());
        }
        catch (NumberFormatException e) {
          throw new IOException("The frame length is out of range.");
        }
        byte[] frame = in.readNBytes(length);
        if (frame.length < length) {
          throw new IOException("The connection closed within a frame.");
        }
        return frame;
      }
      b.write(digits.toString().getBytes(StandardCharsets.US_ASCII));
    }
    for (; c >= 0 && c != '\n'; c = in.read()) {
      b.write(c);
    }
    return b.toByteArray();
  }

  /** Parses a packet and fires PacketIn. */
  private void packetIn(byte[] packet, String sourceAddress, int sourcePort) {
    String text = new String(packet, StandardCharsets.UTF_8).replaceFirst("[\\r\\n\\x00]+$", "");
    int facility = 1;
    int severity = 5;
    String timestamp = "";
    String hostname = "";
    String message = text;
    boolean conforms = false;
    Matcher m = PRI.matcher(text);
    if (m.lookingAt() && Integer.parseInt(m.group(1)) < FACILITIES.length * 8) {
      int pri = Integer.parseInt(m.group(1));
      facility = pri / 8;
      severity = pri % 8;
      message = text.substring(m.end());
      Matcher h = RFC5424.matcher(message);
      if (!h.matches()) {
        h = RFC3164.matcher(message);
      }
      if (h.matches()) {
        timestamp = h.group(1);
        hostname = h.group(2);
        message = h.group(3);
        conforms = true;
      }
    }
    synchronized (_lock) {
      _sink.firePacketIn(facility, FACILITIES[facility], severity, SEVERITIES[severity], timestamp, hostname, message, conforms, packet, sourceAddress, sourcePort);
    }
  }

  /** The host name written into packets: the local host's name without its domain. */
  private static String localName() {
    try {
      return HostNameResolver.getLocalHostName();
    }
    catch (IOException e) {
      return "localhost";
    }
  }

  /** Closes the TCP connection to the remote host, firing Disconnected. */
  private void closeClient() {
    Socket s;
    synchronized (_lock) {
      s = _client;
      _client = null;
      if (s == null) {
        return;
      }
      SocketErrors.closeQuietly(s);
      _sink.fireConnectionStatus("Remote host disconnected", 0, "OK");
      _sink.fireDisconnected(s.getInetAddress().getHostAddress(), s.getPort(), 0, "OK");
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
