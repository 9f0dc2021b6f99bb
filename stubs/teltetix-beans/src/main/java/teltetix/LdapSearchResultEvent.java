/*
 * Stand-in for the LdapSearchResultEvent event of the Ldap bean, which is not in the project:
 * LdapEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event LdapEventListener.searchResult receives; it carries only its source.
 */
public class LdapSearchResultEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public LdapSearchResultEvent(Object source) {
		super(source);
	}
}
