/*
 * Checks the HTTP/2 frame classes and the HPACK header coder by encoding values, comparing the
 * bytes with fixed hex, and parsing them back. The small helpers build hex bytes, HeaderField
 * vectors and a "name: value" text form, so header lists can be compared as plain strings.
 * checkBlocks runs a series of header blocks through one encoding table and one decoding table.
 * Each table's dynamic state carries over from block to block, so the blocks must be given in
 * order. The frame test builds each frame, serializes it, checks the bytes, and then parses them
 * into a fresh object.
 */
package ObleZa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HexFormat;
import java.util.Vector;
import org.junit.Test;

/**
 * HTTP/2 frames (RFC 7540) written and read back, and HPACK (RFC 7541) against its Appendix C.
 */
public class Http2FrameTest {

  /**
   * Spaces are removed first, so expected bytes can be written in readable groups, such as the
   * 9-byte frame header followed by the payload.
   */
  private static byte[] hex(String s) {
    return HexFormat.of().parseHex(s.replace(" ", ""));
  }

  /**
   * Reads the arguments as name, value pairs in order. An odd count fails on nv[i + 1] with an
   * index exception.
   */
  private static Vector fields(String... nv) {
    Vector v = new Vector();
    for (int i = 0; i < nv.length; i += 2) {
      v.add(new HeaderField(nv[i], nv[i + 1]));
    }
    return v;
  }

  /**
   * Writes one "name: value" line per field, in vector order, so two lists compare equal only if
   * their names, values and order all match.
   */
  private static String text(Vector v) {
    StringBuilder sb = new StringBuilder();
    for (Object o : v) {
      sb.append(((HeaderField)o).getName()).append(": ").append(((HeaderField)o).getValue()).append('\n');
    }
    return sb.toString();
  }

  /** Encodes each request with one table and decodes it with another, checking the bytes. */
  private static void checkBlocks(boolean huffman, int tableSize, String[][] requests, String[] blocks) {
    // Both tables live across the whole loop, because a later block can refer by index to entries
    // that an earlier block added to the dynamic table. Encoding and decoding with separate tables
    // shows that both sides keep that state in step.
    HeaderTable enc = new HeaderTable(tableSize);
    HeaderTable dec = new HeaderTable(tableSize);
    for (int i = 0; i < blocks.length; i++) {
      Vector headers = fields(requests[i]);
      byte[] block = hex(blocks[i]);
      assertArrayEquals("block " + i, block, HeadersFrame.encodeHeaders(huffman, headers, enc, ""));
      // The block is decoded from the expected bytes rather than from the encoder's output, so the
      // decoder is checked on its own even if encoding went wrong.
      assertEquals("block " + i, text(headers), text(HeadersFrame.decodeHeaderBlock(block, 0, block.length, dec)));
    }
  }

  @Test
  public void framesRoundTrip() {
    DataFrame data = new DataFrame();
    data.setData(new byte[] {1, 2, 3});
    data.markEndStream();
    data.setStreamId(3);
    byte[] wire = data.serialize();
    // Under RFC 7540 the frame header is a 24-bit length (3), an 8-bit type (0, DATA), flags (0x1,
    // END_STREAM) and a 32-bit stream id (3), followed by the 3 data bytes.
    assertArrayEquals(hex("000003 00 01 00000003 010203"), wire);
    DataFrame data2 = new DataFrame();
    data2.parse(wire);
    assertArrayEquals(new byte[] {1, 2, 3}, data2.getData());
    assertTrue(data2.isEndStream());
    assertEquals(3, data2.getStreamId());

    SettingsFrame settings = new SettingsFrame();
    settings.setMaxConcurrentStreams(100);
    settings.setInitialWindowSize(65535);
    wire = settings.serialize();
    // Each setting takes 6 bytes, a 16-bit id and a 32-bit value, so two settings give length
    // 0x0c. Id 3 carries 0x64 = 100 and id 4 carries 0xffff = 65535, in the order they were set.
    assertArrayEquals(hex("00000c 04 00 00000000 0003 00000064 0004 0000ffff"), wire);
    SettingsFrame settings2 = new SettingsFrame();
    settings2.parse(wire);
    assertEquals(100, settings2.getMaxConcurrentStreams());
    assertEquals(65535, settings2.getInitialWindowSize());
    // A setting that is absent from the wire reads back as -1.
    assertEquals(-1, settings2.getHeaderTableSize());

    RstStreamFrame rst = new RstStreamFrame();
    rst.setErrorCode(8);
    rst.setStreamId(5);
    wire = rst.serialize();
    assertArrayEquals(hex("000004 03 00 00000005 00000008"), wire);
    RstStreamFrame rst2 = new RstStreamFrame();
    rst2.parse(wire);
    assertEquals(8, rst2.getErrorCode());

    WindowUpdateFrame window = new WindowUpdateFrame();
    window.setWindowSizeIncrement(1000);
    wire = window.serialize();
    // No stream id was set, so the frame goes on stream 0. The increment 1000 is written as
    // 0x000003e8.
    assertArrayEquals(hex("000004 08 00 00000000 000003e8"), wire);
    WindowUpdateFrame window2 = new WindowUpdateFrame();
    window2.parse(wire);
    assertEquals(1000, window2.getWindowSizeIncrement());

    PriorityFrame priority = new PriorityFrame();
    wire = priority.serialize();
    // A new PRIORITY frame still writes its full 5-byte payload of zeros. The parse only has to
    // succeed.
    assertArrayEquals(hex("000005 02 00 00000000 00000000 00"), wire);
    new PriorityFrame().parse(wire);
  }

