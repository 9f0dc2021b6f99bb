/*
 * Stand-in for the LdapConnectionStatusEvent event of the Ldap bean, which is not in the
 * project: LdapEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event LdapEventListener.connectionStatus receives; it carries only its source.
 */
public class LdapConnectionStatusEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public LdapConnectionStatusEvent(Object source) {
		super(source);
	}
}
