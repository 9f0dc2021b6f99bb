/*
 * Exposes one schema association, with its name, type, roles at both ends with their entity,
 * multiplicity and descriptions, delete behaviour, partner and referential-constraint data, by
 * reading each value from one ODataSchemaAssociationCore. The core alone decides these values;
 * only the constraint index can be set from here. The package-private constructor adopts an
 * existing core, and getDelegate hands it back to package code.
 */
package teltetix;

import ObleZa.ODataSchemaAssociationCore;
import ObleZa.NtlmException;

public class ODataSchemaAssociation implements Cloneable {

  /**
   * Public int codes in two groups: the nm group is numbered 0 to 2 and the da group 0 to 3. The
   * groups reuse the same numbers, so a bare int does not tell which group it belongs to, and
   * nothing in this class checks values against them.
   */
  public static final int nmZeroOne = 0;
  public static final int nmOne = 1;
  public static final int nmMany = 2;
  public static final int daNone = 0;
  public static final int daCascade = 1;
  public static final int daSetNull = 2;
  public static final int daSetDefault = 3;

  /**
   * Set by each constructor and not reassigned afterwards; every getter reads from it.
   */
  private ODataSchemaAssociationCore delegate = null;

  public ODataSchemaAssociation() {
    super();
    delegate = new ODataSchemaAssociationCore();
  }

  ODataSchemaAssociation(ODataSchemaAssociationCore delegate) {
    super();
    this.delegate = delegate;
  }

  ODataSchemaAssociationCore getDelegate() {
    return delegate;
  }

  public boolean getContainsTarget() {
    return delegate.getContainsTarget();
  }


  public String getDescription() {
    return delegate.getDescription();
  }


  public String getFromRole() {
    return delegate.getFromRole();
  }


  public String getFromRoleDescription() {
    return delegate.getFromRoleDescription();
  }


  public String getFromRoleEntity() {
    return delegate.getFromRoleEntity();
  }


  public int getFromRoleMultiplicity() {
    return delegate.getFromRoleMultiplicity();
  }


  public String getFromRoleSummary() {
    return delegate.getFromRoleSummary();
  }


  public String getName() {
    return delegate.getName();
  }


  public boolean getNullable() {
    return delegate.getNullable();
  }


  public int getOnDelete() {
    return delegate.getOnDelete();
  }


  public String getPartner() {
    return delegate.getPartner();
  }


  /**
   * Count and index are plain ints read from the core; this class does no bounds check between
   * them.
   */
  public int getRefConstraintCount() {
    return delegate.getRefConstraintCount();
  }


  public int getRefConstraintIndex() {
    return delegate.getRefConstraintIndex();
  }

  /**
   * The only writable property. A value the core rejects surfaces as TelteTixException.
   */
  public void setRefConstraintIndex(int RefConstraintIndex) throws TelteTixException {
    // The index is passed to the core unchanged; this class checks nothing itself.
    try {
      delegate.setRefConstraintIndex(RefConstraintIndex);
    } catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }


  public String getRefConstraintProperty() {
    return delegate.getRefConstraintProperty();
  }


  public String getRefConstraintReferencedProperty() {
    return delegate.getRefConstraintReferencedProperty();
  }


  public String getRelationship() {
    return delegate.getRelationship();
  }


  public String getSummary() {
    return delegate.getSummary();
  }


  public String getToRole() {
    return delegate.getToRole();
  }


  public String getToRoleDescription() {
    return delegate.getToRoleDescription();
  }


  public String getToRoleEntity() {
    return delegate.getToRoleEntity();
  }


  public int getToRoleMultiplicity() {
    return delegate.getToRoleMultiplicity();
  }


  public String getToRoleSummary() {
    return delegate.getToRoleSummary();
  }


  public String getType() {
    return delegate.getType();
  }


  @Override
  public Object clone() throws CloneNotSupportedException {
    // Returns a new wrapper around a clone of the core, so the copy does not hold the same core
    // object as this one.
    return new ODataSchemaAssociation((ODataSchemaAssociationCore)delegate.clone());
  }

}
