/*
 * Stand-in for the LdapResultEvent event of the Ldap bean, which is not in the project:
 * LdapEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event LdapEventListener.result receives; it carries only its source.
 */
public class LdapResultEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public LdapResultEvent(Object source) {
		super(source);
	}
}
