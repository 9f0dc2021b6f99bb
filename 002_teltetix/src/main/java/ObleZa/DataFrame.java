/*
 * Wraps a raw byte payload as frame type 0, where flag bit 1 marks end of stream; parse keeps
 * every payload byte as the data.
 */
package ObleZa;

class DataFrame extends Frame {

private byte[] data = null;

public void setData(byte[] d) {
  data = d;
}

public byte[] getData() {
  return data;
}

public boolean isEndStream() {
  return ((getFlags() & 1) == 1);
}

public void markEndStream() {
  setFlags(getFlags() | 1);
}

@Override
public byte[] serialize() {
  NtlmBuffer buffer = new NtlmBuffer();
  buffer.writeBytes(data);

  // Type and payload must be set before super.serialize builds the frame bytes.
  setType(0);
  setPayload(buffer.toByteArray());
  return super.serialize();
}

@Override
public void parse(byte[] frameData) {
  super.parse(frameData);
  NtlmBuffer buffer = new NtlmBuffer(getPayload());
  data = buffer.readRemaining();
}

}