  @Test
  public void headersAndPushPromiseRoundTrip() {
    // Each connection owns its own HPACK tables, so the client encodes with one and the server
    // decodes with the other.
    Http2Connection client = new Http2Connection("");
    Http2Connection server = new Http2Connection("");
    Stream out = new Stream(client);
    out.headers = fields(":method", "GET", ":scheme", "https", ":path", "/", "x-a", "b");
    HeadersFrame headers = new HeadersFrame(out);
    headers.markEndHeaders();
    byte[] wire = headers.serialize();
    // Byte 3 is the type field after the 3-byte length, and 1 is HEADERS.
    assertEquals(1, wire[3]);
    HeadersFrame headers2 = new HeadersFrame(new Stream(server));
    headers2.parse(wire);
    assertTrue(headers2.isEndHeaders());
    // Only markEndHeaders was called, yet the parsed frame also reports END_STREAM, so the HEADERS
    // frame built from this stream carries that flag as well.
    assertTrue(headers2.isEndStream());
    assertEquals(text(out.headers), text(headers2.getHeaders()));

    // padded PUSH_PROMISE (flags END_HEADERS | PADDED), promised stream 2, pad length 3
    byte[] block = HeadersFrame.encodeHeaders(false, fields(":path", "/style.css"), client.getEncodeTable(), "");
    Frame raw = new Frame();
    raw.setType(5);
    raw.setFlags(4 | 8);
    raw.setStreamId(1);
    // The payload is laid out as the pad-length byte (3), the 4-byte promised stream id (2), the
    // header block, and then 3 padding bytes that the parser must strip.
    raw.setPayload(ByteUtils.concat(ByteUtils.concat(hex("03 00000002"), block), new byte[3]));
    PushPromiseFrame push = new PushPromiseFrame(new Stream(server));
    push.parse(raw.serialize());
    assertEquals(":path: /style.css\n", text(push.getHeaders()));
    // Serializing again must reproduce the same padding and promised id, not just the headers.
    assertArrayEquals(raw.serialize(), push.serialize());
  }

  @Test
  public void hpackRequestsWithoutHuffman() {
    // RFC 7541 C.3
    checkBlocks(false, 4096, new String[][] {
      {":method", "GET", ":scheme", "http", ":path", "/", ":authority", "www.example.com"},
      {":method", "GET", ":scheme", "http", ":path", "/", ":authority", "www.example.com", "cache-control", "no-cache"},
      {":method", "GET", ":scheme", "https", ":path", "/index.html", ":authority", "www.example.com", "custom-key", "custom-value"}
    }, new String[] {
      "8286 8441 0f77 7777 2e65 7861 6d70 6c65 2e63 6f6d",
      "8286 84be 5808 6e6f 2d63 6163 6865",
      "8287 85bf 400a 6375 7374 6f6d 2d6b 6579 0c63 7573 746f 6d2d 7661 6c75 65"
    });
  }

  @Test
  public void hpackRequestsWithHuffman() {
    // RFC 7541 C.4
    checkBlocks(true, 4096, new String[][] {
      {":method", "GET", ":scheme", "http", ":path", "/", ":authority", "www.example.com"},
      {":method", "GET", ":scheme", "http", ":path", "/", ":authority", "www.example.com", "cache-control", "no-cache"},
      {":method", "GET", ":scheme", "https", ":path", "/index.html", ":authority", "www.example.com", "custom-key", "custom-value"}
    }, new String[] {
      "8286 8441 8cf1 e3c2 e5f2 3a6b a0ab 90f4 ff",
      "8286 84be 5886 a8eb 1064 9cbf",
      "8287 85bf 4088 25a8 49e9 5ba9 7d7f 8925 a849 e95b b8e8 b4bf"
    });
  }

  @Test
  public void hpackResponsesEvictFromA256OctetTable() {
    // RFC 7541 C.5.1 and C.5.2: the second block only decodes right if ":status 302" was evicted
    checkBlocks(false, 256, new String[][] {
      {":status", "302", "cache-control", "private", "date", "Mon, 21 Oct 2013 20:13:21 GMT", "location", "https://www.example.com"},
      {":status", "307", "cache-control", "private", "date", "Mon, 21 Oct 2013 20:13:21 GMT", "location", "https://www.example.com"}
    }, new String[] {
      "4803 3330 3258 0770 7269 7661 7465 611d 4d6f 6e2c 2032 3120 4f63 7420 3230 3133 2032 303a 3133 3a32 3120 474d 546e 1768 7474 7073 3a2f 2f77 7777 2e65 7861 6d70 6c65 2e63 6f6d",
      "4803 3330 37c1 c0bf"
    });
  }

  @Test
  public void hpackTableSizeUpdateBeforeAHeader() {
    // RFC 7541 6.3: a dynamic table size update to 4096, then the indexed ":method: GET"
    byte[] block = hex("3fe11f 82");
    // The decoder must apply the size update before it reads the indexed field. A header list
    // holding only ":method: GET" shows that the update bytes produced no header of their own.
    assertEquals(":method: GET\n", text(HeadersFrame.decodeHeaderBlock(block, 0, block.length, new HeaderTable(4096))));
  }

}
