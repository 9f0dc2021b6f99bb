package ObleZa;

/**
 * Hexadecimal text of bytes.
 */
final class HexEncoder {

  private HexEncoder() {
  }

  /**
   * Returns the hexadecimal digits of b as ASCII bytes, upper-case if asked.
   */
  public static byte[] encodeHex(byte[] b, boolean upper) {
    return ByteUtils.toHexDigits(b, upper);
  }

}
