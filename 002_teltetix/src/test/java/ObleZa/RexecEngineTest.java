/*
 * Runs the rexec engine against a small rexec server on a loopback thread. The server reads the
 * zero-terminated fields the engine sends: first the stderr port, which it connects back to, then
 * the user, password and command. It answers with a status byte and then the output. Each test
 * opens a server socket on a free port, starts serve, and calls execute, which returns when the
 * exchange is over. The event sink records stdout, stderr and disconnect events, so the tests can
 * check their lines and EOL flags afterwards.
 */
package ObleZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/**
 * The rexec engine against a rexec server the test runs on 127.0.0.1: it takes password "secret"
 * only, echoes a line of standard input to standard output and writes "oops" to standard error.
 */
public class RexecEngineTest {

  private static String field(InputStream in) throws Exception {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    // Stops at the zero terminator or at end of stream, and neither one is kept in the result.
    for (int c = in.read(); c > 0; c = in.read()) {
      b.write(c);
    }
    return b.toString(StandardCharsets.UTF_8);
  }

  private static void serve(ServerSocket server) {
    new Thread(() -> {
      try (Socket s = server.accept()) {
        InputStream in = s.getInputStream();
        OutputStream out = s.getOutputStream();
        int port = Integer.parseInt(field(in));
        // Connects back to the port the engine sent, for standard error. The user, password and
        // command are read only after this connection is made.
        try (Socket err = new Socket(InetAddress.getLoopbackAddress(), port)) {
          String user = field(in);
          String password = field(in);
          String command = field(in);
          if (!password.equals("secret")) {
            // A leading 1 byte marks a refusal, and the rest of the text is the message that the
            // engine reports. Returning closes both sockets.
            out.write("\1Login incorrect.\n".getBytes(StandardCharsets.UTF_8));
            return;
          }
          // A zero byte tells the engine the command was accepted. The server then reads one line
          // of standard input.
          out.write(0);
          StringBuilder line = new StringBuilder();
          for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            line.append((char) c);
          }
          // The output ends with "end" and no newline, so the engine can only deliver it when the
          // connection closes, with EOL false.
          out.write((user + " ran " + command + "\n" + "echo " + line + "\nend").getBytes(StandardCharsets.UTF_8));
          err.getOutputStream().write("oops\n".getBytes(StandardCharsets.UTF_8));
        }
      }
      catch (Exception e) {
        // the engine's assertions fail then
      }
    }).start();
  }

  private static RexecEngine engine(ServerSocket server, RexecEventSink sink, String password) {
    RexecEngine engine = new RexecEngine(sink, new Object());
    engine.setRemoteHost("127.0.0.1");
    engine.setRemotePort(server.getLocalPort());
    engine.setRemoteUser("joe");
    engine.setRemotePassword(password);
    // A 10-second timeout, so a server thread that has failed makes execute give up instead of
    // hanging.
    engine.setTimeout(10);
    return engine;
  }

  @Test
  public void commandOutputAndErrorArriveByLine() throws Exception {
    List<String> events = new ArrayList<>();
    RexecEngine[] engine = new RexecEngine[1];
    RexecEventSink sink = new RexecEventSink() {
      public void fireConnected(int statusCode, String description) {
        // Sends the 3 bytes that the server echoes back. These are the only bytes counted by
        // getBytesSent.
        engine[0].send("hi\n".getBytes(StandardCharsets.UTF_8));
      }

      public void fireConnectionStatus(String connectionEvent, int statusCode, String description) {
      }

      public void fireDisconnected(int statusCode, String description) {
        events.add("Disconnected:" + statusCode);
      }

      public void fireError(int errorCode, String description) {
        events.add("Error:" + errorCode);
      }

      public void fireStderr(byte[] text, boolean EOL) {
        events.add("err:" + new String(text, StandardCharsets.UTF_8) + ":" + EOL);
      }

      public void fireStdout(byte[] text, boolean EOL) {
        events.add("out:" + new String(text, StandardCharsets.UTF_8) + ":" + EOL);
      }
    };
    // Port 0 picks a free port, and a backlog of 1 is enough for the one connection.
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      serve(server);
      engine[0] = engine(server, sink, "secret");
      engine[0].setEOL("\n".getBytes(StandardCharsets.UTF_8));
      engine[0].setErrEOL("\n".getBytes(StandardCharsets.UTF_8));
      engine[0].execute("ls");
      List<String> out = new ArrayList<>(events);
      // Standard error comes over its own socket and can interleave with standard output, so only
      // the stdout events are compared in order.
      out.removeIf(e -> !e.startsWith("out:"));
      assertEquals(List.of("out:joe ran ls:true", "out:echo hi:true", "out:end:false"), out);
      assertTrue(events.contains("err:oops:true"));
      assertEquals("Disconnected:0", events.get(events.size() - 1));
      assertTrue(engine[0].isEOF());
      assertEquals(3, engine[0].getBytesSent());
    }
  }

  @Test
  public void refusedLoginGivesTheServersMessage() throws Exception {
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      serve(server);
      RexecEngine engine = engine(server, new SilentSink(), "wrong");
      try {
        engine.execute("ls");
        fail("login accepted");
      }
      catch (NtlmException e) {
        assertEquals(RexecEngine.REFUSED_BY_SERVER, e.getCode());
      }
      // The message comes without its leading 1 byte or its trailing newline.
      assertEquals("Login incorrect.", engine.getErrorMessage());
      assertFalse(engine.isConnected());
    }
  }

  /** A sink that ignores every event. */
  private static class SilentSink implements RexecEventSink {
    public void fireConnected(int statusCode, String description) {
    }

    public void fireConnectionStatus(String connectionEvent, int statusCode, String description) {
    }

    public void fireDisconnected(int statusCode, String description) {
    }

    public void fireError(int errorCode, String description) {
    }

    public void fireStderr(byte[] text, boolean EOL) {
    }

    public void fireStdout(byte[] text, boolean EOL) {
    }
  }
}
