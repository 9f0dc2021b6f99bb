/*
 * Codes frame type 8, whose payload is one 4-byte window size increment that is set before
 * serialize or read back after parse.
 */
package ObleZa;

class WindowUpdateFrame extends Frame {

private int windowSizeIncrement = 0;

public void setWindowSizeIncrement(int v) {
  windowSizeIncrement = v;
}

public int getWindowSizeIncrement() {
  return windowSizeIncrement;
}

@Override
public byte[] serialize() {
  NtlmBuffer buffer = new NtlmBuffer();
  buffer.writeInt(windowSizeIncrement);

  setType(8);
  setPayload(buffer.toByteArray());
  return super.serialize();
}

@Override
public void parse(byte[] frameData) {
  super.parse(frameData);
  NtlmBuffer buffer = new NtlmBuffer(getPayload());
  windowSizeIncrement = buffer.readInt();
}

}
