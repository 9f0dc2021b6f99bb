package ObleZa;

/**
 * One attribute of a directory entry: its type, its value and how a modify request applies it
 * (0 add, 1 delete, 2 replace).
 */
public class LDAPAttributeCore extends CoreBase {

  private String _attributeType = "";
  private byte[] _value = new byte[0];
  private int _modOp = 0;

  /**
   * Creates one with the default values.
   */
  public LDAPAttributeCore() {
  }

  /**
   * Creates an attribute of the given type with no value.
   */
  public LDAPAttributeCore(String attributeType) {
    _attributeType = attributeType;
  }

  /**
   * Creates an attribute of the given type and value (in the platform charset, as the wrapper
   * encodes a value it is given as text).
   */
  public LDAPAttributeCore(String attributeType, String value) {
    this(attributeType);
    _value = value.getBytes();
  }

  /**
   * Creates an attribute of the given type, value and modify operation (taken as given).
   */
  public LDAPAttributeCore(String attributeType, String value, int modOp) {
    this(attributeType, value);
    _modOp = modOp;
  }

  /**
   * Returns the attribute type.
   */
  public String getAttributeType() {
    return _attributeType;
  }

  /**
   * Sets the attribute type.
   */
  public void setAttributeType(String v) {
    _attributeType = v;
  }

  /**
   * Returns the modify operation.
   */
  public int getModOp() {
    return _modOp;
  }

  /**
   * Sets the modify operation: 0 add, 1 delete or 2 replace.
   */
  public void setModOp(int v) {
    if (v < 0 || v > 2) {
      throw new NtlmException(0, "Invalid modify operation: " + v + ".");
    }
    _modOp = v;
  }

  /**
   * Returns the value.
   */
  public byte[] getValue() {
    return _value;
  }

  /**
   * Sets the value as given (not copied).
   */
  public void setValue(byte[] v) {
    _value = v;
  }

  /**
   * Sets the value to a copy of len bytes of b from off.
   */
  public void setValue(byte[] b, int off, int len) {
    _value = copyRange(b, off, len);
  }

  /**
   * Returns a copy with its own value array.
   */
  @Override
  public Object clone() {
    LDAPAttributeCore c = (LDAPAttributeCore)super.clone();
    c._value = (_value == null) ? null : _value.clone();
    return c;
  }

}
