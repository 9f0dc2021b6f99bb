/*
 * Stand-in for the LdapSSLStatusEvent event of the Ldap bean, which is not in the project:
 * LdapEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event LdapEventListener.SSLStatus receives; it carries only its source.
 */
public class LdapSSLStatusEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public LdapSSLStatusEvent(Object source) {
		super(source);
	}
}
