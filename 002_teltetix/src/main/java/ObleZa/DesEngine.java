package ObleZa;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES through the JCE. {@link CryptoUtils} sets its mode, padding and key.
 */
class DesEngine {

  /** The four weak keys (FIPS 74), parity bits cleared. */
  private static final long[] WEAK = {
    0x0000000000000000L, 0xfefefefefefefefeL, 0x1e1e1e1e0e0e0e0eL, 0xe0e0e0e0f0f0f0f0L
  };

  /** The twelve semi-weak keys (FIPS 74), parity bits cleared. */
  private static final long[] SEMI_WEAK = {
    0x00fe00fe00fe00feL, 0xfe00fe00fe00fe00L, 0x1ee01ee00ef00ef0L, 0xe01ee01ef00ef00eL,
    0x00e000e000f000f0L, 0xe000e000f000f000L, 0x1efe1efe0efe0efeL, 0xfe1efe1efe0efe0eL,
    0x001e001e000e000eL, 0x1e001e000e000e00L, 0xe0fee0fef0fef0feL, 0xfee0fee0fef0fef0L
  };

  private String _mode = "ECB";
  private String _padding = "NoPadding";
  private byte[] _key = null;

  /**
   * Tells whether the 8-byte key is one of the four DES weak keys.
   */
  public static boolean isWeakKey(byte[] key) {
    return matches(key, WEAK);
  }

  /**
   * Tells whether the 8-byte key is one of the twelve DES semi-weak keys.
   */
  public static boolean isSemiWeakKey(byte[] key) {
    return matches(key, SEMI_WEAK);
  }

  private static boolean matches(byte[] key, long[] table) {
    if (key.length != 8) {
      return false;
    }
    long k = 0;
    for (int i = 0; i < 8; i++) {
      k = (k << 8) | (key[i] & 0xfe);
    }
    for (int i = 0; i < table.length; i++) {
      if (k == table[i]) {
        return true;
      }
    }
    return false;
  }

  void setMode(String mode) {
    _mode = mode;
  }

  void setPadding(String padding) {
    _padding = padding;
  }

  void setKey(byte[] key) {
    _key = key.clone();
  }

  /**
   * Returns an encrypting cipher with the engine's mode, padding and key.
   */
  public StreamCipher getEncryptor() throws CryptoException {
    try {
      Cipher cipher = Cipher.getInstance("DES/" + _mode + "/" + _padding);
      cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(_key, "DES"));
      return new StreamCipher(cipher);
    }
    catch (Exception ex) {
      throw new CryptoException("Could not create DES cipher: " + ex.getMessage(), ex);
    }
  }

}
