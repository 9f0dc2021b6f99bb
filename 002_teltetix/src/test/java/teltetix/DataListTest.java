/*
 * Checks AtomChannelList over a Vector of cores. Items added through the list land in the backing
 * Vector and read back as AtomChannel in order, and a list built as read-only refuses removal.
 */
package teltetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import org.junit.Test;

/**
 * The typed lists over a backing list of cores.
 */
public class DataListTest {

  private static AtomChannel channel(String title) throws Exception {
    AtomChannel c = new AtomChannel();
    c.setTitle(title);
    return c;
  }

  @Test
  public void listHandsBackItemsInOrderAndRemovesOne() throws Exception {
    Vector cores = new Vector();
    // false makes the list writable, while the read-only test passes true.
    AtomChannelList list = new AtomChannelList(cores, false);
    list.add(channel("a"));
    list.addAll(java.util.Arrays.asList(channel("b"), channel("c")));
    assertEquals("b", list.item(1).getTitle());
    assertEquals("b", ((AtomChannel)list.remove(1)).getTitle());
    // Removing index 1 moves c down to index 1, leaving two items.
    assertEquals(2, list.size());
    assertEquals("a", list.item(0).getTitle());
    assertEquals("c", list.item(1).getTitle());
    // The backing Vector holds core objects, not the AtomChannel wrappers that were added.
    assertTrue(cores.get(1) instanceof ObleZa.NativeChannel);
  }

  @Test(expected = UnsupportedOperationException.class)
  public void readOnlyListRefusesChanges() throws Exception {
    Vector cores = new Vector();
    cores.add(new ObleZa.NativeChannel());
    new AtomChannelList(cores, true).remove(0);
  }

}
