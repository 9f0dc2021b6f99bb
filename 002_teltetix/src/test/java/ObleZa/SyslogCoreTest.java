package ObleZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/**
 * The syslog engine sending to and receiving from a UDP peer on 127.0.0.1.
 */
public class SyslogCoreTest {

  /** Records PacketIn as "facility|severity|timestamp|hostname|message|conforms". */
  static class Recorder implements SyslogEventSink {
    /**
     * A blocking queue lets the test wait up to 5 seconds with poll for a packet the listener
     * delivers after setActive returns.
     */
    final BlockingQueue<String> packets = new LinkedBlockingQueue<>();

    public void fireConnected(String remoteAddress, int remotePort, int statusCode, String description) {
    }

    public void fireConnectionStatus(String connectionEvent, int statusCode, String description) {
    }

    public void fireDisconnected(String remoteAddress, int remotePort, int statusCode, String description) {
    }

    public void fireError(int errorCode, String description) {
      // Errors go on the same queue, so an error reaching the sink shows up as the polled value in
      // place of the expected packet line.
      packets.add("Error:" + errorCode);
    }

    public void firePacketIn(int facilityCode, String facility, int severityCode, String severity, String timestamp, String hostname, String message, boolean conforms, byte[] packet, String sourceAddress, int sourcePort) {
      // Each code and its name are joined by a space and fields by a bar, so "20 local4" is one
      // field in the expected string.
      packets.add(facilityCode + " " + facility + "|" + severityCode + " " + severity + "|" + timestamp + "|" + hostname + "|" + message + "|" + conforms);
    }

    public void fireSSLClientAuthentication(String remoteAddress, int remotePort, byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
    }

    public void fireSSLServerAuthentication(String remoteAddress, int remotePort, byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
    }

    public void fireSSLStatus(String remoteAddress, int remotePort, String message) {
    }
  }

  @Test
  public void sentPacketCarriesPriorityTimestampAndHost() throws Exception {
    try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
      peer.setSoTimeout(5000);
      SyslogCore core = new SyslogCore(new Recorder(), new Object());
      core.setRemoteHost("127.0.0.1");
      core.setRemotePort(peer.getLocalPort());
      // Facility 4 and severity 2 give priority 4 * 8 + 2 = 34, the <34> the pattern below
      // expects.
      core.sendPacket(4, 2, "su: 'su root' failed");
      DatagramPacket in = new DatagramPacket(new byte[1000], 1000);
      peer.receive(in);
      String text = new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8);
      // The day of month takes two characters and is space-padded below 10, then comes HH:MM:SS
      // and a hostname without spaces before the message.
      assertTrue(text, text.matches("<34>[A-Z][a-z]{2} [ \\d]\\d \\d{2}:\\d{2}:\\d{2} \\S+ su: 'su root' failed"));
    }
  }

  @Test
  public void receivedPacketIsParsed() throws Exception {
    Recorder sink = new Recorder();
    SyslogCore core = new SyslogCore(sink, new Object());
    core.setLocalHost("127.0.0.1");
    // Port 0 lets the system choose a free port, which the test reads back with getLocalPort as
    // the send target.
    core.setLocalPort(0);
    core.setActive(true);
    try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
      // Priority 165 splits into 165 / 8 = 20 (local4) and 165 % 8 = 5 (Notice); the trailing
      // newline is absent from the message the assertion expects.
      byte[] b = "<165>Oct 11 22:14:15 mymachine su: 'su root' failed\n".getBytes(StandardCharsets.UTF_8);
      peer.send(new DatagramPacket(b, b.length, InetAddress.getByName("127.0.0.1"), core.getLocalPort()));
      assertEquals("20 local4|5 Notice|Oct 11 22:14:15|mymachine|su: 'su root' failed|true", sink.packets.poll(5, TimeUnit.SECONDS));
    }
    finally {
      // dispose runs in finally so the listening socket is released even when the assertion fails.
      core.dispose();
    }
  }
}
