package ObleZa;

import org.bouncycastle.crypto.digests.MD4Digest;

/**
 * MD4 (RFC 1320), which the JDK does not offer, from Bouncy Castle.
 */
class Md4Digest {

  /**
   * Returns the MD4 digest of b.
   */
  public byte[] digest(byte[] b) throws CryptoException {
    MD4Digest md4 = new MD4Digest();
    md4.update(b, 0, b.length);
    byte[] out = new byte[md4.getDigestSize()];
    md4.doFinal(out, 0);
    return out;
  }

}
