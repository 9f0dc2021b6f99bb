package ObleZa;

/**
 * Base of the data cores: a core is copied field by field, and its clone throws no checked
 * exception. A core that holds an array replaces it in its own clone.
 */
public abstract class CoreBase implements Cloneable {

  /**
   * Returns a field-by-field copy.
   */
  @Override
  public Object clone() {
    try {
      return super.clone();
    }
    catch (CloneNotSupportedException ex) {
      throw new InternalError(ex);
    }
  }

  /**
   * Returns a copy of len bytes of b from off; a range outside b throws NtlmException.
   */
  static byte[] copyRange(byte[] b, int off, int len) {
    if (off < 0 || len < 0 || off > b.length - len) {
      throw new NtlmException(0, "Invalid range: offset " + off + ", length " + len + ".");
    }
    return java.util.Arrays.copyOfRange(b, off, off + len);
  }

}
