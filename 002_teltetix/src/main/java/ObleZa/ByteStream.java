package ObleZa;

import java.io.ByteArrayOutputStream;

/**
 * Byte sink for the HPACK integer encoder: {@code write(byte)} appends one byte,
 * {@code toByteArray()} returns them.
 */
class ByteStream extends ByteArrayOutputStream {
}
