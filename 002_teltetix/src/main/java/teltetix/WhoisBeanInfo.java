/*
 * Describes the Whois bean to builder tools: getIcon maps each size to one GIF whether mono or
 * colour is asked for, and getPropertyDescriptors binds eight Whois properties plus About and
 * RuntimeLicense, which use WhoisAboutPropertyEditor and WhoisRuntimeLicensePropertyEditor.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class WhoisBeanInfo extends SimpleBeanInfo {
	/**
	 * All accessor names below are looked up on this class; a missing one aborts the whole array.
	 */
	Class beanClass = Whois.class;
	@Override
	public Image getIcon(int iconType) {
		switch (iconType) {
			case BeanInfo.ICON_COLOR_16x16:
				return loadImage("img/gif16c/whois.gif");
			case BeanInfo.ICON_COLOR_32x32:
				return loadImage("img/gif32c/whois.gif");
			case BeanInfo.ICON_MONO_16x16:
				return loadImage("img/gif16c/whois.gif");
			case BeanInfo.ICON_MONO_32x32:
				return loadImage("img/gif32c/whois.gif");
			default:
				// Other icon kinds get null, meaning no icon.
				return null;
		}
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor pdAbout=new PropertyDescriptor("About",beanClass,"getAbout","setAbout");
			pdAbout.setPropertyEditorClass(teltetix.WhoisAboutPropertyEditor.class);	
			
			PropertyDescriptor pdRuntimeLicense=new PropertyDescriptor("RuntimeLicense",beanClass,"getRuntimeLicense","setRuntimeLicense");
			pdRuntimeLicense.setPropertyEditorClass(teltetix.WhoisRuntimeLicensePropertyEditor.class);	

			PropertyDescriptor pdDefaultServer=new PropertyDescriptor("defaultServer",beanClass,"getDefaultServer","setDefaultServer");
			pdDefaultServer.setShortDescription("The default server from which to retrieve registrar information.");

			// A null write method makes domainInfo read-only, as idle is too; the value comes only
			// from getDomainInfo.
			PropertyDescriptor pdDomainInfo=new PropertyDescriptor("domainInfo",beanClass,"getDomainInfo",null);
			pdDomainInfo.setShortDescription("The information that is returned by the Server .");

			PropertyDescriptor pdFirewall=new PropertyDescriptor("firewall",beanClass,"getFirewall","setFirewall");
			pdFirewall.setShortDescription("A set of properties related to firewall access.");

			PropertyDescriptor pdIdle=new PropertyDescriptor("idle",beanClass,"isIdle",null);
			pdIdle.setShortDescription("The current status of the bean.");

			PropertyDescriptor pdLocalHost=new PropertyDescriptor("localHost",beanClass,"getLocalHost","setLocalHost");
			pdLocalHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");

			PropertyDescriptor pdServer=new PropertyDescriptor("server",beanClass,"getServer","setServer");
			pdServer.setShortDescription("The server to request domain information from.");

			PropertyDescriptor pdServerPort=new PropertyDescriptor("serverPort",beanClass,"getServerPort","setServerPort");
			pdServerPort.setShortDescription("The server port for Whois (default 43).");
			// serverPort stays settable through setServerPort but is left out of ordinary property
			// lists.
			pdServerPort.setHidden(true);

			PropertyDescriptor pdTimeout=new PropertyDescriptor("timeout",beanClass,"getTimeout","setTimeout");
			pdTimeout.setShortDescription("A timeout for the bean.");

			// About and RuntimeLicense are listed after the Whois properties.
			return new PropertyDescriptor[] {
				pdDefaultServer,
				pdDomainInfo,
				pdFirewall,
				pdIdle,
				pdLocalHost,
				pdServer,
				pdServerPort,
				pdTimeout,

				pdAbout,
				pdRuntimeLicense,
			};
		}
		catch (IntrospectionException ie) {
			ie.printStackTrace();
			// With null the Introspector falls back to plain reflection over Whois, losing the
			// descriptions, the hidden flag and the two custom editors.
			return null;

		}

	}

}
