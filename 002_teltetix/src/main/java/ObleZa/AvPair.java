package ObleZa;

/**
 * An NTLM AV_PAIR (MS-NLMP 2.2.2.1): a 16-bit id, a 16-bit length and the value, little-endian.
 * Id 0 (MsvAvEOL) ends a list.
 */
class AvPair {

  /** The AvId. */
  int type;
  /** The value bytes. */
  byte[] value;

  /**
   * Creates the MsvAvEOL pair that ends a list.
   */
  public AvPair() {
    this(0, new byte[0]);
  }

  /**
   * Creates a pair.
   */
  public AvPair(int type, byte[] value) {
    this.type = type;
    this.value = value;
  }

  /**
   * Reads the next pair from the buffer.
   */
  public AvPair(NtlmByteBuffer buffer) {
    type = buffer.readInt16() & 0xffff;
    value = buffer.readBytes(buffer.readInt16() & 0xffff);
  }

  /**
   * Returns the pair as it is sent.
   */
  public byte[] encode() {
    NtlmByteBuffer buffer = new NtlmByteBuffer();
    buffer.writeInt16(type);
    buffer.writeInt16(value.length);
    buffer.writeBytes(value);
    return buffer.toArray();
  }

}
