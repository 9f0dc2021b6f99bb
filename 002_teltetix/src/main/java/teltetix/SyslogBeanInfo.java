/*
 * Describes the Syslog bean to java.beans introspection. It supplies icons by kind, and it
 * supplies explicit property descriptors that bind each property name to its Syslog getter and
 * setter by method name, with short descriptions for builder tools. The About and RuntimeLicense
 * properties get custom editors, SSLEnabled is hidden, and SSLServerCert is read-only. If any
 * named method cannot be found, the whole descriptor list is abandoned.
 */
package teltetix;

/**
 *  Beaninfo exposing the component's descriptors.
 * 
 */
public class SyslogBeanInfo extends java.beans.SimpleBeanInfo
{

	/**
	 * Class whose methods every descriptor below is resolved against.
	 */
	Class beanClass = Syslog.class;

	// icon file for each icon kind, indexed by iconKind - 1
	static final String x_iconNames[] = { "gif16c/syslog.gif", "gif32c/syslog.gif", "gif16c/syslog.gif", "gif32c/syslog.gif" };

	public java.awt.Image getIcon(int iconKind)
	{
		// Icon kinds 1 through 4 map to table indexes 0 through 3. For example, kind 2 gives
		// x_iconNames[1] and loads "img/gif32c/syslog.gif", while 0 or 5 return null. Kinds 3 and
		// 4 reuse the same files as kinds 1 and 2.
		return (iconKind < 1 || iconKind > x_iconNames.length) ? null : loadImage("img/" + x_iconNames[iconKind - 1]);
	}

	public java.beans.PropertyDescriptor[] getPropertyDescriptors()
	{
		// Each PropertyDescriptor constructor looks up the named getter and setter on Syslog and
		// throws IntrospectionException if either is missing or has the wrong signature.
		try
		{
			// properties!
			// ...........................................................
			java.beans.PropertyDescriptor _about = new java.beans.PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
			// The About text comes from the editor, and Syslog.setAbout ignores any value written
			// back.
			_about.setPropertyEditorClass(SyslogAboutPropertyEditor.class);
      java.beans.PropertyDescriptor _runtimeLicense = new java.beans.PropertyDescriptor("RuntimeLicense", beanClass, "getRuntimeLicense", "setRuntimeLicense");
      _runtimeLicense.setPropertyEditorClass(SyslogRuntimeLicensePropertyEditor.class);

			java.beans.PropertyDescriptor active = new java.beans.PropertyDescriptor("active", beanClass, "isActive", "setActive");
			active.setShortDescription("Enables or disables sending and receiving of data.");
			
			java.beans.PropertyDescriptor localHost = new java.beans.PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
			localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
			
			java.beans.PropertyDescriptor localPort = new java.beans.PropertyDescriptor("localPort", beanClass, "getLocalPort", "setLocalPort");
			localPort.setShortDescription("The port in the local host where Syslog binds.");
			
			java.beans.PropertyDescriptor remoteHost = new java.beans.PropertyDescriptor("remoteHost", beanClass, "getRemoteHost", "setRemoteHost");
			remoteHost.setShortDescription("Sets a specific host for outgoing log packets.");
			
			java.beans.PropertyDescriptor remotePort = new java.beans.PropertyDescriptor("remotePort", beanClass, "getRemotePort", "setRemotePort");
			remotePort.setShortDescription("Sets a specific port for outgoing log packets.");
			
			java.beans.PropertyDescriptor SSLAcceptServerCert = new java.beans.PropertyDescriptor("SSLAcceptServerCert", beanClass, "getSSLAcceptServerCert", "setSSLAcceptServerCert");
			SSLAcceptServerCert.setShortDescription("Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");
			
			java.beans.PropertyDescriptor SSLAuthenticateClients = new java.beans.PropertyDescriptor("SSLAuthenticateClients", beanClass, "isSSLAuthenticateClients", "setSSLAuthenticateClients");
			SSLAuthenticateClients.setShortDescription("If true, the server asks the client(s) for a certificate.");
			
			java.beans.PropertyDescriptor SSLCert = new java.beans.PropertyDescriptor("SSLCert", beanClass, "getSSLCert", "setSSLCert");
			SSLCert.setShortDescription("The certificate to be used during SSL negotiation.");
			
			java.beans.PropertyDescriptor SSLEnabled = new java.beans.PropertyDescriptor("SSLEnabled", beanClass, "isSSLEnabled", "setSSLEnabled");
			SSLEnabled.setShortDescription("Whether TLS/SSL is enabled.");
			// Hidden descriptors are left out of builder property sheets but can still be used
			// through the accessors.
			SSLEnabled.setHidden(true);
			
			// A null setter name makes the property read-only, which matches Syslog having no
			// setSSLServerCert.
			java.beans.PropertyDescriptor SSLServerCert = new java.beans.PropertyDescriptor("SSLServerCert", beanClass, "getSSLServerCert", null);
			SSLServerCert.setShortDescription("The server certificate for the last established connection.");
			
			java.beans.PropertyDescriptor useTCP = new java.beans.PropertyDescriptor("useTCP", beanClass, "isUseTCP", "setUseTCP");
			useTCP.setShortDescription("Whether to use TCP.");

			return new java.beans.PropertyDescriptor[] {
				active, localHost, localPort, remoteHost, remotePort, SSLAcceptServerCert, SSLAuthenticateClients, SSLCert
				, SSLEnabled, SSLServerCert, useTCP, _about
          , _runtimeLicense
			};
		}
		catch (java.beans.IntrospectionException e)
		{
			e.printStackTrace();
			// Returning null from a BeanInfo tells the Introspector to fall back to plain
			// reflection on Syslog.
			return null;
		}
	}

}
