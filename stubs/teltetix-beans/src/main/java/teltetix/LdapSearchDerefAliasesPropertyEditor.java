/*
 * Stand-in for LdapSearchDerefAliasesPropertyEditor, the editor LdapBeanInfo names for the
 * searchDerefAliases property ("Controls alias dereferencing during searching."). The tags of
 * that value are defined in the Ldap bean, which is not in the project, so this editor offers
 * none: it is the plain PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Ldap.searchDerefAliases: no tags, the value shown as its text.
 */
public class LdapSearchDerefAliasesPropertyEditor extends PropertyEditorSupport {
}
