package ObleZa;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The TFTP client engine behind teltetix.Tftp (RFC 1350, octet mode, 512-byte blocks). getFile()
 * reads RemoteFile from TFTPServer into LocalFile or the download stream; putFile() writes
 * LocalFile or the upload stream to RemoteFile. A packet not answered within RetransmitTimeout
 * seconds is sent again, at most MaxRetransmits times; a whole transfer may take at most Timeout
 * seconds (0: no limit). Events go to the {@link EventSink} on the calling thread; direction 0 is
 * a get, 1 a put.
 */
public class TftpCore {

  /** The TFTP port. */
  private static final int TFTP_PORT = 69;
  /** Data block size. */
  private static final int BLOCK = 512;
  private static final int OP_RRQ = 1;
  private static final int OP_WRQ = 2;
  private static final int OP_DATA = 3;
  private static final int OP_ACK = 4;
  private static final int OP_ERROR = 5;
  /** Error codes sent by the server are reported as this plus the TFTP error code. */
  private static final int SERVER_ERROR_BASE = 1000;

  /** True while the bean applies its defaults. */
  public boolean initializing;

  private final EventSink _sink;
  private final Object _lock;
  private String _localFile = "";
  private String _localHost = "";
  private int _maxRetransmits = 3;
  private String _remoteFile = "";
  private int _retransmitTimeout = 5;
  private int _tftpPort = TFTP_PORT;
  private String _tftpServer = "";
  private int _timeout = 60;
  private OutputStream _download;
  private InputStream _upload;
  private volatile DatagramSocket _socket;
  private volatile boolean _interrupted;
  private NtlmException _handlerError;

  /**
   * An engine that reports to sink; transfers are serialised on lock.
   */
  public TftpCore(EventSink sink, Object lock) {
    _sink = sink;
    _lock = lock;
  }

  /** Whether the engine wants to be told if a GUI is there: no, it never uses one. */
  public boolean needsGuiFlag() {
    return false;
  }

  /** Tells the engine whether a GUI is there; it uses none, so the flag is ignored. */
  public void setGuiAvailable(boolean guiAvailable) {
  }

  /** Whether no transfer is running. */
  public boolean isIdle() {
    return _socket == null;
  }

  /** The local file read or written when no stream is set. */
  public String getLocalFile() {
    return _localFile;
  }

  /** Sets the local file read or written when no stream is set. */
  public void setLocalFile(String file) {
    _localFile = file == null ? "" : file;
  }

  /** The local address transfers go from ("" for any). */
  public String getLocalHost() {
    return _localHost;
  }

  /** Sets the local address transfers go from. */
  public void setLocalHost(String localHost) {
    _localHost = localHost == null ? "" : localHost;
  }

  /** How often an unanswered packet is sent again. */
  public int getMaxRetransmits() {
    return _maxRetransmits;
  }

  /** Sets how often an unanswered packet is sent again. */
  public void setMaxRetransmits(int n) {
    _maxRetransmits = n;
  }

  /** The file on the server. */
  public String getRemoteFile() {
    return _remoteFile;
  }

  /** Sets the file on the server. */
  public void setRemoteFile(String file) {
    _remoteFile = file == null ? "" : file;
  }

  /** Seconds to wait for an answer before sending a packet again. */
  public int getRetransmitTimeout() {
    return _retransmitTimeout;
  }

  /**
   * Sets the seconds to wait for an answer before sending a packet again.
   * @throws NtlmException for a value below 1
   */
  public void setRetransmitTimeout(int seconds) {
    if (seconds < 1) {
      throw new NtlmException(-1, "Invalid RetransmitTimeout: " + seconds + ".");
    }
    _retransmitTimeout = seconds;
  }

  /** The server port (69). */
  public int getTFTPPort() {
    return _tftpPort;
  }

  /**
   * Sets the server port.
   * @throws NtlmException for a port outside 1-65535
   */
  public void setTFTPPort(int port) {
    SocketErrors.checkPort(port, 1, "TFTP port");
    _tftpPort = port;
  }

  /** The TFTP server. */
  public String getTFTPServer() {
    return _tftpServer;
  }

  /** Sets the TFTP server. */
  public void setTFTPServer(String server) {
    _tftpServer = server == null ? "" : server;
  }

  /** The longest a transfer may take, in seconds (0: no limit). */
  public int getTimeout() {
    return _timeout;
  }

