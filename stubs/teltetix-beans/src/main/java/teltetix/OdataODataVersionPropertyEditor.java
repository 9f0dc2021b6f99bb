/*
 * Stand-in for OdataODataVersionPropertyEditor, the editor OdataBeanInfo names for the
 * ODataVersion property ("The OData Version."). The tags of that value are defined in the Odata
 * bean, which is not in the project, so this editor offers none: it is the plain
 * PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Odata.ODataVersion: no tags, the value shown as its text.
 */
public class OdataODataVersionPropertyEditor extends PropertyEditorSupport {
}
