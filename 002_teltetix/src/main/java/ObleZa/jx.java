package ObleZa;

/**
 * The licence property-editor base under the short name the JSON editor
 * (teltetix.JsonRuntimeLicensePropertyEditor) extends.
 */
public class jx extends LicensePropertyEditor {
}
