/*
 * Runs the SNPP engine against a line-based SNPP server on a loopback thread. The server sends a
 * greeting and then replies to each command line until the client closes. It answers 550 to PAGE
 * with any pager id other than 555, 221 to QUIT and 250 to everything else. core fills in the
 * server address, timeout, pager id, caller id and message. send then walks the whole exchange
 * and, on a 550, throws with that reply code.
 */
package ObleZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * The SNPP engine against an SNPP server the test runs on 127.0.0.1, which knows pager 555 only.
 */
public class SnppCoreTest {

  /** Serves one connection: a greeting, then a reply to each command until QUIT. */
  private static Thread serve(ServerSocket server) {
    // The thread is returned so a test can join it after send, once the server has seen the
    // connection close.
    Thread t = new Thread(() -> {
      try (Socket s = server.accept()) {
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        OutputStream out = s.getOutputStream();
        out.write("220 SNPP Gateway Ready\r\n".getBytes(StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
          // Replies are chosen in this order: QUIT first, then a PAGE for an unknown id, then 250
          // for any other line, including QUIT's earlier commands.
          String reply = line.equals("QUIT") ? "221 OK, Goodbye"
            : line.startsWith("PAGE ") && !line.equals("PAGE 555") ? "550 Error, Invalid Pager ID"
            : "250 OK";
          out.write((reply + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
      }
      catch (Exception e) {
        // the engine's assertions fail then
      }
    });
    t.start();
    return t;
  }

  private static SnppCore core(ServerSocket server, EventSink sink, String pagerId) {
    SnppCore core = new SnppCore(sink, new Object());
    core.setServerName("127.0.0.1");
    core.setServerPort(server.getLocalPort());
    core.setTimeout(10);
    core.setPagerId(pagerId);
    core.setCallerId("desk");
    core.setMessage("Disk full");
    return core;
  }

  @Test
  public void acceptedPageWalksTheProtocolAndQuits() throws Exception {
    List<String> trail = new ArrayList<>();
    EventSink sink = new EventSink() {
      // Direction 1 marks a line from the server and direction 0 a line sent to it, as the
      // expected trail shows.
      public void firePITrail(int direction, String message) {
        trail.add(direction + " " + message);
      }
    };
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      Thread peer = serve(server);
      SnppCore core = core(server, sink, "555");
      core.send();
      // Waits up to 5 seconds for the server thread to see the connection close after QUIT.
      peer.join(5000);
      assertEquals(List.of("1 220 SNPP Gateway Ready", "0 PAGE 555", "1 250 OK", "0 CALL desk", "1 250 OK",
        "0 MESS Disk full", "1 250 OK", "0 SEND", "1 250 OK", "0 QUIT", "1 221 OK, Goodbye"), trail);
      assertFalse(core.isConnected());
    }
  }

  @Test
  public void refusedPagerIdEndsWithTheServersReply() throws Exception {
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      serve(server);
      // EventSink can be implemented with an empty body, so all of its methods have default
      // bodies.
      SnppCore core = core(server, new EventSink() { }, "999");
      try {
        core.send();
        fail("page accepted");
      }
      catch (NtlmException e) {
        // The 550 reply code becomes the exception code, and the full reply line stays available
        // from getLastReply.
        assertEquals(550, e.getCode());
      }
      assertEquals("550 Error, Invalid Pager ID", core.getLastReply());
      assertFalse(core.isConnected());
    }
  }
}