  /** Sets the longest a transfer may take, in seconds (0: no limit). */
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
   * Downloads RemoteFile into the download stream, or else into LocalFile.
   * @throws NtlmException when the transfer fails, times out or is interrupted, or when an
   * event handler threw
   */
  public void getFile() {
    synchronized (_lock) {
      OutputStream out = _download;
      try {
        if (out == null) {
          out = new FileOutputStream(requireLocalFile());
        }
        transferGet(out);
      }
      catch (IOException e) {
        throw SocketErrors.of(e);
      }
      finally {
        if (out != _download) {
          SocketErrors.closeQuietly(out);
        }
      }
    }
  }

  /**
   * Uploads the upload stream, or else LocalFile, to RemoteFile.
   * @throws NtlmException when the transfer fails, times out or is interrupted, or when an
   * event handler threw
   */
  public void putFile() {
    synchronized (_lock) {
      InputStream in = _upload;
      long size = -1;
      try {
        if (in == null) {
          File f = new File(requireLocalFile());
          size = f.length();
          in = new FileInputStream(f);
        }
        transferPut(in, size);
      }
      catch (IOException e) {
        throw SocketErrors.of(e);
      }
      finally {
        if (in != _upload) {
          SocketErrors.closeQuietly(in);
        }
      }
    }
  }

  /**
   * Stops a running transfer: it ends with an "interrupted" error.
   */
  public void interrupt() {
    _interrupted = true;
    DatagramSocket s = _socket;
    if (s != null) {
      s.close();
    }
  }

  /**
   * Stops any transfer, forgets the streams and restores the defaults.
   */
  public void reset() {
    interrupt();
    synchronized (_lock) {
      _localFile = "";
      _localHost = "";
      _maxRetransmits = 3;
      _remoteFile = "";
      _retransmitTimeout = 5;
      _tftpPort = TFTP_PORT;
      _tftpServer = "";
      _timeout = 60;
      _download = null;
      _upload = null;
    }
  }

  /**
   * Sets the stream getFile() writes to, in place of LocalFile (null: LocalFile again).
   */
  public void setDownloadStream(OutputStream out) {
    _download = out;
  }

  /**
   * Sets the stream putFile() reads from, in place of LocalFile (null: LocalFile again).
   */
  public void setUploadStream(InputStream in) {
    _upload = in;
  }

  /**
   * Stops any transfer.
   */
  public void dispose() {
    interrupt();
  }

  /**
   * Takes the error of an event handler that threw; the running transfer then ends with it.
   */
  public void reportEventError(NtlmException e) {
    if (_handlerError == null) {
      _handlerError = e;
    }
  }

  /** A get: RRQ, then DATA n answered by ACK n until a short block. */
  private void transferGet(OutputStream out) throws IOException {
    Session s = new Session();
    try {
      byte[] packet = request(OP_RRQ);
      InetSocketAddress server = s.serverAddress();
      long done = 0;
      int block = 1;
      boolean started = false;
      while (true) {
        DatagramPacket p = s.exchange(packet, server, OP_DATA, block);
        if (!started) {
          server = (InetSocketAddress) p.getSocketAddress();
          _sink.fireStartTransfer(0);
          started = true;
        }
        byte[] data = Arrays.copyOfRange(p.getData(), 4, p.getLength());
        out.write(data);
        done += data.length;
        _sink.fireTransfer(0, done, -1, data);
        packet = ack(block);
        if (data.length < BLOCK) {
          s.socket.send(new DatagramPacket(packet, packet.length, server));
          break;
        }
        block = (block + 1) & 0xffff;
      }
      out.flush();
      _sink.fireEndTransfer(0);
    }
    finally {
      s.close();
    }
    throwHandlerError();
  }

  /** A put: WRQ answered by ACK 0, then DATA n answered by ACK n until a short block. */
  private void transferPut(InputStream in, long size) throws IOException {
    Session s = new Session();
    try {
      InetSocketAddress server = s.serverAddress();
      DatagramPacket p = s.exchange(request(OP_WRQ), server, OP_ACK, 0);
      server = (InetSocketAddress) p.getSocketAddress();
      _sink.fireStartTransfer(1);
      long done = 0;
      int block = 1;
      while (true) {
        byte[] data = in.readNBytes(BLOCK);
        byte[] packet = new byte[4 + data.length];
        packet[1] = OP_DATA;
        packet[2] = (byte) (block >> 8);
        packet[3] = (byte) block;
        System.arraycopy(data, 0, packet, 4, data.length);
        s.exchange(packet, server, OP_ACK, block);
        done += data.length;
        _sink.fireTransfer(1, done, size > 0 ? (int) (done * 100 / size) : -1, data);
        if (data.length < BLOCK) {
          break;
        }
        block = (block + 1) & 0xffff;
      }
      _sink.fireEndTransfer(1);
    }
    finally {
      s.close();
    }
    throwHandlerError();
  }

