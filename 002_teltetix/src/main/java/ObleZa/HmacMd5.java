package ObleZa;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-MD5 (RFC 2104) from the JDK, for one key.
 */
class HmacMd5 {

  private final Mac _mac;

  /**
   * Prepares HMAC-MD5 with the given key.
   */
  public HmacMd5(byte[] key) throws CryptoException {
    try {
      _mac = Mac.getInstance("HmacMD5");
      _mac.init(new SecretKeySpec(key, "HmacMD5"));
    }
    catch (Exception ex) {
      throw new CryptoException("HMAC-MD5 is not available: " + ex.getMessage(), ex);
    }
  }

  /**
   * Returns the HMAC of data.
   */
  public byte[] digest(byte[] data) {
    return _mac.doFinal(data);
  }

}
