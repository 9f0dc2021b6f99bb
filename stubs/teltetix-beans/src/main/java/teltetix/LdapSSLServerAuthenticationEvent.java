/*
 * Stand-in for the LdapSSLServerAuthenticationEvent event of the Ldap bean, which is not in the
 * project: LdapEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event LdapEventListener.SSLServerAuthentication receives; it carries only its source.
 */
public class LdapSSLServerAuthenticationEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public LdapSSLServerAuthenticationEvent(Object source) {
		super(source);
	}
}
