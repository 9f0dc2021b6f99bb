/*
 * Stand-in for the LdapSearchResultReferenceEvent event of the Ldap bean, which is not in the
 * project: LdapEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event LdapEventListener.searchResultReference receives; it carries only its source.
 */
public class LdapSearchResultReferenceEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public LdapSearchResultReferenceEvent(Object source) {
		super(source);
	}
}
