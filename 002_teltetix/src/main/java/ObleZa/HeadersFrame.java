/*
 * Encodes and decodes HTTP/2-style header blocks using prefix integers, optional Huffman strings
 * and header tables owned by the connection. serialize encodes the owning stream's headers into a
 * type 1 frame, adding pad length, priority fields and padding as flags require. parse strips
 * those and decodes the rest. Both tables gain entries as literal fields are coded, so each side
 * must code blocks in the same order.
 */
package ObleZa;

import java.util.Vector;

class HeadersFrame extends Frame {

private static final String[] CONNECTION_HEADERS = {
"connection",
"keep-alive",
"proxy-connection",
"te",
"transfer-encoding",
"upgrade"
};

/**
 * Defaults to true, so serialize sets the end-of-stream flag unless setEndStream(false) is called
 * first.
 */
private boolean endStream = true;
private int padLength = 0;
private int weight = 0;
private int streamDependency = 0;
private Vector headers = new Vector();
private Stream stream = null;

public void setEndStream(boolean v) {
  endStream = v;
}

public Vector getHeaders() {
  return headers;
}

public boolean isEndStream() {
  return ((getFlags() & 1) == 1);
}

public boolean isEndHeaders() {
  return ((getFlags() & 4) == 4);
}

public boolean hasPriority() {
  return ((getFlags() & 0x20) == 0x20);
}

public void markEndStream() {
  setFlags(getFlags() | 1);
}

public void markEndHeaders() {
  setFlags(getFlags() | 4);
}

public HeadersFrame(Stream stream) {
  this.stream = stream;
}

public static boolean isConnectionHeader(String name) {
  for (int i = 0; i < CONNECTION_HEADERS.length; i++) {
    if (name.equalsIgnoreCase(CONNECTION_HEADERS[i])) {
      return true;
    }
  }
  return false;
}

@Override
public byte[] serialize() {
  NtlmBuffer buffer = new NtlmBuffer();

  if (padLength > 0) {
    buffer.writeByte(padLength);
    setFlags(getFlags() | 8);
  }
  // Priority fields are written only when flag 0x20 was already set on this frame.
  if (hasPriority()) {
    buffer.writeInt(streamDependency);
    buffer.writeByte(weight);
  }

  if (endStream) {
    markEndStream();
  }
  // serialize always passes true for Huffman coding; the connection header value names fields to
  // keep out of the table.
  buffer.writeBytes(encodeHeaders(true, stream.headers,
  stream.getConnection().getEncodeTable(),
  stream.getConnection().getConnectionHeaderValue()));

  if (padLength > 0) {
    buffer.writeBytes(new byte[padLength]);
  }

  setType(1);
  setPayload(buffer.toByteArray());
  return super.serialize();
}

@Override
public void parse(byte[] frameData) {
  super.parse(frameData);

  NtlmBuffer buffer = new NtlmBuffer(getPayload());

  if ((getFlags() & 8) == 8) {
    padLength = ((int)buffer.readByte()) & 0xff;
    if (padLength >= getPayloadLength()) {
      throw new NtlmException(1, "PROTOCOL_ERROR: Received HeadersFrame has padLength greater than dataLength");
    }
  }

  if (hasPriority()) {
    streamDependency = buffer.readInt();
    weight = ((int)buffer.readByte()) & 0xff;
  }
  
  byte[] headerBlock = buffer.readRemaining();
  // The remaining bytes still end with the padding, so decoding stops padLength bytes short of the
  // end.
  headers = decodeHeaderBlock(headerBlock, 0, headerBlock.length - padLength,
  stream.getConnection().getDecodeTable());
}

/**
 * Fits value into a prefixBits-bit prefix, spilling the excess into 7-bit groups, low group first,
 * with bit 128 marking more to come. For 1337 with 5 bits the output is 31, 154 (26 plus the
 * flag), 10.
 */
public static byte[] encodeInteger(int value, int prefixBits) {
  ByteStream result = new ByteStream();
  int maxprefix = (1 << prefixBits) - 1;
  if (value < maxprefix) {
    result.write((byte)(value & 0xff));
  }
  else {
    result.write((byte)(maxprefix & 0xff));
    int remaining = value - maxprefix;
    while (remaining >= 128) {
      result.write((byte)(remaining%128 + 128 & 0xff));
      remaining = remaining / 128;
    }
    result.write((byte)(remaining & 0xff));
  }
  return result.toByteArray();
}

/**
 * Masks the prefix and returns it if below the mask, else adds each 7-bit group shifted 7 bits
 * further. For 31,154,10 that is 31 + 26 + 10*128 = 1337.
 */
public static int decodeInteger(NtlmBuffer is, int prefixBits) {
  int I = 0;
  int nb;
  int prefixMask = (1 << prefixBits) - 1;
  I = ((int)is.readByte()) & 0xff;
  I = I & prefixMask;

  if (I < prefixMask) {
    return I;
  }

  int m = 0;
  do {
    nb = ((int)is.readByte()) & 0xff;
    I = I + (nb & 127) * (1 << m);
    m = m + 7;
  } while ((nb & 128) == 128);

  return I;
}

public static byte[] encodeHeaders(boolean huffman, Vector items,
HeaderTable table, String connectionHeaders) {

  int tableIndex = -1;
  int nameIndex = -1;
  String name = "";
  String value = "";

  String[] connection = new String[0];
  if (connectionHeaders.length() > 0) {
    connection = ByteUtils.split(connectionHeaders, ",", true);
  }

  NtlmBuffer buffer = new NtlmBuffer();

  for (int i = 0; i < items.size(); i++) {
    boolean connectionHeader = false;
    name = ((HeaderField)items.get(i)).getName().toLowerCase();
    value = ((HeaderField)items.get(i)).getValue();

    for (int j = 0; j < connection.length; j++) {
      if (name.equalsIgnoreCase(connection[j])) {
        connectionHeader = true;
        break;
      }
    }

    // A full name and value match becomes a single index with bit 128 set and adds nothing to the
    // table.
    tableIndex = table.findIndex(new HeaderField(name, value));
    if (tableIndex != -1) {
      byte[] encoded = encodeInteger(tableIndex, 7);
      encoded[0] = (byte)(encoded[0] | 128);
      buffer.writeBytes(encoded);
    }
    else {
      nameIndex = table.findNameIndex(name);
      if (nameIndex != -1) {
        byte[] encoded = null;
        // Connection headers use a 4-bit prefix with the top bits clear and never enter the table;
        // other fields use a 6-bit prefix with bit 64 set and are added after their value is
        // written.
        if (connectionHeader) {
          encoded = encodeInteger(nameIndex, 4);
          encoded[0] = (byte)(encoded[0] & 0xf);
        }
        else {
          encoded = encodeInteger(nameIndex, 6);
          encoded[0] = (byte)(encoded[0] | 64);
        }
        buffer.writeBytes(encoded);
      }
      else {
        if (connectionHeader) {
          buffer.writeByte((byte)0);
        }
        else {
          buffer.writeByte((byte)64);
        }

        if (huffman) {
          byte[] encodedValue = Huffman.encode(name);
          int encodedValueLength = encodedValue.length;
          byte[] encodedLength = encodeInteger(encodedValueLength, 7);
          encodedLength[0] = (byte)(encodedLength[0] | 128);
          buffer.writeBytes(encodedLength);
          buffer.writeBytes(encodedValue, 0, encodedValueLength);
        }
        else {
          buffer.writeBytes(encodeInteger(name.length(), 7));
          buffer.writeBytes(ByteUtils.toAsciiBytes(name));
        }
      }

      // With Huffman coding the length's first byte carries bit 128, which decodeString reads as
      // the Huffman flag.
      if (huffman) {
        byte[] encodedValue = Huffman.encode(value);
        int encodedValueLength = encodedValue.length;
        byte[] encodedLength = encodeInteger(encodedValueLength, 7);
        encodedLength[0] = (byte)(encodedLength[0] | 128);
        buffer.writeBytes(encodedLength);
        buffer.writeBytes(encodedValue, 0, encodedValueLength);
      }
      else {
        buffer.writeBytes(encodeInteger(value.length(), 7));
        buffer.writeBytes(ByteUtils.toAsciiBytes(value));
      }

      if (!connectionHeader) {
        table.add(62, name, value);
      }
    }
  }

  return buffer.toByteArray();
}

/**
 * Peeks at the first byte for the Huffman bit before decodeInteger consumes it along with the
 * 7-bit length.
 */
private static String decodeString(NtlmBuffer s) {
  boolean h = (s.byteAt(s.position()) & 0x80) == 0x80;
  int n = decodeInteger(s, 7);
  
  if (h) {
    return Huffman.decode(s.readBytes(n));
  }
  return ByteUtils.fromAsciiBytes(s.readBytes(n));
}

/**
 * Reads fields while position plus start is below end, choosing the form from the first byte. 128
 * means an indexed field, and 64 a literal that is added to the table. 32 is a table size update,
 * skipped without producing a field. 16 and the remaining forms are literals kept out of the
 * table. A literal whose first byte is just the flag carries its name as a string.
 */
public static Vector decodeHeaderBlock(byte[] data, int start, int end,
HeaderTable table) {

  int index = 0;
  String name = "";
  String value = "";

  Vector result = new Vector();
  NtlmBuffer buffer = new NtlmBuffer(data);

  while (buffer.position() + start < end) {
    index = 0;
    name = "";
    value = "";
    byte b = buffer.byteAt(buffer.position());

    if ((b & 128) == 128) {
      index = decodeInteger(buffer, 7);
      name = table.getField(index).getName();
      value = table.getField(index).getValue();
    }
    else if ((b & 64) == 64) {
      if (b != 64) {
        index = decodeInteger(buffer, 6);
        name = table.getField(index).getName();
      }
      else {
        buffer.readByte();
        name = decodeString(buffer);
      }
      value = decodeString(buffer);
      table.add(62, name, value);
    }
    else if ((b & 32) == 32) {
      decodeInteger(buffer, 5);
      continue;
    }
    else if ((b & 16) == 16) {
      if (b != 16) {
        index = decodeInteger(buffer, 4);
        name = table.getField(index).getName();
      }
      else {
        buffer.readByte();
        name = decodeString(buffer);
      }
      value = decodeString(buffer);
    }
    else if ((b & 15) == b) {
      if (b != 0) {
        index = decodeInteger(buffer, 4);
        name = table.getField(index).getName();
      }
      else {
        buffer.readByte();
        name = decodeString(buffer);
      }
      value = decodeString(buffer);
    }

    result.add(new HeaderField(name, value));
  }

  return result;
}

}
