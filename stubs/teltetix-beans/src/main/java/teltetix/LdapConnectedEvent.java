/*
 * Stand-in for the LdapConnectedEvent event of the Ldap bean, which is not in the project:
 * LdapEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event LdapEventListener.connected receives; it carries only its source.
 */
public class LdapConnectedEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public LdapConnectedEvent(Object source) {
		super(source);
	}
}
