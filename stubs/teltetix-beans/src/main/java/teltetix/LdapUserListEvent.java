/*
 * Stand-in for the LdapUserListEvent event of the Ldap bean, which is not in the project:
 * LdapEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event LdapEventListener.userList receives; it carries only its source.
 */
public class LdapUserListEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public LdapUserListEvent(Object source) {
		super(source);
	}
}
