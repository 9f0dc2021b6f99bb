/*
 * Wraps an SMPPRecipientBase and exposes its address and recipient type as bean properties. The
 * package-private constructor and getDelegate let SMPPRecipientList convert between wrapper and
 * base objects, and clone wraps the base object's clone in a new SMPPRecipient.
 */
package teltetix;

import ObleZa.NtlmException;
import ObleZa.SMPPRecipientBase;

/**
 * Forwards everything to an SMPPRecipientBase; NtlmExceptions from setters resurface as
 * TelteTixException.
 */
public class SMPPRecipient implements Cloneable {
  /**
   * Codes for recipientType, accepted by the two-argument constructor and setRecipientType.
   */
  public static final int smppRecipientTypeNormal = 0;
  public static final int smppRecipientTypeList = 1;
  public SMPPRecipient() {
    delegate = new SMPPRecipientBase();
  }

  public SMPPRecipient(String address) {
    delegate = new SMPPRecipientBase(address);
  }

  public SMPPRecipient(String address, int recipientType) {
    delegate = new SMPPRecipientBase(address, recipientType);
  }

  /**
   * The null initializer runs before each constructor body, so the constructors' assignments are
   * never overwritten.
   */
  private SMPPRecipientBase delegate = null;

  SMPPRecipient(SMPPRecipientBase delegate) {
    this.delegate = delegate;
  }
  SMPPRecipientBase getDelegate() {
    return delegate;
  }

  public String getAddress() {
    return delegate.getAddress();
  }

  public void setAddress(String address) throws TelteTixException {
    try {
      delegate.setAddress(address);
    }
    catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public int getRecipientType() {
    return delegate.getRecipientType();
  }

  public void setRecipientType(int recipientType) throws TelteTixException {
    try {
      delegate.setRecipientType(recipientType);
    }
    catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public Object clone() throws CloneNotSupportedException {
    return new SMPPRecipient((SMPPRecipientBase)delegate.clone());
  }
}
