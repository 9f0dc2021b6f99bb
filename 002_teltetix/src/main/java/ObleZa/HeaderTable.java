package ObleZa;

import java.util.LinkedList;

/**
 * The HPACK index space (RFC 7541 section 2.3): the 61 static entries of Appendix A,
 * then the dynamic table from index 62, newest first, trimmed to its maximum size
 * (an entry counts its name and value length plus 32).
 */
class HeaderTable {

  private static final String[][] STATIC = {
    {":authority", ""}, {":method", "GET"}, {":method", "POST"}, {":path", "/"},
    {":path", "/index.html"}, {":scheme", "http"}, {":scheme", "https"}, {":status", "200"},
    {":status", "204"}, {":status", "206"}, {":status", "304"}, {":status", "400"},
    {":status", "404"}, {":status", "500"}, {"accept-charset", ""}, {"accept-encoding", "gzip, deflate"},
    {"accept-language", ""}, {"accept-ranges", ""}, {"accept", ""}, {"access-control-allow-origin", ""},
    {"age", ""}, {"allow", ""}, {"authorization", ""}, {"cache-control", ""},
    {"content-disposition", ""}, {"content-encoding", ""}, {"content-language", ""}, {"content-length", ""},
    {"content-location", ""}, {"content-range", ""}, {"content-type", ""}, {"cookie", ""},
    {"date", ""}, {"etag", ""}, {"expect", ""}, {"expires", ""},
    {"from", ""}, {"host", ""}, {"if-match", ""}, {"if-modified-since", ""},
    {"if-none-match", ""}, {"if-range", ""}, {"if-unmodified-since", ""}, {"last-modified", ""},
    {"link", ""}, {"location", ""}, {"max-forwards", ""}, {"proxy-authenticate", ""},
    {"proxy-authorization", ""}, {"range", ""}, {"referer", ""}, {"refresh", ""},
    {"retry-after", ""}, {"server", ""}, {"set-cookie", ""}, {"strict-transport-security", ""},
    {"transfer-encoding", ""}, {"user-agent", ""}, {"vary", ""}, {"via", ""},
    {"www-authenticate", ""}
  };

  private final LinkedList _dynamic = new LinkedList();
  private final int _maxSize;
  private int _size = 0;

  /**
   * Creates a table whose dynamic part holds at most maxSize octets.
   */
  public HeaderTable(int maxSize) {
    _maxSize = maxSize;
  }

  /**
   * Returns the index of the entry with this name and value, or -1.
   */
  public int findIndex(HeaderField f) {
    for (int i = 1; i <= STATIC.length + _dynamic.size(); i++) {
      HeaderField e = getField(i);
      if (e.getName().equals(f.getName()) && e.getValue().equals(f.getValue())) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Returns the index of the first entry with this name, or -1.
   */
  public int findNameIndex(String n) {
    for (int i = 1; i <= STATIC.length + _dynamic.size(); i++) {
      if (getField(i).getName().equals(n)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Inserts an entry at index idx of the dynamic part (62 is the newest) and evicts the
   * oldest entries until the table fits its size again.
   */
  public void add(int idx, String n, String v) {
    int entrySize = n.length() + v.length() + 32;
    _dynamic.add(Math.min(idx - STATIC.length - 1, _dynamic.size()), new HeaderField(n, v));
    _size += entrySize;
    while (_size > _maxSize && !_dynamic.isEmpty()) {
      HeaderField old = (HeaderField)_dynamic.removeLast();
      _size -= old.getName().length() + old.getValue().length() + 32;
    }
  }

  /**
   * Returns the entry at index i (1-based, static part first).
   */
  public HeaderField getField(int i) {
    if (i >= 1 && i <= STATIC.length) {
      return new HeaderField(STATIC[i - 1][0], STATIC[i - 1][1]);
    }
    if (i > STATIC.length && i <= STATIC.length + _dynamic.size()) {
      return (HeaderField)_dynamic.get(i - STATIC.length - 1);
    }
    throw new NtlmException(9, "COMPRESSION_ERROR: header table index " + i + " out of range");
  }

}
