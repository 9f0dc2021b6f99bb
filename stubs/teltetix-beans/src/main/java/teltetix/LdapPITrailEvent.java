/*
 * Stand-in for the LdapPITrailEvent event of the Ldap bean, which is not in the project:
 * LdapEventListener names it, and nothing sets or reads any field of it.
 */
package teltetix;

/**
 * The event LdapEventListener.PITrail receives; it carries only its source.
 */
public class LdapPITrailEvent extends java.util.EventObject {

	/**
	 * Creates the event for its source bean.
	 */
	public LdapPITrailEvent(Object source) {
		super(source);
	}
}
