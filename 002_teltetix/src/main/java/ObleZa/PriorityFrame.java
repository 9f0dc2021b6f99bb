/*
 * Codes frame type 2 as a 4-byte stream dependency and a 1-byte weight; parse reads the weight
 * unsigned, 0 to 255.
 */
package ObleZa;

class PriorityFrame extends Frame {

private int streamDependency = 0;
private int weight = 0;

@Override
public byte[] serialize() {
  NtlmBuffer buffer = new NtlmBuffer();
  buffer.writeInt(streamDependency);
  buffer.writeByte((byte)weight);

  setType(2);
  setPayload(buffer.toByteArray());
  return super.serialize();
}

@Override
public void parse(byte[] frameData) {
  super.parse(frameData);

  NtlmBuffer buffer = new NtlmBuffer(getPayload());
  streamDependency = buffer.readInt();
  weight = ((int)buffer.readByte()) & 0xff;
}

}
