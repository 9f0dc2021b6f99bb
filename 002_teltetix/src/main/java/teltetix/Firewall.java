/*
 * Exposes firewall settings (auto-detect, type, host, port, user, password) by delegating every
 * read and write to a FirewallCore it holds. The public constructor creates a fresh core, while
 * the package constructor adopts an existing one, so FirewallList can hand out wrappers whose
 * changes land directly in its stored core. clone copies the core, so the result is independent of
 * the original.
 */
package teltetix;

import ObleZa.FirewallCore;
import ObleZa.NtlmException;

public class Firewall implements Cloneable {
	
	/**
	 * These are the values for setFirewallType. They are not contiguous, because fwSOCKS4A is 10
	 * rather than 4.
	 */
	public static final int fwNone = 0;
	public static final int fwTunnel = 1;
	public static final int fwSOCKS4 = 2;
	public static final int fwSOCKS5 = 3;
	public static final int fwSOCKS4A = 10;
	
	private FirewallCore firewallCore = null;
	
	public Firewall() {
		firewallCore = new FirewallCore();
	}
	
	/**
	 * Shares r rather than copying it, so setters on this wrapper and on any other holder of r
	 * change the same state.
	 */
	Firewall(FirewallCore r) {
		firewallCore = r;
	}
	
	FirewallCore getFirewallCore() {
		return firewallCore;
	}
	
	public boolean getAutoDetect() {
		return firewallCore.getAutoDetect();
	}
	/**
	 * NtlmException from the core is rethrown as TelteTixException. Every setter here follows the
	 * same pattern.
	 */
	public void setAutoDetect(boolean v) throws TelteTixException {
		try {
			firewallCore.setAutoDetect(v);
		}
		catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}
	public int getFirewallType() {
		return firewallCore.getFirewallType();
	}
	public void setFirewallType(int v) throws TelteTixException {
		try {
			firewallCore.setFirewallType(v);
		}
		catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}
	public String getHost() {
		return firewallCore.getHost();
	}
	public void setHost(String v) throws TelteTixException {
		try {
			firewallCore.setHost(v);
		}
		catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}
	public String getPassword() {
		return firewallCore.getPassword();
	}
	public void setPassword(String v) throws TelteTixException {
		try {
			firewallCore.setPassword(v);
		}
		catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}
	public int getPort() {
		return firewallCore.getPort();
	}
	public void setPort(int v) throws TelteTixException {
		try {
			firewallCore.setPort(v);
		}
		catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}
	public String getUser() {
		return firewallCore.getUser();
	}
	public void setUser(String v) throws TelteTixException {
		try {
			firewallCore.setUser(v);
		}
		catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}
	
	/**
	 * Wraps a clone of the core, not the core itself. FirewallList.addAll relies on this to store
	 * copies rather than the caller's objects.
	 */
	public Object clone() throws CloneNotSupportedException {
		return new Firewall((FirewallCore)firewallCore.clone());
	}
}
