package ObleZa;

/**
 * Reads DER/BER elements (tag, length, contents) from a byte range. A reader made by
 * {@link #readElement()} covers the contents of one element and knows its tag.
 */
class Asn1Reader {

  private final byte[] _data;
  private int _position;
  private final int _end;
  private final int _tag;

  /**
   * Reads the whole array.
   */
  public Asn1Reader(byte[] data) {
    this(data, 0, data.length, -1);
  }

  private Asn1Reader(byte[] data, int start, int end, int tag) {
    _data = data;
    _position = start;
    _end = end;
    _tag = tag;
  }

  /**
   * Returns the tag of the element this reader covers (-1 for a whole array).
   */
  public int getTag() {
    return _tag;
  }

  /**
   * Tells whether every byte has been read.
   */
  public boolean isEnd() {
    return _position >= _end;
  }

  /**
   * Reads one byte as it stands.
   */
  public int readRawByte() {
    if (isEnd()) {
      throw new NtlmException(1, "ASN.1: unexpected end of data");
    }
    return _data[_position++] & 0xff;
  }

  private int readLength() {
    int first = readRawByte();
    if (first < 0x80) {
      if (first > _end - _position) {
        throw new NtlmException(1, "ASN.1: length exceeds data");
      }
      return first;
    }
    int length = 0;
    for (int i = 0; i < (first & 0x7f); i++) {
      length = (length << 8) | readRawByte();
    }
    if (length < 0 || length > _end - _position) {
      throw new NtlmException(1, "ASN.1: length exceeds data");
    }
    return length;
  }

  /**
   * Skips the tag and length of the next element, so that its contents come next.
   */
  public void skipHeader() {
    readRawByte();
    readLength();
  }

  /**
   * Reads the next element and returns a reader over its contents.
   */
  public Asn1Reader readElement() {
    int tag = readRawByte();
    int length = readLength();
    Asn1Reader inner = new Asn1Reader(_data, _position, _position + length, tag);
    _position += length;
    return inner;
  }

  /**
   * Reads the next element and returns its contents.
   */
  public byte[] readOctets() {
    Asn1Reader e = readElement();
    byte[] out = new byte[e._end - e._position];
    System.arraycopy(_data, e._position, out, 0, out.length);
    return out;
  }

  /**
   * Reads the next element as an INTEGER.
   */
  public int readInteger() {
    byte[] b = readOctets();
    int v = (b.length > 0 && b[0] < 0) ? -1 : 0;
    for (int i = 0; i < b.length; i++) {
      v = (v << 8) | (b[i] & 0xff);
    }
    return v;
  }

  /**
   * Reads the next element as an OBJECT IDENTIFIER in dotted form.
   */
  public String readOid() {
    byte[] b = readOctets();
    StringBuilder sb = new StringBuilder();
    long v = 0;
    boolean first = true;
    for (int i = 0; i < b.length; i++) {
      v = (v << 7) | (b[i] & 0x7f);
      if ((b[i] & 0x80) == 0) {
        if (first) {
          int top = (v < 80) ? (int)(v / 40) : 2;
          sb.append(top).append('.').append(v - 40L * top);
          first = false;
        }
        else {
          sb.append('.').append(v);
        }
        v = 0;
      }
    }
    return sb.toString();
  }

}
