package ObleZa;

import java.util.ArrayList;
import java.util.List;

/**
 * An association of an OData schema: its two roles (entity, multiplicity 0 zero-or-one,
 * 1 one, 2 many), the delete action (0 none, 1 cascade, 2 set null, 3 set default) and its
 * referential constraints, one of which is selected by index.
 * The fields are package-private: the engine that reads the schema fills them.
 */
public class ODataSchemaAssociationCore extends CoreBase {

  boolean _containsTarget = false;
  String _description = "";
  String _fromRole = "";
  String _fromRoleDescription = "";
  String _fromRoleEntity = "";
  int _fromRoleMultiplicity = 0;
  String _fromRoleSummary = "";
  String _name = "";
  boolean _nullable = false;
  int _onDelete = 0;
  String _partner = "";
  String _relationship = "";
  String _summary = "";
  String _toRole = "";
  String _toRoleDescription = "";
  String _toRoleEntity = "";
  int _toRoleMultiplicity = 0;
  String _toRoleSummary = "";
  String _type = "";

  /**
   * The referential constraints, each a String[] of the dependent property and the property it
   * references; filled by the engine that reads the schema.
   */
  List _refConstraints = new ArrayList();

  private int _refConstraintIndex = 0;

  /**
   * Creates one with the default values.
   */
  public ODataSchemaAssociationCore() {
  }

  /**
   * Returns the contains target flag.
   */
  public boolean getContainsTarget() {
    return _containsTarget;
  }

  /**
   * Returns the description.
   */
  public String getDescription() {
    return _description;
  }

  /**
   * Returns the from role.
   */
  public String getFromRole() {
    return _fromRole;
  }

  /**
   * Returns the from role description.
   */
  public String getFromRoleDescription() {
    return _fromRoleDescription;
  }

  /**
   * Returns the from role entity.
   */
  public String getFromRoleEntity() {
    return _fromRoleEntity;
  }

  /**
   * Returns the from role multiplicity.
   */
  public int getFromRoleMultiplicity() {
    return _fromRoleMultiplicity;
  }

  /**
   * Returns the from role summary.
   */
  public String getFromRoleSummary() {
    return _fromRoleSummary;
  }

  /**
   * Returns the name.
   */
  public String getName() {
    return _name;
  }

  /**
   * Returns the nullable flag.
   */
  public boolean getNullable() {
    return _nullable;
  }

  /**
   * Returns the on delete.
   */
  public int getOnDelete() {
    return _onDelete;
  }

  /**
   * Returns the partner.
   */
  public String getPartner() {
    return _partner;
  }

  /**
   * Returns the relationship.
   */
  public String getRelationship() {
    return _relationship;
  }

  /**
   * Returns the summary.
   */
  public String getSummary() {
    return _summary;
  }

  /**
   * Returns the to role.
   */
  public String getToRole() {
    return _toRole;
  }

  /**
   * Returns the to role description.
   */
  public String getToRoleDescription() {
    return _toRoleDescription;
  }

  /**
   * Returns the to role entity.
   */
  public String getToRoleEntity() {
    return _toRoleEntity;
  }

  /**
   * Returns the to role multiplicity.
   */
  public int getToRoleMultiplicity() {
    return _toRoleMultiplicity;
  }

  /**
   * Returns the to role summary.
   */
  public String getToRoleSummary() {
    return _toRoleSummary;
  }

  /**
   * Returns the type.
   */
  public String getType() {
    return _type;
  }

  /**
   * Returns the number of referential constraints.
   */
  public int getRefConstraintCount() {
    return _refConstraints.size();
  }

  /**
   * Returns the index of the selected referential constraint.
   */
  public int getRefConstraintIndex() {
    return _refConstraintIndex;
  }

  /**
   * Selects the referential constraint that the two RefConstraint getters report.
   */
  public void setRefConstraintIndex(int v) {
    if (v < 0 || v >= _refConstraints.size()) {
      throw new NtlmException(0, "Referential constraint index out of range: " + v + ".");
    }
    _refConstraintIndex = v;
  }

  /**
   * Returns the dependent property of the selected constraint, or "" when there is none.
   */
  public String getRefConstraintProperty() {
    return constraint(0);
  }

  /**
   * Returns the property the selected constraint references, or "" when there is none.
   */
  public String getRefConstraintReferencedProperty() {
    return constraint(1);
  }

  private String constraint(int part) {
    return _refConstraintIndex < _refConstraints.size() ? ((String[])_refConstraints.get(_refConstraintIndex))[part] : "";
  }

  /**
   * Returns a copy with its own list of constraints.
   */
  @Override
  public Object clone() {
    ODataSchemaAssociationCore c = (ODataSchemaAssociationCore)super.clone();
    c._refConstraints = new ArrayList(_refConstraints);
    return c;
  }

}
