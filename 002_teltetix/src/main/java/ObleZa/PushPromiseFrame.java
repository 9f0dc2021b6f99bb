/*
 * Codes frame type 5: an optional pad length, a 4-byte promised stream id and a header block. The
 * block is decoded with the owning stream connection's decode table through
 * HeadersFrame.decodeHeaderBlock.
 */
package ObleZa;

import java.util.Vector;

class PushPromiseFrame extends Frame {

private int padLength = 0;
private int promisedStreamId = 0;
private byte[] headerBlock = null;

private Vector headers = new Vector();
private Stream stream = null;

public Vector getHeaders() {
  return headers;
}

public boolean isEndHeaders() {
  return ((getFlags() & 4) == 4);
}

public PushPromiseFrame(Stream stream) {
  this.stream = stream;
}

@Override
public byte[] serialize() {
  NtlmBuffer buffer = new NtlmBuffer();

  if (padLength > 0) {
    buffer.writeByte(padLength);
    setFlags(getFlags() | 8);
  }

  buffer.writeInt(promisedStreamId);
  buffer.writeBytes(headerBlock);

  if (padLength > 0) {
    buffer.writeBytes(new byte[padLength]);
  }

  setType(5);
  setPayload(buffer.toByteArray());
  return super.serialize();
}

@Override
public void parse(byte[] frameData) {
  super.parse(frameData);

  NtlmBuffer buffer = new NtlmBuffer(getPayload());
  // Subtracts the pad length byte and the padding; a 20-byte payload with padLength 5 leaves 14,
  // of which 4 are the promised id and 10 the block.
  int headerBlockSize = getPayloadLength();

  if ((getFlags() & 8) == 8) {
    padLength = ((int)buffer.readByte()) & 0xff;
    headerBlockSize = headerBlockSize - 1 - padLength;
  }

  // Fewer than 4 bytes cannot hold the promised stream id.
  if (headerBlockSize < 4) {
    throw new NtlmException(1, "PROTOCOL_ERROR: Received PushPromiseFrame has padLength greater than dataLength");
  }

  promisedStreamId = buffer.readInt();
  // the padding is already excluded from the header block here
  headerBlock = buffer.readBytes(headerBlockSize - 4);

  headers = HeadersFrame.decodeHeaderBlock(headerBlock, 0,
  headerBlock.length,
  stream.getConnection().getDecodeTable());
}

}
