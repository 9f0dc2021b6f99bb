/*
 * Checks the conversions wrappers make on the way into their cores: a String is stored as its
 * bytes, a byte range is stored as the selected slice, and a byte array is copied at construction.
 * A MIMEPart takes its content from whichever source was set last, and out-of-range codes raise an
 * exception.
 */
package teltetix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Values the wrappers convert on their way to the core, and the rules the cores keep.
 */
public class DataWrapperTest {

  @Rule
  public TemporaryFolder _tmp = new TemporaryFolder();

  @Test
  public void convertedValuesReachTheCore() throws Exception {
    LDAPAttribute attr = new LDAPAttribute("cn");
    attr.setValue("abc");
    assertArrayEquals("abc".getBytes(), attr.getValue());
    // Offset 1 and length 2 of {1, 2, 3, 4} select {2, 3}.
    attr.setValue(new byte[] {1, 2, 3, 4}, 1, 2);
    assertArrayEquals(new byte[] {2, 3}, attr.getValue());
    byte[] data = {5, 6};
    MIMEPart part = new MIMEPart(data);
    // Changing the caller's array after construction leaves the part's content unchanged.
    data[0] = 0;
    assertArrayEquals(new byte[] {5, 6}, part.getDecodedString());
  }

  @Test
  public void mimePartContentComesFromTheLastSourceSet() throws Exception {
    File f = _tmp.newFile("part.txt");
    Files.write(f.toPath(), "from file".getBytes());
    MIMEPart part = new MIMEPart("text");
    part.setDecodedFile(f.getPath());
    assertEquals("from file", new String(part.getDecodedString()));
    // Size follows the file: "from file" is 9 bytes.
    assertEquals(9, part.getSize());
    part.setPartInputStream(new java.io.ByteArrayInputStream("streamed".getBytes()));
    assertEquals("streamed", new String(part.getDecodedString()));
    // Setting a stream replaces the file as the source, and "streamed" is 8 bytes.
    assertEquals(8, part.getSize());
  }

  @Test
  public void unknownCodesAreRefused() throws Exception {
    try {
      new Firewall().setFirewallType(4);
      fail("4 is no firewall type");
    }
    catch (TelteTixException expected) {
      // refused
    }
    try {
      new MIMEPart().setEncoding(6);
      fail("6 is no encoding");
    }
    catch (TelteTixException expected) {
      // refused
    }
  }

}
