/*
 * Describes the Smpp bean to JavaBeans introspection and visual builder tools by supplying icons
 * by size and an explicit list of property descriptors. getIcon maps each of the four standard
 * icon kinds to a GIF resource, with the mono kinds reusing the color images.
 * getPropertyDescriptors binds each property to named accessor methods on the class held in
 * beanClass, then attaches short descriptions, hidden flags and custom property editors. The two
 * methods share only beanClass, so tools may call them in any order and any number of times, and
 * each call builds new descriptor objects.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Methods not overridden here keep the SimpleBeanInfo defaults, which return null so the
 * Introspector falls back to reflection for those parts.
 */
public class SmppBeanInfo extends SimpleBeanInfo 
{
	// This field is used to reference the bean class
	Class beanClass = Smpp.class;

	// This method is used to return an image corresponding to the icon type requested
	@Override
	public Image getIcon(int param) 
	{
  		// loadImage resolves the path as a resource relative to this class and yields null when
  		// the file cannot be found or decoded, so a missing GIF means no icon rather than an
  		// exception.
  		switch(param)
  		{
  			case BeanInfo.ICON_COLOR_16x16 :
  				return loadImage("img/gif16c/smpp.gif");
  			case BeanInfo.ICON_COLOR_32x32:
  				return loadImage("img/gif32c/smpp.gif");
  			// Mono requests get the same color files, so ICON_MONO_16x16 returns the same image as
  			// ICON_COLOR_16x16.
  			case BeanInfo.ICON_MONO_16x16:
  				return loadImage("img/gif16c/smpp.gif");
  			case BeanInfo.ICON_MONO_32x32:
  				return loadImage("img/gif32c/smpp.gif");
  			// Any other icon kind gets null, which tells the tool no icon is available.
  			default:
  				return null;
  		}
  }

