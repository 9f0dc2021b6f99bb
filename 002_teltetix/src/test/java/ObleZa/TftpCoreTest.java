/*
 * Drives the TFTP engine's download and upload against Responder, a thread that plays the server
 * side of one transfer over loopback UDP, then compares the bytes and the sink's event sequence.
 * The engine sends its request to the Responder's listening port, and the Responder answers from a
 * second socket, so the data exchange runs on a different port from the request. Responder can
 * ignore a given number of requests, which makes the engine send its request again.
 */
package ObleZa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/**
 * The TFTP engine against a one-transfer TFTP responder the test runs on 127.0.0.1.
 */
public class TftpCoreTest {

  /** 1300 bytes: two full blocks and a short one. */
  private static final byte[] FILE = new byte[1300];

  static {
    for (int i = 0; i < FILE.length; i++) {
      // Each byte is the low 8 bits of i * 7, taken as a signed byte; for example FILE[40] is 280
      // & 0xFF = 24.
      FILE[i] = (byte) (i * 7);
    }
  }

  /**
   * Answers one RRQ (serving FILE) or WRQ (keeping the data in received) from a new port,
   * after ignoring the first dropped requests.
   */
  static class Responder extends Thread {
    /**
     * The engine sends its requests to this socket, whose port core() passes as the TFTP port;
     * run's try-with-resources closes it.
     */
    final DatagramSocket listen;
    final InetAddress loopback = InetAddress.getLoopbackAddress();
    /**
     * Run fills this with an upload's payload, and the test reads it after join.
     */
    final ByteArrayOutputStream received = new ByteArrayOutputStream();
    final int dropped;
    /**
     * Counts every request received, ignored ones included; the test reads it after join.
     */
    int requests;

    Responder(int dropped) throws IOException {
      this.dropped = dropped;
      listen = new DatagramSocket(0, loopback);
      // Bounds the wait for a request, so a silent engine ends the thread through the IOException
      // in place of hanging it.
      listen.setSoTimeout(10000);
      // Starting in the constructor puts the thread into receive before the test configures the
      // engine; the socket is already bound, so an early request is queued rather than lost.
      start();
    }

    @Override
    public void run() {
      try (DatagramSocket l = listen; DatagramSocket s = new DatagramSocket(0, loopback)) {
        DatagramPacket req = new DatagramPacket(new byte[516], 516);
        // Receives until requests exceeds dropped: with dropped = 1 the first request is discarded
        // and the second is served, and req ends up holding the last request received.
        do {
          l.receive(req);
          requests++;
        } while (requests <= dropped);
        s.setSoTimeout(5000);
        // Connecting to the request's source makes the engine's address and port the target of the
        // address-less packets sent below.
        s.connect(req.getSocketAddress());
        DatagramPacket p = new DatagramPacket(new byte[516], 516);
        // Byte 1 is the low opcode byte: 1 is a read request, and any other value is handled as a
        // write request.
        if (req.getData()[1] == 1) {
          for (int block = 1, off = 0;; block++, off += 512) {
            // For 1300 bytes the blocks hold 512, 512 and 276 bytes, and the 276-byte block ends
            // the loop.
            int n = Math.min(512, FILE.length - off);
            byte[] d = new byte[4 + n];
            d[1] = 3;
            // Opcode 3 goes in byte 1 and the block number in byte 3, with the high bytes of both
            // left at zero.
            d[3] = (byte) block;
            System.arraycopy(FILE, off, d, 4, n);
            s.send(new DatagramPacket(d, d.length));
            // Waits for the engine's acknowledgement before the next block; its contents are not
            // checked.
            s.receive(p);
            if (n < 512) {
              break;
            }
          }
        }
        else {
          // An acknowledgement of block 0 answers the write request and lets the engine send block
          // 1.
          byte[] ack = { 0, 4, 0, 0 };
          do {
            s.send(new DatagramPacket(ack, 4));
            s.receive(p);
            // Skips the 4-byte header and keeps only the payload.
            received.write(p.getData(), 4, p.getLength() - 4);
            // Copies the received block's low number byte into the next acknowledgement.
            ack[3] = p.getData()[3];
          } while (p.getLength() == 516);
          // Acknowledges the final block, which the loop leaves unacknowledged.
          s.send(new DatagramPacket(ack, 4));
        }
      }
      catch (IOException e) {
        // the engine's assertions fail then
      }
    }
  }

  /** Records the events. */
  static class Recorder implements EventSink {
    final List<String> events = new ArrayList<>();

    public void fireStartTransfer(int direction) {
      events.add("Start:" + direction);
    }

    public void fireTransfer(int direction, long bytesTransferred, int percentDone, byte[] text) {
      events.add("Transfer:" + bytesTransferred);
    }

    public void fireEndTransfer(int direction) {
      events.add("End:" + direction);
    }
  }

  private static TftpCore core(Recorder sink, Responder r) {
    TftpCore core = new TftpCore(sink, new Object());
    core.setTFTPServer("127.0.0.1");
    core.setTFTPPort(r.listen.getLocalPort());
    core.setRemoteFile("boot.bin");
    // The retransmit timeout is short next to the overall timeout, so an ignored request is resent
    // before the transfer gives up.
    core.setRetransmitTimeout(1);
    core.setTimeout(10);
    return core;
  }

  @Test
  public void getFileIntoStream() throws Exception {
    Responder r = new Responder(0);
    Recorder sink = new Recorder();
    TftpCore core = core(sink, r);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    core.setDownloadStream(out);
    core.getFile();
    // Joining the Responder makes its writes to received and requests visible to the test thread.
    r.join(5000);
    assertArrayEquals(FILE, out.toByteArray());
    // One Transfer event per block, carrying the running totals 512, 1024 and 1300; direction 0
    // marks the download.
    assertEquals(List.of("Start:0", "Transfer:512", "Transfer:1024", "Transfer:1300", "End:0"), sink.events);
  }

  @Test
  public void putFileFromStream() throws Exception {
    Responder r = new Responder(0);
    Recorder sink = new Recorder();
    TftpCore core = core(sink, r);
    core.setUploadStream(new ByteArrayInputStream(FILE));
    core.putFile();
    r.join(5000);
    assertArrayEquals(FILE, r.received.toByteArray());
    // The upload reports direction 1 with the same per-block totals.
    assertEquals(List.of("Start:1", "Transfer:512", "Transfer:1024", "Transfer:1300", "End:1"), sink.events);
  }

  @Test
  public void lostRequestIsSentAgain() throws Exception {
    Responder r = new Responder(1);
    TftpCore core = core(new Recorder(), r);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    core.setDownloadStream(out);
    core.getFile();
    r.join(5000);
    // Two requests reached the Responder: it ignored the first, and the engine resent the request
    // after its retransmit timeout.
    assertEquals(2, r.requests);
    assertArrayEquals(FILE, out.toByteArray());
  }
}
