/*
 * Stand-in for the LdapExtendedResponseEvent event of the Ldap bean, which is not in the
 * project: LdapEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event LdapEventListener.extendedResponse receives; it carries only its source.
 */
public class LdapExtendedResponseEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public LdapExtendedResponseEvent(Object source) {
		super(source);
	}
}
