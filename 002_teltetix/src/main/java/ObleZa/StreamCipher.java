package ObleZa;

import javax.crypto.Cipher;

/**
 * One direction (encrypt or decrypt) of an initialised JCE cipher. An RC4 cipher keeps its
 * key stream position from call to call.
 */
class StreamCipher {

  private final Cipher _cipher;

  /**
   * Wraps an initialised cipher.
   */
  StreamCipher(Cipher cipher) {
    _cipher = cipher;
  }

  /**
   * Runs len bytes of in from inOff through the cipher into out at outOff.
   */
  public void process(byte[] in, int inOff, int len, byte[] out, int outOff) throws CryptoException {
    try {
      _cipher.update(in, inOff, len, out, outOff);
    }
    catch (Exception ex) {
      throw new CryptoException("Cipher failed: " + ex.getMessage(), ex);
    }
  }

  /**
   * Runs len bytes of in from off through the cipher and returns the result.
   */
  public byte[] transform(byte[] in, int off, int len) throws CryptoException {
    byte[] out = new byte[len];
    process(in, off, len, out, 0);
    return out;
  }

}
