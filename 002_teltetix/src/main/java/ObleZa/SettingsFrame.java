/*
 * Codes frame type 4 as a list of 16-bit identifier and 32-bit value pairs, where identifiers 1 to
 * 6 map to the six fields in order. A field holding -1 is left out when serializing, and flag bit
 * 1 marks an acknowledgement.
 */
package ObleZa;

class SettingsFrame extends Frame {

/**
 * -1 means not set, so a getter returns -1 for a setting never given or received.
 */
private int headerTableSize = -1;
private int enablePush = -1;
private int maxConcurrentStreams = -1;
private int initialWindowSize = -1;
private int maxFrameSize = -1;
private int maxHeaderListSize = -1;

public int getHeaderTableSize() {
  return headerTableSize;
}

public int getEnablePush() {
  return enablePush;
}

public int getMaxConcurrentStreams() {
  return maxConcurrentStreams;
}

public int getInitialWindowSize() {
  return initialWindowSize;
}

public int getMaxFrameSize() {
  return maxFrameSize;
}

public int getMaxHeaderListSize() {
  return maxHeaderListSize;
}

public void setMaxConcurrentStreams(int v) {
  maxConcurrentStreams = v;
}

public void setInitialWindowSize(int v) {
  initialWindowSize = v;
}

public boolean isAck() {
  return ((getFlags() & 1) == 1);
}

public void markAck() {
  setFlags(getFlags() | 1);
}

@Override
public byte[] serialize() {
  NtlmBuffer buffer = new NtlmBuffer();

  // Pairs are written in identifier order; with only maxConcurrentStreams set to 100, the payload
  // is 6 bytes: 0x0003 followed by 100.
  if (headerTableSize != -1) {
    buffer.writeShort(1);
    buffer.writeInt(headerTableSize);
  }
  if (enablePush != -1) {
    buffer.writeShort(2);
    buffer.writeInt(enablePush);
  }
  if (maxConcurrentStreams != -1) {
    buffer.writeShort(3);
    buffer.writeInt(maxConcurrentStreams);
  }
  if (initialWindowSize != -1) {
    buffer.writeShort(4);
    buffer.writeInt(initialWindowSize);
  }
  if (maxFrameSize != -1) {
    buffer.writeShort(5);
    buffer.writeInt(maxFrameSize);
  }
  if (maxHeaderListSize != -1) { 
    buffer.writeShort(6);
    buffer.writeInt(maxHeaderListSize);
  }

  setType(4);
  setPayload(buffer.toByteArray());
  return super.serialize();
}

@Override
public void parse(byte[] frameData) {
  super.parse(frameData);
  NtlmBuffer buffer = new NtlmBuffer(getPayload());

  // Reads pairs until the payload is used up; fields not present keep their previous values, and
  // an unknown identifier's value is still read so later pairs stay aligned.
  while (buffer.remaining() > 0) {
    switch (buffer.readShort()) {
      case 1:
        headerTableSize = buffer.readInt();
        break;
      case 2:
        enablePush = buffer.readInt();
        break;
      case 3:
        maxConcurrentStreams = buffer.readInt();
        break;
      case 4:
        initialWindowSize = buffer.readInt();
        break;
      case 5:
        maxFrameSize = buffer.readInt();
        break;
      case 6:
        maxHeaderListSize = buffer.readInt();
        break;
      default:
        buffer.readInt();
        break;
    }
  }
}

}