  /** One transfer's socket, deadline and retransmits. */
  private final class Session {

    final DatagramSocket socket;
    final long deadline;

    Session() throws IOException {
      if (_tftpServer.isEmpty()) {
        throw new NtlmException(SocketErrors.NOT_CONNECTED, "No TFTPServer set.");
      }
      if (_remoteFile.isEmpty()) {
        throw new NtlmException(-1, "No RemoteFile set.");
      }
      _interrupted = false;
      _handlerError = null;
      socket = _localHost.isEmpty() ? new DatagramSocket() : new DatagramSocket(new InetSocketAddress(_localHost, 0));
      _socket = socket;
      deadline = TcpConnector.deadline(_timeout);
    }

    InetSocketAddress serverAddress() throws IOException {
      return new InetSocketAddress(InetAddress.getByName(_tftpServer), _tftpPort);
    }

    /**
     * Sends packet to the server and waits for the packet of type op and block number block
     * from it (any port while the server's transfer port is not known yet), sending packet
     * again when none comes within RetransmitTimeout. An ERROR packet ends the transfer.
     */
    DatagramPacket exchange(byte[] packet, InetSocketAddress to, int op, int block) throws IOException {
      byte[] buf = new byte[4 + BLOCK];
      for (int tries = 0;; tries++) {
        long wait = System.currentTimeMillis() + _retransmitTimeout * 1000L;
        try {
          socket.send(new DatagramPacket(packet, packet.length, to));
          while (true) {
            long left = wait - System.currentTimeMillis();
            if (deadline != 0) {
              left = Math.min(left, deadline - System.currentTimeMillis());
            }
            if (left <= 0) {
              throw new SocketTimeoutException();
            }
            socket.setSoTimeout((int) left);
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            socket.receive(p);
            if (!p.getAddress().equals(to.getAddress()) || p.getLength() < 4) {
              continue;
            }
            int pop = ((buf[0] & 0xff) << 8) | (buf[1] & 0xff);
            int pblock = ((buf[2] & 0xff) << 8) | (buf[3] & 0xff);
            if (pop == OP_ERROR) {
              String msg = new String(buf, 4, Math.max(0, p.getLength() - 5), StandardCharsets.US_ASCII);
              throw new NtlmException(SERVER_ERROR_BASE + pblock, "TFTP server error " + pblock + ": " + msg);
            }
            boolean fromServer = op == OP_DATA && block == 1 || op == OP_ACK && block == 0 || p.getPort() == to.getPort();
            if (pop == op && pblock == block && fromServer) {
              return p;
            }
          }
        }
        catch (SocketTimeoutException e) {
          if (deadline != 0 && System.currentTimeMillis() >= deadline) {
            throw new NtlmException(e, SocketErrors.TIMED_OUT, "Timeout: the transfer took longer than " + _timeout + " seconds.");
          }
          if (tries >= _maxRetransmits) {
            throw new NtlmException(e, SocketErrors.TIMED_OUT, "Timeout: no answer after " + _maxRetransmits + " retransmits.");
          }
        }
        catch (IOException e) {
          if (_interrupted) {
            throw new NtlmException(e, SocketErrors.INTERRUPTED, "Transfer interrupted.");
          }
          throw e;
        }
      }
    }

    void close() {
      _socket = null;
      socket.close();
    }
  }

  /** Builds an RRQ or WRQ for RemoteFile in octet mode. */
  private byte[] request(int op) {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    b.write(0);
    b.write(op);
    b.writeBytes(_remoteFile.getBytes(StandardCharsets.US_ASCII));
    b.write(0);
    b.writeBytes("octet".getBytes(StandardCharsets.US_ASCII));
    b.write(0);
    return b.toByteArray();
  }

  private static byte[] ack(int block) {
    return new byte[] { 0, OP_ACK, (byte) (block >> 8), (byte) block };
  }

  private String requireLocalFile() {
    if (_localFile.isEmpty()) {
      throw new NtlmException(-1, "No LocalFile or stream set.");
    }
    return _localFile;
  }

  private void throwHandlerError() {
    if (_handlerError != null) {
      throw _handlerError;
    }
  }
}
