/*
 * Describes Ipdaemon to JavaBeans introspection. getIcon supplies GIF icons for the requested
 * kind, and getPropertyDescriptors lists each exposed property with its accessor names, a short
 * description for tools and, for some, a hidden flag. The About, RuntimeLicense and SSLStartMode
 * properties get custom property editor classes.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;

public class IpdaemonBeanInfo extends java.beans.SimpleBeanInfo {

  /**
   * The class every descriptor below is resolved against.
   */
  Class beanClass = Ipdaemon.class;
  /**
   * A color and a mono request of the same size get the same image; loadImage resolves the path
   * relative to this class, and any other kind returns null.
   */
  public Image getIcon(int iconKind) {
    switch (iconKind) {
      case BeanInfo.ICON_COLOR_16x16:
        return loadImage("img/gif16c/ipdaemon.gif");
      case BeanInfo.ICON_COLOR_32x32:
        return loadImage("img/gif32c/ipdaemon.gif");
      case BeanInfo.ICON_MONO_16x16:
        return loadImage("img/gif16c/ipdaemon.gif");
      case BeanInfo.ICON_MONO_32x32:
        return loadImage("img/gif32c/ipdaemon.gif");
      default: return null;
    }
  }

  /**
   * Each descriptor names its accessors explicitly; if a named method cannot be found,
   * IntrospectionException aborts the whole list, the trace is printed and null is returned, which
   * tells the Introspector to fall back to automatic analysis.
   */
  public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
    try {
	    java.beans.PropertyDescriptor pdAbout = new java.beans.PropertyDescriptor("About",beanClass,"getAbout","setAbout");
	    // About is shown through IpdaemonAboutPropertyEditor; its setter ignores the value.
	    pdAbout.setPropertyEditorClass(IpdaemonAboutPropertyEditor.class);

      java.beans.PropertyDescriptor pdRuntimeLicense=new java.beans.PropertyDescriptor("RuntimeLicense",beanClass,"getRuntimeLicense","setRuntimeLicense");
      // RuntimeLicense is edited through IpdaemonRuntimeLicensePropertyEditor.
      pdRuntimeLicense.setPropertyEditorClass(IpdaemonRuntimeLicensePropertyEditor.class);

java.beans.PropertyDescriptor pdConnectionBacklog=new java.beans.PropertyDescriptor("connectionBacklog",beanClass,"getConnectionBacklog","setConnectionBacklog");
pdConnectionBacklog.setShortDescription("The maximum number of pending connections maintained by the TCP/IP subsystem.");
// Hidden properties stay readable and writable; the flag only keeps them out of a tool's normal
// property list.
pdConnectionBacklog.setHidden(true);

// A null setter name makes connections read-only.
java.beans.PropertyDescriptor pdConnections=new java.beans.PropertyDescriptor("connections",beanClass,"getConnections",null);
pdConnections.setShortDescription("A collection of currently connected clients.");

java.beans.PropertyDescriptor pdDefaultEOL=new java.beans.PropertyDescriptor("defaultEOL",beanClass,"getDefaultEOL","setDefaultEOL");
pdDefaultEOL.setShortDescription("A default EOL value to be used by incoming connections.");
pdDefaultEOL.setHidden(true);

java.beans.PropertyDescriptor pdDefaultIdleTimeout=new java.beans.PropertyDescriptor("defaultIdleTimeout",beanClass,"getDefaultIdleTimeout","setDefaultIdleTimeout");
pdDefaultIdleTimeout.setShortDescription("The default idle timeout for inactive clients.");

java.beans.PropertyDescriptor pdDefaultMaxLineLength=new java.beans.PropertyDescriptor("defaultMaxLineLength",beanClass,"getDefaultMaxLineLength","setDefaultMaxLineLength");
pdDefaultMaxLineLength.setShortDescription("The default maximum line length value for inbound connections.");

java.beans.PropertyDescriptor pdDefaultSingleLineMode=new java.beans.PropertyDescriptor("defaultSingleLineMode",beanClass,"isDefaultSingleLineMode","setDefaultSingleLineMode");
pdDefaultSingleLineMode.setShortDescription("Tells the bean whether or not to treat new connections as line-oriented.");

java.beans.PropertyDescriptor pdDefaultTimeout=new java.beans.PropertyDescriptor("defaultTimeout",beanClass,"getDefaultTimeout","setDefaultTimeout");
pdDefaultTimeout.setShortDescription("An initial timeout value to be used by incoming connections.");

java.beans.PropertyDescriptor pdKeepAlive=new java.beans.PropertyDescriptor("keepAlive",beanClass,"isKeepAlive","setKeepAlive");
pdKeepAlive.setShortDescription("When True, KEEPALIVE packets are enabled (for long connections).");

java.beans.PropertyDescriptor pdLinger=new java.beans.PropertyDescriptor("linger",beanClass,"isLinger","setLinger");
pdLinger.setShortDescription("When set to True, connections are terminated gracefully.");

java.beans.PropertyDescriptor pdListening=new java.beans.PropertyDescriptor("listening",beanClass,"isListening","setListening");
pdListening.setShortDescription("If True, the bean accepts incoming connections on LocalPort.");
// listening is hidden, so a builder tool does not start the daemon from its property sheet.
pdListening.setHidden(true);

java.beans.PropertyDescriptor pdLocalHost=new java.beans.PropertyDescriptor("localHost",beanClass,"getLocalHost","setLocalHost");
pdLocalHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");

java.beans.PropertyDescriptor pdLocalPort=new java.beans.PropertyDescriptor("localPort",beanClass,"getLocalPort","setLocalPort");
pdLocalPort.setShortDescription("The TCP port in the local host where the bean listens.");

java.beans.PropertyDescriptor pdSSLAuthenticateClients=new java.beans.PropertyDescriptor("SSLAuthenticateClients",beanClass,"isSSLAuthenticateClients","setSSLAuthenticateClients");
pdSSLAuthenticateClients.setShortDescription("If true, the server asks the client(s) for a certificate.");

java.beans.PropertyDescriptor pdSSLCert=new java.beans.PropertyDescriptor("SSLCert",beanClass,"getSSLCert","setSSLCert");
pdSSLCert.setShortDescription("The certificate to be used during SSL negotiation.");

java.beans.PropertyDescriptor pdSSLEnabled=new java.beans.PropertyDescriptor("SSLEnabled",beanClass,"isSSLEnabled","setSSLEnabled");
pdSSLEnabled.setShortDescription("Whether TLS/SSL is enabled.");
pdSSLEnabled.setHidden(true);

java.beans.PropertyDescriptor pdSSLStartMode=new java.beans.PropertyDescriptor("SSLStartMode",beanClass,"getSSLStartMode","setSSLStartMode");
pdSSLStartMode.setShortDescription("Determines how the bean starts the SSL negotiation.");
// SSLStartMode gets its own editor for the sslAutomatic to sslNone values.
pdSSLStartMode.setPropertyEditorClass(IpdaemonSSLStartModePropertyEditor.class);
      // About and RuntimeLicense are listed last, after the network properties.
      return new java.beans.PropertyDescriptor[] {
pdConnectionBacklog,pdConnections,pdDefaultEOL,pdDefaultIdleTimeout,pdDefaultMaxLineLength,pdDefaultSingleLineMode,pdDefaultTimeout,pdKeepAlive,pdLinger,pdListening,pdLocalHost,pdLocalPort,pdSSLAuthenticateClients,pdSSLCert,pdSSLEnabled,pdSSLStartMode,pdAbout,pdRuntimeLicense
      };
    }
    catch (IntrospectionException e) {
      e.printStackTrace(); 
    }
    return null;
  }
}
