package ObleZa;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 from the JDK.
 */
class Md5Digest {

  /**
   * Returns the MD5 digest of b.
   */
  public byte[] digest(byte[] b) throws CryptoException {
    try {
      return MessageDigest.getInstance("MD5").digest(b);
    }
    catch (NoSuchAlgorithmException ex) {
      throw new CryptoException("MD5 is not available.", ex);
    }
  }

}
