/*
 * Runs Engine over loopback UDP against a plain DatagramSocket peer. An anonymous IpBean records
 * each event Engine reports into a queue. After activation the test waits for ReadyToSend, sends a
 * datagram and checks that the peer receives it from Engine's local port. It then sends one back
 * and checks that DataIn names the peer's address and port.
 */
package ObleZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/**
 * The UDP engine exchanging datagrams with a peer socket on 127.0.0.1.
 */
public class EngineTest {

  @Test
  public void datagramsGoBothWays() throws Exception {
    // Events may arrive on another thread, so a blocking queue lets the test wait for each one
    // with a timeout.
    BlockingQueue<String> events = new LinkedBlockingQueue<>();
    IpBean sink = new IpBean() {
      public void fireDataIn(byte[] datagram, String sourceAddress, int sourcePort) {
        events.add("DataIn:" + new String(datagram, StandardCharsets.UTF_8) + "@" + sourceAddress + ":" + sourcePort);
      }

      public void fireError(int errorCode, String description) {
        events.add("Error:" + errorCode);
      }

      public void fireReadyToSend() {
        events.add("ReadyToSend");
      }
    };
    InetAddress loopback = InetAddress.getByName("127.0.0.1");
    // Port 0 lets the system choose a free port for the peer.
    try (DatagramSocket peer = new DatagramSocket(0, loopback)) {
      peer.setSoTimeout(5000);
      Engine engine = new Engine(sink, new Object());
      engine.setLocalHost("127.0.0.1");
      engine.setRemoteHost("127.0.0.1");
      engine.setRemotePort(peer.getLocalPort());
      engine.setActive(true);
      try {
        // If activation reports an error, the poll returns "Error:" plus the code, and this
        // assertion shows it.
        assertEquals("ReadyToSend", events.poll(5, TimeUnit.SECONDS));

        engine.send("ping".getBytes(StandardCharsets.UTF_8));
        DatagramPacket in = new DatagramPacket(new byte[100], 100);
        peer.receive(in);
        assertEquals("ping", new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8));
        assertEquals(engine.getLocalPort(), in.getPort());

        byte[] pong = "pong".getBytes(StandardCharsets.UTF_8);
        peer.send(new DatagramPacket(pong, pong.length, loopback, engine.getLocalPort()));
        String dataIn = events.poll(5, TimeUnit.SECONDS);
        assertNotNull(dataIn);
        assertEquals("DataIn:pong@127.0.0.1:" + peer.getLocalPort(), dataIn);
      }
      finally {
        // Disposing in finally releases the engine even when an assertion fails.
        engine.dispose();
      }
    }
  }
}
