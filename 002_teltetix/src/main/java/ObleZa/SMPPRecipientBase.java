package ObleZa;

/**
 * One SMPP recipient: an address, and whether it names a single address (0) or a
 * distribution list (1).
 */
public class SMPPRecipientBase extends CoreBase {

  private String _address = "";
  private int _recipientType = 0;

  /**
   * Creates one with the default values.
   */
  public SMPPRecipientBase() {
  }

  /**
   * Creates a normal recipient with the given address.
   */
  public SMPPRecipientBase(String address) {
    _address = address;
  }

  /**
   * Creates a recipient with the given address and type.
   */
  public SMPPRecipientBase(String address, int recipientType) {
    _address = address;
    _recipientType = recipientType;
  }

  /**
   * Returns the address.
   */
  public String getAddress() {
    return _address;
  }

  /**
   * Sets the address.
   */
  public void setAddress(String v) {
    _address = v;
  }

  /**
   * Returns the recipient type.
   */
  public int getRecipientType() {
    return _recipientType;
  }

  /**
   * Sets the recipient type.
   */
  public void setRecipientType(int v) {
    _recipientType = v;
  }

}
