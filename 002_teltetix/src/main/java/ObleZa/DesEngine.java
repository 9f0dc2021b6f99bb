package ObleZa;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES through the JCE. {@link CryptoUtils} sets its mode, padding and key.
 */
class DesEngine {

  private String _mode = "ECB";
  private String _padding = "NoPadding";
  private byte[] _key = null;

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