  // This method is used to return the bean's property descriptors
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() 
	{
		// Each constructor checks that the named methods exist on Smpp with matching types.
		// Renaming or removing one accessor throws IntrospectionException and loses every
		// descriptor, not just that one.
		try 
		{
			// About and RuntimeLicense get custom editors but no short description.
			PropertyDescriptor _About = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");			
      _About.setPropertyEditorClass(SmppAboutPropertyEditor.class);

			PropertyDescriptor _RuntimeLicense = new PropertyDescriptor("RuntimeLicense", beanClass, "getRuntimeLicense", "setRuntimeLicense");			
      _RuntimeLicense.setPropertyEditorClass(SmppRuntimeLicensePropertyEditor.class);

			// A null write-method name makes the property read-only. setHidden marks it as meant
			// for tool use only, so property sheets usually leave it out.
			PropertyDescriptor _connected = new PropertyDescriptor("connected", beanClass, "isConnected", null);			
			_connected.setShortDescription("Indicates whether or not the bean is bound.");
			_connected.setHidden(true);			

			PropertyDescriptor _firewall = new PropertyDescriptor("firewall", beanClass, "getFirewall", "setFirewall");			
			_firewall.setShortDescription("A set of properties related to firewall access.");
			
			// Read-only like connected but not hidden, so tools can show it without letting users
			// edit it.
			PropertyDescriptor _idle = new PropertyDescriptor("idle", beanClass, "isIdle", null);			
			_idle.setShortDescription("The current status of the bean.");
			
			PropertyDescriptor _localHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");			
			_localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
			
			PropertyDescriptor _messageExpiration = new PropertyDescriptor("messageExpiration", beanClass, "getMessageExpiration", "setMessageExpiration");			
			_messageExpiration.setShortDescription("Denotes the validity period of the current message.");
			
			// Read-only and hidden.
			PropertyDescriptor _messageId = new PropertyDescriptor("messageId", beanClass, "getMessageId", null);			
			_messageId.setShortDescription("The identifier of the most recently sent message.");
			_messageId.setHidden(true);			

			PropertyDescriptor _messagePriority = new PropertyDescriptor("messagePriority", beanClass, "getMessagePriority", "setMessagePriority");			
			_messagePriority.setShortDescription("The priority level of the current message.");
      _messagePriority.setPropertyEditorClass(SmppMessagePriorityPropertyEditor.class);
			
			PropertyDescriptor _password = new PropertyDescriptor("password", beanClass, "getPassword", "setPassword");			
			_password.setShortDescription("Contains the user's password.");
			
			PropertyDescriptor _protocol = new PropertyDescriptor("protocol", beanClass, "getProtocol", "setProtocol");			
			_protocol.setShortDescription("The SMPP protocol to be used.");
      _protocol.setPropertyEditorClass(SmppProtocolPropertyEditor.class);
			
			// No setter is bound, so the bean exposes recipients as a read-only property.
			PropertyDescriptor _recipients = new PropertyDescriptor("recipients", beanClass, "getRecipients", null);			
			_recipients.setShortDescription("A list of message recipients.");
			
			PropertyDescriptor _scheduledDelivery = new PropertyDescriptor("scheduledDelivery", beanClass, "getScheduledDelivery", "setScheduledDelivery");			
			_scheduledDelivery.setShortDescription("Tells the server when to deliver the current message.");
			
			PropertyDescriptor _senderAddress = new PropertyDescriptor("senderAddress", beanClass, "getSenderAddress", "setSenderAddress");			
			_senderAddress.setShortDescription("The address of the ESME.");
			
			PropertyDescriptor _serviceType = new PropertyDescriptor("serviceType", beanClass, "getServiceType", "setServiceType");			
			_serviceType.setShortDescription("Indicates the type of service for the current message.");
      _serviceType.setPropertyEditorClass(SmppServiceTypePropertyEditor.class);
			
			PropertyDescriptor _SMPPPort = new PropertyDescriptor("SMPPPort", beanClass, "getSMPPPort", "setSMPPPort");			
			_SMPPPort.setShortDescription("This property contains the server port for secure SMPP (default 2775).");
			
			PropertyDescriptor _SMPPServer = new PropertyDescriptor("SMPPServer", beanClass, "getSMPPServer", "setSMPPServer");			
			_SMPPServer.setShortDescription("The SMPP entity to which the bean will connect.");
			
			PropertyDescriptor _SMPPVersion = new PropertyDescriptor("SMPPVersion", beanClass, "getSMPPVersion", "setSMPPVersion");			
			_SMPPVersion.setShortDescription("The SMPP version to be used throughout the connection.");
      _SMPPVersion.setPropertyEditorClass(SmppSMPPVersionPropertyEditor.class);

			PropertyDescriptor _SSLAcceptServerCert = new PropertyDescriptor("SSLAcceptServerCert", beanClass, "getSSLAcceptServerCert", "setSSLAcceptServerCert");			
			_SSLAcceptServerCert.setShortDescription("Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");
			
			PropertyDescriptor _SSLCert = new PropertyDescriptor("SSLCert", beanClass, "getSSLCert", "setSSLCert");			
			_SSLCert.setShortDescription("The certificate to be used during SSL negotiation.");
			
			// Hidden but still writable through setSSLEnabled.
			PropertyDescriptor _SSLEnabled = new PropertyDescriptor("SSLEnabled", beanClass, "isSSLEnabled", "setSSLEnabled");			
			_SSLEnabled.setShortDescription("Whether TLS/SSL is enabled.");
			_SSLEnabled.setHidden(true);
			
			// Read-only, since no setter is bound.
			PropertyDescriptor _SSLServerCert = new PropertyDescriptor("SSLServerCert", beanClass, "getSSLServerCert", null);			
			_SSLServerCert.setShortDescription("The server certificate for the last established connection.");
			
			PropertyDescriptor _SSLStartMode = new PropertyDescriptor("SSLStartMode", beanClass, "getSSLStartMode", "setSSLStartMode");			
			_SSLStartMode.setShortDescription("Determines how the bean starts the SSL negotiation.");
      _SSLStartMode.setPropertyEditorClass(SmppSSLStartModePropertyEditor.class);
			
			PropertyDescriptor _systemType = new PropertyDescriptor("systemType", beanClass, "getSystemType", "setSystemType");			
			_systemType.setShortDescription("A string representing the type of system during a connection.");
			
			PropertyDescriptor _timeout = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");			
			_timeout.setShortDescription("A timeout for the bean.");
			
			PropertyDescriptor _userId = new PropertyDescriptor("userId", beanClass, "getUserId", "setUserId");			
			_userId.setShortDescription("Used for identification with the SMPP service.");
			
			// Only descriptors placed in this array are published, so a new descriptor built above
			// must also be added here. The 24 ordinary properties come first, then About and
			// RuntimeLicense.
			return new PropertyDescriptor[]{_connected, 
      	_firewall, 
				_idle, 
	      _localHost, 
	      _messageExpiration, 
	      _messageId, 
	      _messagePriority, 
	      _password, 
	      _protocol, 
	      _recipients, 
	      _scheduledDelivery, 
	      _senderAddress, 
	      _serviceType, 
	      _SMPPPort, 
	      _SMPPServer,
	      _SMPPVersion, 
	      _SSLAcceptServerCert, 
	      _SSLCert, 
	      _SSLEnabled, 
	      _SSLServerCert, 
	      _SSLStartMode, 
	      _systemType, 
	      _timeout, 
	      _userId,
	      _About,
        _RuntimeLicense};
		}
		catch (IntrospectionException e) 
		{
			// A failure from any single descriptor lands here.
			e.printStackTrace();
			// By the BeanInfo contract, null makes the Introspector ignore this method and
			// discover properties by reflection. The descriptions, hidden flags and editors above
			// are then lost.
			return null;
		}
	}
}
