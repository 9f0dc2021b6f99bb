/*
 * Holds proxy settings as a public face over an ObleZa ProxySettings. ProxyList reaches that
 * object through the package-private constructor and getDelegate, so a list entry and its Proxy
 * view share one settings instance.
 */
package teltetix;

import ObleZa.ProxySettings;
import ObleZa.NtlmException;

/**
 * Public wrapper over a ProxySettings delegate. Every getter and setter forwards to it, and
 * setters rethrow the delegate's NtlmException as TelteTixException.
 */
public class Proxy implements Cloneable {
	/**
	 * The auth and ps constants are two separate int code groups whose values overlap from 0 to 3,
	 * so a bare int does not say which group it belongs to.
	 */
	public static final int authBasic = 0;
	public static final int authDigest = 1;
	public static final int authProprietary = 2;
	public static final int authNone = 3;
	public static final int authNtlm = 4;
	public static final int authNegotiate = 5;
	public static final int psAutomatic = 0;
	public static final int psAlways = 1;
	public static final int psNever = 2;
	public static final int psTunnel = 3;
	
	/**
	 * Holds all state. Every accessor reads or writes it, and this class keeps no field of its
	 * own.
	 */
	private ProxySettings delegate = null;

	public Proxy() {
		delegate = new ProxySettings();
	}

	public Proxy(String server, int port) {
		delegate = new ProxySettings(server, port);
	}
	
	public Proxy(String server, int port, String user, String password) {
		delegate = new ProxySettings(server, port, user, password);
	}

	/**
	 * Wraps the given settings without copying them, so changes made through this Proxy appear in
	 * the caller's object too.
	 */
	Proxy(ProxySettings delegate) {
		this.delegate = delegate;
	}

	/**
	 * Returns the live settings object; ProxyList stores this object, not the Proxy.
	 */
	ProxySettings getDelegate() {
		return delegate;
	}

	public int getAuthScheme() {
		return delegate.getAuthScheme();
	}

	/**
	 * The delegate's NtlmException is passed into a new TelteTixException, so callers catch one
	 * checked type for every setter.
	 */
	public void setAuthScheme(int authScheme) throws TelteTixException {
		try {
			delegate.setAuthScheme(authScheme);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	public boolean getAutoDetect() {
		return delegate.getAutoDetect();
	}

	public void setAutoDetect(boolean autoDetect) throws TelteTixException {
		try {
			delegate.setAutoDetect(autoDetect);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	public String getPassword() {
		return delegate.getPassword();
	}

	public void setPassword(String password) throws TelteTixException {
		try {
			delegate.setPassword(password);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	public int getPort() {
		return delegate.getPort();
	}

	public void setPort(int port) throws TelteTixException {
		try {
			delegate.setPort(port);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	public String getServer() {
		return delegate.getServer();
	}

	public void setServer(String server) throws TelteTixException {
		try {
			delegate.setServer(server);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	public int getSSL() {
		return delegate.getSSL();
	}

	public void setSSL(int SSL) throws TelteTixException {
		try {
			delegate.setSSL(SSL);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	public String getUser() {
		return delegate.getUser();
	}

	public void setUser(String user) throws TelteTixException {
		try {
			delegate.setUser(user);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	/**
	 * Builds a new Proxy around the delegate's clone rather than using Object.clone, so the copy
	 * does not hold the same delegate reference.
	 */
	public Object clone() throws CloneNotSupportedException {
		return new Proxy((ProxySettings) delegate.clone());
	}
}
