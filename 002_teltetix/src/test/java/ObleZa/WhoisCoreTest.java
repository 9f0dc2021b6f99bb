/*
 * Runs the Whois engine against a loopback ServerSocket. One test serves a single answer from a
 * peer thread and checks the answer text and the event order. The other test never accepts and
 * checks that the query fails with a timeout after about the configured time. Recorder keeps each
 * event's name and status code in arrival order.
 */
package ObleZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/**
 * The Whois engine against a Whois server the test runs on 127.0.0.1.
 */
public class WhoisCoreTest {

  /** Records the events as "name:code". */
  static class Recorder implements WhoisEventSink {
    final List<String> events = new ArrayList<>();

    public void fireConnected(int statusCode, String description) {
      events.add("Connected:" + statusCode);
    }

    public void fireConnectionStatus(String connectionEvent, int statusCode, String description) {
      events.add("ConnectionStatus:" + statusCode);
    }

    public void fireDisconnected(int statusCode, String description) {
      events.add("Disconnected:" + statusCode);
    }

    public void fireError(int errorCode, String description) {
      events.add("Error:" + errorCode);
    }
  }

  @Test
  public void queryGoesToTheDefaultServerAndReadsTheAnswer() throws Exception {
    // Port 0 picks any free port, which the engine reads back; the backlog of 1 allows one pending
    // connection.
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      Thread peer = new Thread(() -> {
        try (Socket s = server.accept()) {
          // Reads the query line the engine sent and echoes it into the answer, so the assertion
          // also checks the query text.
          String q = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
          OutputStream out = s.getOutputStream();
          // Closing the socket at the end of the try is the only end-of-answer signal the peer
          // gives.
          out.write(("Domain Name: " + q + "\r\nRegistrar: Test\r\n").getBytes(StandardCharsets.UTF_8));
        }
        catch (Exception e) {
          // the engine's assertions fail then
        }
      });
      peer.start();
      Recorder sink = new Recorder();
      WhoisCore core = new WhoisCore(sink, new Object());
      // This test routes the query through the default server, while the timeout test sets the
      // server directly.
      core.setDefaultServer("127.0.0.1");
      core.setServerPort(server.getLocalPort());
      core.setTimeout(10);
      core.query("example.test");
      peer.join(5000);
      assertEquals("Domain Name: example.test\r\nRegistrar: Test\r\n", core.getDomainInfo());
      // Two ConnectionStatus events surround Connected and are followed by Disconnected, all with
      // code 0.
      assertEquals(List.of("ConnectionStatus:0", "Connected:0", "ConnectionStatus:0", "Disconnected:0"), sink.events);
    }
  }

  @Test
  public void silentServerTimesOut() throws Exception {
    // Nothing ever accepts on this server socket, so the connection waits in the backlog and no
    // answer comes back.
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      WhoisCore core = new WhoisCore(new Recorder(), new Object());
      core.setServer("127.0.0.1");
      core.setServerPort(server.getLocalPort());
      core.setTimeout(1);
      long start = System.currentTimeMillis();
      try {
        core.query("example.test");
        fail("no timeout");
      }
      catch (NtlmException e) {
        assertEquals(SocketErrors.TIMED_OUT, e.getCode());
      }
      long took = System.currentTimeMillis() - start;
      // With setTimeout(1) the failure must come after at least 900 ms and under 5 s, which treats
      // the value as seconds and rules out both an immediate failure and an unbounded wait.
      assertTrue("took " + took + " ms", took >= 900 && took < 5000);
    }
  }
}
