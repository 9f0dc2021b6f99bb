package ObleZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/**
 * Background lookups of localhost through the system resolver.
 */
public class IpinfoEngineTest {

  @Test
  public void resolvesLocalhostBothWays() throws Exception {
    BlockingQueue<String> events = new LinkedBlockingQueue<>();
    IpinfoEngine engine = new IpinfoEngine(new IpComponent() {
      public void fireDNSCacheEntry(String recordName, int recordType, int timeToLive, int dataLength, String section, String recordValue, String recordInfo) {
      }

      public void fireError(int errorCode, String description) {
      }

      // Each completed lookup reports its request id, its status (0 on success) and the result
      // text in the description.
      public void fireRequestComplete(int requestId, int statusCode, String description) {
        events.add(requestId + ":" + statusCode + ":" + description);
      }
    }, new Object());

    String id = engine.resolveName("localhost");
    String done = events.poll(10, TimeUnit.SECONDS);
    assertTrue(done, done.startsWith(id + ":0:"));
    // The system resolver may answer with the IPv4 or the IPv6 loopback address, so either one
    // passes.
    assertTrue(done, done.contains("127.0.0.1") || done.contains("0:0:0:0:0:0:0:1"));
    // The request has already completed, so nothing is left pending.
    assertEquals(0, engine.getPendingRequests());

    id = engine.resolveAddress("127.0.0.1");
    done = events.poll(10, TimeUnit.SECONDS);
    assertTrue(done, done.startsWith(id + ":0:localhost"));
    // A prefix check allows for a host name longer than plain "localhost".
    assertTrue(engine.getHostName().startsWith("localhost"));
  }
}
