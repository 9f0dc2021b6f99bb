package ObleZa;

/**
 * One X.509 certificate extension: its object id, its DER value and whether it is critical.
 */
public class CertificateExtension extends CoreBase {

  private final String _oid;
  private byte[] _value;
  private final boolean _critical;

  /**
   * Creates an extension with the given object id, value (kept as given) and critical flag.
   */
  public CertificateExtension(String oid, byte[] value, boolean critical) {
    _oid = oid;
    _value = value;
    _critical = critical;
  }

  /**
   * Returns the object id, e.g. 2.5.29.15 for key usage.
   */
  public String getOid() {
    return _oid;
  }

  /**
   * Returns the value.
   */
  public byte[] getValue() {
    return _value;
  }

  /**
   * Tells whether the extension is critical.
   */
  public boolean isCritical() {
    return _critical;
  }

  /**
   * Returns a copy with its own value array.
   */
  @Override
  public Object clone() {
    CertificateExtension c = (CertificateExtension)super.clone();
    c._value = (_value == null) ? null : _value.clone();
    return c;
  }

}
