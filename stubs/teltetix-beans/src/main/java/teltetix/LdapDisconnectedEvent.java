/*
 * Stand-in for the LdapDisconnectedEvent event of the Ldap bean, which is not in the project:
 * LdapEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event LdapEventListener.disconnected receives; it carries only its source.
 */
public class LdapDisconnectedEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public LdapDisconnectedEvent(Object source) {
		super(source);
	}
}
