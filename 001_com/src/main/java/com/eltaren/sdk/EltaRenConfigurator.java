package com.eltaren.sdk;

import com.eltaren.sdk.nxp.NXPConfiguration;

/**
 * Static class for use in setting Nexus environment-wide settings.
 */
public class EltaRenConfigurator extends NXPConfiguration {
	private static final long serialVersionUID = 1L;
	/**
	 * Every configure overload writes to this single shared instance, so later calls overwrite
	 * earlier values.
	 */
	private static NXPConfiguration _config = new NXPConfiguration();

	/**
	 * Initialize the EltaRenConfigurator class with the target provider address
	 * 
	 * @param xmppServer The IP address of an XMPP server to connect the EltaRen Management SDK to.
	 * @param resource   The name of the product being connected to for use on the Jabber network.
	 * @deprecated
	 */
	@Deprecated
	public static void configure(String xmppServer, String resource) {
		// This overload leaves the timeout and port as they were.
		_config.setXMPPServer(xmppServer);
		_config.setResource(resource);
	}
	
	/**
	 * Initialize the EltaRenConfigurator class with the target provider address and a custom service timeout value
	 * 
	 * @param xmppServer The IP address of an XMPP server to connect the EltaRen Management SDK to.
	 * @param timeout    The maximum amount of time, in seconds, to wait on a response from the XMPP network before an APITimeoutException is thrown.
	 * @deprecated
	 */
	@Deprecated
	public static void configure(String xmppServer, String resource, int timeout) {
		_config.setXMPPServer(xmppServer);
		_config.setResource(resource);
		// The timeout goes through the static setDefaultTimeout, not through _config.
		setDefaultTimeout(timeout);		
	}
	
	/**
	 * Initialize the EltaRenConfigurator class with the target provider address and a custom service timeout and port value
	 * 
	 * @param xmppServer The IP address of an XMPP server to connect the EltaRen Management SDK to.
	 * @param timeout    The maximum amount of time, in seconds, to wait on a response from the XMPP network before an APITimeoutException is thrown.
	 * @param port       Non-standard server port to use
	 * @deprecated
	 */	
	@Deprecated
	public static void configure(String xmppServer, String resource, int timeout, int port) {
		_config.setXMPPServer(xmppServer);
		_config.setResource(resource);
		setDefaultTimeout(timeout);	
		// Only this overload changes the port. The others keep whatever was set before.
		_config.setPort(port);
	}
}
