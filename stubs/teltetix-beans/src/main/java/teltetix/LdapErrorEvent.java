/*
 * Stand-in for the LdapErrorEvent event of the Ldap bean, which is not in the project:
 * LdapEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event LdapEventListener.error receives; it carries only its source.
 */
public class LdapErrorEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public LdapErrorEvent(Object source) {
		super(source);
	}
}
