/*
 * Stand-in for LdapSearchScopePropertyEditor, the editor LdapBeanInfo names for the searchScope
 * property ("Controls the scope of LDAP search operations."). The tags of that value are
 * defined in the Ldap bean, which is not in the project, so this editor offers none: it is the
 * plain PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Ldap.searchScope: no tags, the value shown as its text.
 */
public class LdapSearchScopePropertyEditor extends PropertyEditorSupport {
}
