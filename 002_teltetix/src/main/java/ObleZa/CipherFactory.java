package ObleZa;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes RC4 ciphers (the NTLM sealing and key-exchange cipher) for one key.
 */
class CipherFactory {

  private SecretKeySpec _key = null;

  /**
   * Sets the RC4 key.
   */
  public void setKey(byte[] key) throws CryptoException {
    if (key == null || key.length == 0) {
      throw new CryptoException("RC4 key is empty.", null);
    }
    _key = new SecretKeySpec(key, "RC4");
  }

  /**
   * Returns a new encrypting cipher at the start of the key stream.
   */
  public StreamCipher createEncryptor() throws CryptoException {
    return create(Cipher.ENCRYPT_MODE);
  }

  /**
   * Returns a new decrypting cipher at the start of the key stream.
   */
  public StreamCipher createDecryptor() throws CryptoException {
    return create(Cipher.DECRYPT_MODE);
  }

  private StreamCipher create(int mode) throws CryptoException {
    try {
      Cipher cipher = Cipher.getInstance("RC4");
      cipher.init(mode, _key);
      return new StreamCipher(cipher);
    }
    catch (Exception ex) {
      throw new CryptoException("Could not create RC4 cipher: " + ex.getMessage(), ex);
    }
  }

}
