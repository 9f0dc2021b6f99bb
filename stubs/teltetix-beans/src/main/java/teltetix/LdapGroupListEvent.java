/*
 * Stand-in for the LdapGroupListEvent event of the Ldap bean, which is not in the project:
 * LdapEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event LdapEventListener.groupList receives; it carries only its source.
 */
public class LdapGroupListEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public LdapGroupListEvent(Object source) {
		super(source);
	}
}
