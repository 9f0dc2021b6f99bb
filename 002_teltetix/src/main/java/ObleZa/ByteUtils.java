package ObleZa;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

/**
 * Byte and string helpers shared by the beans, the HTTP/2 frames, Digest and NTLM.
 * The several copy methods are the same operation under the names their callers use.
 */
public final class ByteUtils {

  /** {@link #transform} kind: MD5 digest. */
  private static final int KIND_MD5 = 6;
  /** {@link #transform} kind: the bytes unchanged. */
  private static final int KIND_NONE = 8;

  private static final char[] LOWER = "0123456789abcdef".toCharArray();
  private static final char[] UPPER = "0123456789ABCDEF".toCharArray();

  private ByteUtils() {
  }

  /**
   * Returns len bytes of b from off.
   */
  public static byte[] copyRange(byte[] b, int off, int len) {
    return Arrays.copyOfRange(b, off, off + len);
  }

  /**
   * Returns len bytes of b from off.
   */
  public static byte[] slice(byte[] b, int off, int len) {
    return copyRange(b, off, len);
  }

  /**
   * Returns len bytes of b from off.
   */
  public static byte[] copyOf(byte[] b, int off, int len) {
    return copyRange(b, off, len);
  }

  /**
   * Returns len bytes of b from off.
   */
  public static byte[] subarray(byte[] b, int off, int len) {
    return copyRange(b, off, len);
  }

  /**
   * Returns s in the named charset.
   * @throws NtlmException if the charset is not supported
   */
  public static byte[] encode(String s, String enc) {
    try {
      return s.getBytes(enc);
    }
    catch (UnsupportedEncodingException ex) {
      throw new NtlmException(ex, 0, "Unsupported encoding \"" + enc + "\".");
    }
  }

  /**
   * Returns s in the named charset.
   * @throws NtlmException if the charset is not supported
   */
  public static byte[] toBytes(String s, String enc) {
    return encode(s, enc);
  }

  /**
   * Returns s in UTF-8.
   */
  public static byte[] toBytes(String s) {
    return s.getBytes(StandardCharsets.UTF_8);
  }

  /**
   * Returns s in UTF-8.
   */
  public static byte[] getBytes(String s) {
    return toBytes(s);
  }

  /**
   * Returns the one-octet-per-character form of s (ISO-8859-1, which is ASCII for ASCII text).
   */
  public static byte[] toAsciiBytes(String s) {
    return s.getBytes(StandardCharsets.ISO_8859_1);
  }

  /**
   * Inverse of {@link #toAsciiBytes(String)}.
   */
  public static String fromAsciiBytes(byte[] b) {
    return new String(b, StandardCharsets.ISO_8859_1);
  }

  /**
   * Returns b as ASCII text.
   */
  public static String asString(byte[] b) {
    return new String(b, StandardCharsets.US_ASCII);
  }

  /**
   * Returns b decoded as UTF-8.
   */
  public static String bytesToString(byte[] b) {
    return new String(b, StandardCharsets.UTF_8);
  }

  /**
   * Returns b decoded in the named charset.
   * @throws NtlmException if the charset is not supported
   */
  public static String decodeString(byte[] b, String cs) {
    try {
      return new String(b, cs);
    }
    catch (UnsupportedEncodingException ex) {
      throw new NtlmException(ex, 0, "Unsupported encoding \"" + cs + "\".");
    }
  }

  /**
   * Splits s at every occurrence of sep, trimming the parts if asked.
   */
  public static String[] split(String s, String sep, boolean trim) {
    ArrayList parts = new ArrayList();
    int start = 0;
    int i;
    while ((i = s.indexOf(sep, start)) != -1) {
      parts.add(s.substring(start, i));
      start = i + sep.length();
    }
    parts.add(s.substring(start));
    String[] result = new String[parts.size()];
    for (int j = 0; j < result.length; j++) {
      result[j] = trim ? ((String)parts.get(j)).trim() : (String)parts.get(j);
    }
    return result;
  }

  /**
   * Returns the n low-order bytes of v, most significant first.
   */
  public static byte[] integerToBytes(int v, int n) {
    byte[] out = new byte[n];
    for (int i = n - 1; i >= 0; i--) {
      out[i] = (byte)v;
      v >>= 8;
    }
    return out;
  }

  /**
   * Returns the lower-case hexadecimal digits of b.
   */
  public static String toHex(byte[] b) {
    return asString(toHexDigits(b, false));
  }

  /**
   * Returns the hexadecimal digits of b as ASCII bytes.
   */
  public static byte[] toHexDigits(byte[] b, boolean upper) {
    char[] digits = upper ? UPPER : LOWER;
    byte[] out = new byte[b.length * 2];
    for (int i = 0; i < b.length; i++) {
      out[2 * i] = (byte)digits[(b[i] >> 4) & 0xf];
      out[2 * i + 1] = (byte)digits[b[i] & 0xf];
    }
    return out;
  }

  /**
   * Returns the hexadecimal digits of b as ASCII bytes, a space after every group bytes.
   */
  public static byte[] formatHex(int group, byte[] b, boolean upper) {
    StringBuilder sb = new StringBuilder();
    byte[] digits = toHexDigits(b, upper);
    for (int i = 0; i < b.length; i++) {
      if (i > 0 && i % group == 0) {
        sb.append(' ');
      }
      sb.append((char)digits[2 * i]).append((char)digits[2 * i + 1]);
    }
    return sb.toString().getBytes(StandardCharsets.US_ASCII);
  }

  /**
   * Returns v as eight hexadecimal digits.
   */
  public static String toHexString(int v) {
    return String.format("%08x", v);
  }

  /**
   * Transforms b: kind 6 returns its MD5 digest, kind 8 a copy of it unchanged.
   */
  public static byte[] transform(int kind, byte[] b) {
    switch (kind) {
      case KIND_MD5:
        try {
          return MessageDigest.getInstance("MD5").digest(b);
        }
        catch (NoSuchAlgorithmException ex) {
          throw new NtlmException(ex, 0, "MD5 is not available.");
        }
      case KIND_NONE:
        return b.clone();
      default:
        throw new IllegalArgumentException("Unknown transform kind " + kind);
    }
  }

  /**
   * Returns a followed by b.
   */
  public static byte[] concat(byte[] a, byte[] b) {
    byte[] out = Arrays.copyOf(a, a.length + b.length);
    System.arraycopy(b, 0, out, a.length, b.length);
    return out;
  }

  /**
   * Tells whether s is null or empty.
   */
  public static boolean isEmpty(String s) {
    return s == null || s.length() == 0;
  }

  /**
   * Decodes base64 text (line breaks allowed).
   */
  public static byte[] decode(String b64) {
    return Base64.getMimeDecoder().decode(b64);
  }

}
