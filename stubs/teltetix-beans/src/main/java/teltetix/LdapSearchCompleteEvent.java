/*
 * Stand-in for the LdapSearchCompleteEvent event of the Ldap bean, which is not in the project:
 * LdapEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event LdapEventListener.searchComplete receives; it carries only its source.
 */
public class LdapSearchCompleteEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public LdapSearchCompleteEvent(Object source) {
		super(source);
	}
}
