/*
 * Runs the TCP daemon core on the loopback address against a real client socket and checks both
 * the bytes on the wire and the order of the callback events. The inner Recorder turns each
 * callback into a short string on a blocking queue and answers every complete line through the
 * core. Each test starts listening, talks through the socket, closes it, and then reads the events
 * with a bounded wait. The core is set up before each test and disposed of after it, so every test
 * gets a fresh listener and fresh connection ids.
 */
package ObleZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The TCP server with a client on 127.0.0.1: each line in gets an answer line out.
 */
public class IpdaemonCoreTest {

  /**
   * Filled by the core's callback threads and drained by the test thread. The blocking queue lets
   * the test wait for events that arrive after the socket is closed.
   */
  private final BlockingQueue<String> _events = new LinkedBlockingQueue<>();
  private IpdaemonCore _core;

  @Before
  public void listen() {
    // The Recorder is an inner class, so its fireDataIn can reach _core to send replies.
    _core = new IpdaemonCore(new Recorder(), new Object());
    _core.setLocalHost("127.0.0.1");
    _core.setDefaultEOL("\r\n".getBytes(StandardCharsets.US_ASCII));
    // An 8-byte line limit makes a 10-character line arrive as an 8-byte chunk without EOL,
    // followed by the 2-byte rest with EOL.
    _core.setDefaultMaxLineLength(8);
  }

  @After
  public void shutdown() {
    _core.dispose();
  }

  @Test
  public void linesAreAnsweredAndEventsComeInOrder() throws Exception {
    _core.setListening(true);
    try (Socket client = new Socket("127.0.0.1", _core.getLocalPort())) {
      client.setSoTimeout(5000);
      OutputStream out = client.getOutputStream();
      BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
      out.write("hello\r\nabcdefghij\r\n".getBytes(StandardCharsets.UTF_8));
      assertEquals("echo:hello", in.readLine());
      // "abcdefghij" is split at 8 bytes: "abcdefgh" comes in with eol false and gets no reply,
      // then "ij" comes in with eol true and is echoed.
      assertEquals("echo:ij", in.readLine());
      assertTrue(_core.getConnections().containsKey("1"));
    }
    // The first connection gets id "1". Disconnected with status 0 is the last event, and it only
    // arrives after the client socket is closed.
    assertEquals("ConnectionRequest:127.0.0.1", next());
    assertEquals("Connected:1:0", next());
    assertEquals("ReadyToSend:1", next());
    assertEquals("DataIn:1:hello:true", next());
    assertEquals("DataIn:1:abcdefgh:false", next());
    assertEquals("DataIn:1:ij:true", next());
    assertEquals("Disconnected:1:0", next());
    // A closed connection is removed from the map by the time its Disconnected event has been
    // received.
    assertTrue(_core.getConnections().isEmpty());
  }

  @Test
  public void idleConnectionIsClosed() throws Exception {
    // With a one-second idle timeout and no data sent, the server closes the socket. The client
    // sees end of stream after at least about 900 ms.
    _core.setDefaultIdleTimeout(1);
    _core.setListening(true);
    try (Socket client = new Socket("127.0.0.1", _core.getLocalPort())) {
      client.setSoTimeout(5000);
      long start = System.currentTimeMillis();
      assertEquals(-1, client.getInputStream().read());
      assertTrue(System.currentTimeMillis() - start >= 900);
    }
    // These skip the ConnectionRequest, Connected and ReadyToSend events, which come in that order
    // as the other test shows.
    next();
    next();
    next();
    assertEquals("Disconnected:1:" + SocketErrors.TIMED_OUT, next());
  }

  /**
   * Returns "(none)" after 5 seconds without an event, so a missing event fails the assertEquals
   * with a readable value instead of a null.
   */
  private String next() throws InterruptedException {
    String e = _events.poll(5, TimeUnit.SECONDS);
    return e == null ? "(none)" : e;
  }

  /** Records the events; answers each whole line. */
  private class Recorder implements IpdaemonCallbacks {

    public void fireConnected(String id, int statusCode, String description) {
      _events.add("Connected:" + id + ":" + statusCode);
    }

    public void fireConnectionRequest(String address, int port, boolean[] accept) {
      _events.add("ConnectionRequest:" + address);
    }

    public void fireDataIn(String id, byte[] text, boolean eol) {
      String line = new String(text, StandardCharsets.UTF_8);
      _events.add("DataIn:" + id + ":" + line + ":" + eol);
      if (eol) {
        // The reply is sent from inside the data callback. The client reads it as one line, so
        // sendLine ends it with the default CRLF.
        _core.sendLine(id, "echo:" + line);
      }
    }

    public void fireDisconnected(String id, int statusCode, String description) {
      _events.add("Disconnected:" + id + ":" + statusCode);
    }

    public void fireError(String id, int errorCode, String description) {
      _events.add("Error:" + id + ":" + errorCode);
    }

    public void fireReadyToSend(String id) {
      _events.add("ReadyToSend:" + id);
    }

    public void fireSSLClientAuthentication(String id, byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
    }

    public void fireSSLConnectionRequest(String id, String suites, String algs, int[] certStoreType, String[] certStore, String[] certPassword, String[] certSubject) {
    }

    public void fireSSLStatus(String id, String message) {
    }
  }
}
