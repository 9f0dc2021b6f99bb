/*
 * Stand-in for the LdapSearchPageEvent event of the Ldap bean, which is not in the project:
 * LdapEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event LdapEventListener.searchPage receives; it carries only its source.
 */
public class LdapSearchPageEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public LdapSearchPageEvent(Object source) {
		super(source);
	}
}
