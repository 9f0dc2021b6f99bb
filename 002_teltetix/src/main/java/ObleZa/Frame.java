package ObleZa;

/**
 * An HTTP/2 frame (RFC 7540 section 4.1): a 9-byte header of 24-bit payload length,
 * type, flags and 31-bit stream identifier, then the payload. Subclasses build the
 * payload and call {@link #serialize()}, or call {@link #parse(byte[])} and read it.
 */
class Frame {

  private int _type = 0;
  private int _flags = 0;
  private int _streamId = 0;
  private byte[] _payload = new byte[0];

  /**
   * Returns the frame flags.
   */
  public int getFlags() {
    return _flags;
  }

  /**
   * Sets the frame flags.
   */
  public void setFlags(int f) {
    _flags = f & 0xff;
  }

  /**
   * Sets the frame type code.
   */
  public void setType(int t) {
    _type = t & 0xff;
  }

  /**
   * Returns the stream identifier.
   */
  public int getStreamId() {
    return _streamId;
  }

  /**
   * Sets the stream identifier (31 bits).
   */
  public void setStreamId(int id) {
    _streamId = id & 0x7fffffff;
  }

  /**
   * Returns the payload.
   */
  public byte[] getPayload() {
    return _payload;
  }

  /**
   * Sets the payload.
   */
  public void setPayload(byte[] p) {
    _payload = (p == null) ? new byte[0] : p;
  }

  /**
   * Returns the payload length.
   */
  public int getPayloadLength() {
    return _payload.length;
  }

  /**
   * Returns the frame header followed by the payload.
   */
  public byte[] serialize() {
    NtlmBuffer buffer = new NtlmBuffer();
    buffer.writeByte(_payload.length >> 16);
    buffer.writeShort(_payload.length);
    buffer.writeByte(_type);
    buffer.writeByte(_flags);
    buffer.writeInt(_streamId);
    buffer.writeBytes(_payload);
    return buffer.toByteArray();
  }

  /**
   * Reads the frame header and payload from d.
   */
  public void parse(byte[] d) {
    NtlmBuffer buffer = new NtlmBuffer(d);
    if (buffer.remaining() < 9) {
      throw new NtlmException(6, "FRAME_SIZE_ERROR: frame shorter than its header");
    }
    int length = ((buffer.readByte() & 0xff) << 16) | buffer.readShort();
    _type = buffer.readByte() & 0xff;
    _flags = buffer.readByte() & 0xff;
    _streamId = buffer.readInt() & 0x7fffffff;
    if (buffer.remaining() < length) {
      throw new NtlmException(6, "FRAME_SIZE_ERROR: frame shorter than its length field");
    }
    _payload = buffer.readBytes(length);
  }

}
