package ObleZa;

import java.security.SecureRandom;

/**
 * Random bytes and the settings of a {@link DesEngine}.
 */
final class CryptoUtils {

  /** Cipher modes by code: 1 ECB, 2 CBC. */
  private static final String[] MODES = {null, "ECB", "CBC"};
  /** Paddings by code: 1 PKCS#5, 2 none. */
  private static final String[] PADDINGS = {null, "PKCS5Padding", "NoPadding"};

  private static final SecureRandom RANDOM = new SecureRandom();

  private CryptoUtils() {
  }

  /**
   * Returns n random bytes.
   */
  public static byte[] randomBytes(int n) {
    byte[] b = new byte[n];
    RANDOM.nextBytes(b);
    return b;
  }

  /**
   * Sets the engine's mode: 1 ECB, 2 CBC.
   */
  public static void setMode(DesEngine engine, int mode) {
    engine.setMode(MODES[mode]);
  }

  /**
   * Sets the engine's padding: 1 PKCS#5, 2 none.
   */
  public static void setPadding(DesEngine engine, int padding) {
    engine.setPadding(PADDINGS[padding]);
  }

  /**
   * Sets the engine's 8-byte key.
   */
  public static void setKey(DesEngine engine, byte[] key) {
    engine.setKey(key);
  }

}
