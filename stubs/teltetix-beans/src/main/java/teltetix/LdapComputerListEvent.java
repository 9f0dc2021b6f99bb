/*
 * Stand-in for the LdapComputerListEvent event of the Ldap bean, which is not in the project:
 * LdapEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event LdapEventListener.computerList receives; it carries only its source.
 */
public class LdapComputerListEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public LdapComputerListEvent(Object source) {
		super(source);
	}
}
