package teltetix;

import ObleZa.CertificateExtension;

/**
 * This public wrapper forwards every call to a CertificateExtension.
 */
public class CertExtension implements Cloneable {
  private CertificateExtension delegate = null;

  /**
   * Constructor for creating a CertExtension object.
   * @param extensionOID The Object ID of the extension to be set.
   * @param value The value of the extension.
   * @param critical Whether or not the extension is critical.
   */
  public CertExtension (
      String extensionOID,
      byte[] value,
      boolean critical) {
    // The value array is cloned, so later changes by the caller do not reach the extension. A null
    // value is passed on as null.
    delegate = new CertificateExtension(extensionOID, value == null ? value : value.clone(), critical);
  }

  /**
   * This package-level constructor wraps the given delegate without copying it, so both holders
   * share it.
   */
  CertExtension(CertificateExtension delegate) {
    this.delegate = delegate;
  }

  CertificateExtension getDelegate() {
    return this.delegate;
  }

  /**
   * Determines whether this is critical or not.
   */
  public boolean getCritical() {
    return delegate.isCritical();
  }

  /**
   * Gets the extension OID.
   */
  public String getOID() {
    return delegate.getOid();
  }

  /**
   * Gets the extension value.
   */
  public byte[] getValue() {
    return delegate.getValue();
  }

  public Object clone() throws CloneNotSupportedException {
    // The copy wraps the delegate's clone rather than sharing this delegate.
    return new CertExtension((CertificateExtension)delegate.clone());
  }

}
