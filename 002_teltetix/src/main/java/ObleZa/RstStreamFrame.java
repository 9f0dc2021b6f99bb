/*
 * Codes frame type 3, whose payload is a single 4-byte error code that is set before serialize or
 * read back after parse.
 */
package ObleZa;

class RstStreamFrame extends Frame {

private int errorCode = 0;

public void setErrorCode(int code) {
  errorCode = code;
}

public int getErrorCode() {
  return errorCode;
}

@Override
public byte[] serialize() {
  NtlmBuffer buffer = new NtlmBuffer();
  buffer.writeInt(errorCode);

  setType(3);
  setPayload(buffer.toByteArray());
  return super.serialize();
}

@Override
public void parse(byte[] frameData) {
  super.parse(frameData);
  NtlmBuffer buffer = new NtlmBuffer(getPayload());
  errorCode = buffer.readInt();
}

}
