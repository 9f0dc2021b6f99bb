package ObleZa;

import java.nio.charset.StandardCharsets;

/**
 * Growable byte buffer with a read position. The HTTP/2 frames use its big-endian
 * readers and writers; the NTLM messages use its little-endian ones.
 */
class NtlmBuffer {

  private byte[] _data;
  private int _length;
  private int _position = 0;

  /**
   * Creates an empty buffer for writing.
   */
  public NtlmBuffer() {
    _data = new byte[64];
    _length = 0;
  }

  /**
   * Creates a buffer that reads the given bytes from the start.
   * @param b the bytes to read; null reads as empty
   */
  public NtlmBuffer(byte[] b) {
    _data = (b == null) ? new byte[0] : b;
    _length = _data.length;
  }

  private void ensure(int extra) {
    if (_length + extra > _data.length) {
      byte[] grown = new byte[Math.max(_data.length * 2, _length + extra)];
      System.arraycopy(_data, 0, grown, 0, _length);
      _data = grown;
    }
  }

  private void need(int n) {
    if (n < 0 || _position + n > _length) {
      throw new NtlmException(1, "Buffer underflow: " + n + " bytes wanted, " + remaining() + " left.");
    }
  }

  /**
   * Appends the bytes; null appends nothing.
   */
  public void writeBytes(byte[] b) {
    if (b != null) {
      writeBytes(b, 0, b.length);
    }
  }

  /**
   * Appends len bytes of b from off.
   */
  public void writeBytes(byte[] b, int off, int len) {
    ensure(len);
    System.arraycopy(b, off, _data, _length, len);
    _length += len;
  }

  /**
   * Appends one byte.
   */
  public void writeByte(int v) {
    ensure(1);
    _data[_length++] = (byte)v;
  }

  /**
   * Appends a 16-bit big-endian value.
   */
  public void writeShort(int v) {
    writeByte(v >> 8);
    writeByte(v);
  }

  /**
   * Appends a 32-bit big-endian value.
   */
  public void writeInt(int v) {
    writeShort(v >> 16);
    writeShort(v);
  }

  /**
   * Returns the bytes written (or held) so far.
   */
  public byte[] toByteArray() {
    byte[] out = new byte[_length];
    System.arraycopy(_data, 0, out, 0, _length);
    return out;
  }

  /**
   * Same as {@link #toByteArray()}.
   */
  public byte[] toArray() {
    return toByteArray();
  }

  /**
   * Reads one byte.
   */
  public byte readByte() {
    need(1);
    return _data[_position++];
  }

  /**
   * Reads n bytes.
   */
  public byte[] readBytes(int n) {
    need(n);
    byte[] out = new byte[n];
    System.arraycopy(_data, _position, out, 0, n);
    _position += n;
    return out;
  }

  /**
   * Reads every byte left.
   */
  public byte[] readRemaining() {
    return readBytes(remaining());
  }

  /**
   * Reads a 16-bit big-endian unsigned value.
   */
  public int readShort() {
    need(2);
    int v = ((_data[_position] & 0xff) << 8) | (_data[_position + 1] & 0xff);
    _position += 2;
    return v;
  }

  /**
   * Reads a 32-bit big-endian value.
   */
  public int readInt() {
    return (readShort() << 16) | readShort();
  }

  /**
   * Returns the number of bytes left to read.
   */
  public int remaining() {
    return _length - _position;
  }

  /**
   * Returns the read position.
   */
  public int position() {
    return _position;
  }

  /**
   * Returns the total number of bytes held.
   */
  public int length() {
    return _length;
  }

  /**
   * Returns the byte at absolute index i without moving the read position.
   */
  public byte byteAt(int i) {
    if (i < 0 || i >= _length) {
      throw new NtlmException(1, "Buffer index out of range: " + i);
    }
    return _data[i];
  }

  /**
   * Returns len bytes from absolute offset off without moving the read position.
   */
  public byte[] readBytesAt(int off, int len) {
    if (off < 0 || len < 0 || off + len > _length) {
      throw new NtlmException(1, "Buffer range out of bounds: " + off + "+" + len);
    }
    byte[] out = new byte[len];
    System.arraycopy(_data, off, out, 0, len);
    return out;
  }

  /**
   * Reads a 16-bit little-endian value.
   */
  public short readInt16() {
    need(2);
    int v = (_data[_position] & 0xff) | ((_data[_position + 1] & 0xff) << 8);
    _position += 2;
    return (short)v;
  }

  /**
   * Reads a 32-bit little-endian value.
   */
  public int readInt32() {
    return (readInt16() & 0xffff) | (readInt16() << 16);
  }

  /**
   * Reads a 64-bit little-endian value.
   */
  public long readInt64() {
    return (readInt32() & 0xffffffffL) | ((long)readInt32() << 32);
  }

  /**
   * Reads a zero-terminated ASCII string and its terminator.
   */
  public String readString() {
    int start = _position;
    while (readByte() != 0) {
      // scan to the terminator
    }
    return new String(_data, start, _position - start - 1, StandardCharsets.US_ASCII);
  }

  /**
   * Appends the ASCII bytes of s and a zero terminator.
   */
  public void writeString(String s) {
    writeBytes(s.getBytes(StandardCharsets.US_ASCII));
    writeByte(0);
  }

  /**
   * Appends one byte.
   */
  public void writeInt8(int v) {
    writeByte(v);
  }

  /**
   * Appends a 16-bit little-endian value.
   */
  public void writeInt16(int v) {
    writeByte(v);
    writeByte(v >> 8);
  }

  /**
   * Appends a 32-bit little-endian value.
   */
  public void writeInt32(int v) {
    writeInt16(v);
    writeInt16(v >> 16);
  }

  /**
   * Appends a 64-bit little-endian value.
   */
  public void writeInt64(long v) {
    writeInt32((int)v);
    writeInt32((int)(v >> 32));
  }

  /**
   * Overwrites a 16-bit little-endian value at absolute position pos.
   */
  public void putInt16(int pos, int v) {
    _data[pos] = (byte)v;
    _data[pos + 1] = (byte)(v >> 8);
  }

  /**
   * Overwrites a 32-bit little-endian value at absolute position pos.
   */
  public void putInt32(int pos, long v) {
    putInt16(pos, (int)v);
    putInt16(pos + 2, (int)(v >> 16));
  }

}
