/*
 * Supplies design-time metadata for the Snpp bean: icons picked by the requested icon type, and a
 * fixed list of property descriptors that bind each property name to its getter and setter.
 * Builder tools reach both methods through java.beans introspection. Each descriptor may carry a
 * short description, a hidden flag or, for About, RuntimeLicense and SSLStartMode, a custom
 * property editor class.
 */
package teltetix;

import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class SnppBeanInfo extends SimpleBeanInfo { 

  /**
   * Every descriptor is resolved against this class, so renaming or removing an accessor in Snpp
   * makes its PropertyDescriptor constructor throw IntrospectionException.
   */
  Class beanClass = Snpp.class;

  public java.awt.Image getIcon(int iconType) {
    // loadImage resolves these paths against this class and yields null when the image is missing;
    // any other icon type also returns null, meaning no icon.
    if (iconType == java.beans.BeanInfo.ICON_COLOR_16x16) {
      return loadImage("img/gif16c/snpp.gif");
    } else if (iconType == java.beans.BeanInfo.ICON_COLOR_32x32) {
      return loadImage("img/gif32c/snpp.gif");
    } else if (iconType == java.beans.BeanInfo.ICON_MONO_16x16) {
      // Monochrome requests reuse the colour images of the same size, so only two image files back
      // all four icon types.
      return loadImage("img/gif16c/snpp.gif");
    } else if (iconType == java.beans.BeanInfo.ICON_MONO_32x32) {
      return loadImage("img/gif32c/snpp.gif");
    } else {
      return null;
    }
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    try {

      PropertyDescriptor _About = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      _About.setPropertyEditorClass(teltetix.SnppAboutPropertyEditor.class);

      PropertyDescriptor _RuntimeLicense = new PropertyDescriptor("RuntimeLicense", beanClass, "getRuntimeLicense", "setRuntimeLicense");
      _RuntimeLicense.setPropertyEditorClass(teltetix.SnppRuntimeLicensePropertyEditor.class);

      PropertyDescriptor _callerId = new PropertyDescriptor("callerId", beanClass, "getCallerId", "setCallerId");
      _callerId.setShortDescription("The identifier of the caller.");

      // A null read method makes command write-only, and hiding it keeps it out of ordinary
      // property sheets.
      PropertyDescriptor _command = new PropertyDescriptor("command", beanClass, null, "setCommand");
      _command.setShortDescription("Used to send additional commands directly to the server.");
      _command.setHidden(true);

      // Boolean properties such as connected and SSLEnabled name an is-prefixed getter instead of
      // get.
      PropertyDescriptor _connected = new PropertyDescriptor("connected", beanClass, "isConnected", "setConnected");
      _connected.setShortDescription("Shows whether the bean is connected.");
      _connected.setHidden(true);

      PropertyDescriptor _firewall = new PropertyDescriptor("firewall", beanClass, "getFirewall", "setFirewall");
      _firewall.setShortDescription("A set of properties related to firewall access.");

      // idle, lastReply and SSLServerCert pass a null write method, so tools treat them as
      // read-only.
      PropertyDescriptor _idle = new PropertyDescriptor("idle", beanClass, "isIdle", null);
      _idle.setShortDescription("The current status of the bean.");

      PropertyDescriptor _lastReply = new PropertyDescriptor("lastReply", beanClass, "getLastReply", null);
      _lastReply.setShortDescription("The last reply from the server.");

      PropertyDescriptor _localHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
      _localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");

      PropertyDescriptor _message = new PropertyDescriptor("message", beanClass, "getMessage", "setMessage");
      _message.setShortDescription("The message being sent (alphanumeric).");

      PropertyDescriptor _pagerId = new PropertyDescriptor("pagerId", beanClass, "getPagerId", "setPagerId");
      _pagerId.setShortDescription("The identifying number of the pager to send a Message to.");

      PropertyDescriptor _serverName = new PropertyDescriptor("serverName", beanClass, "getServerName", "setServerName");
      _serverName.setShortDescription("The name or address of the SNPP server.");

      PropertyDescriptor _serverPort = new PropertyDescriptor("serverPort", beanClass, "getServerPort", "setServerPort");
      // The description states a default port, but this class does not set it; the value comes
      // from Snpp's own getter.
      _serverPort.setShortDescription("The server port for SNPP (default 444).");
      _serverPort.setHidden(true);

      PropertyDescriptor _SSLAcceptServerCert = new PropertyDescriptor("SSLAcceptServerCert", beanClass, "getSSLAcceptServerCert", "setSSLAcceptServerCert");
      _SSLAcceptServerCert.setShortDescription("Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");

      PropertyDescriptor _SSLCert = new PropertyDescriptor("SSLCert", beanClass, "getSSLCert", "setSSLCert");
      _SSLCert.setShortDescription("The certificate to be used during SSL negotiation.");

      PropertyDescriptor _SSLEnabled = new PropertyDescriptor("SSLEnabled", beanClass, "isSSLEnabled", "setSSLEnabled");
      _SSLEnabled.setShortDescription("Whether TLS/SSL is enabled.");
      _SSLEnabled.setHidden(true);

      PropertyDescriptor _SSLServerCert = new PropertyDescriptor("SSLServerCert", beanClass, "getSSLServerCert", null);
      _SSLServerCert.setShortDescription("The server certificate for the last established connection.");

      PropertyDescriptor _SSLStartMode = new PropertyDescriptor("SSLStartMode", beanClass, "getSSLStartMode", "setSSLStartMode");
      _SSLStartMode.setShortDescription("Determines how the bean starts the SSL negotiation.");
      _SSLStartMode.setPropertyEditorClass(teltetix.SnppSSLStartModePropertyEditor.class);

      PropertyDescriptor _timeout = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
      _timeout.setShortDescription("A timeout for the bean.");

      // Array order is the order tools list the properties, so About and RuntimeLicense come last
      // even though they are built first.
      return new PropertyDescriptor[] { _callerId, _command, _connected, _firewall, _idle, _lastReply, _localHost, _message, _pagerId, _serverName, _serverPort, _SSLAcceptServerCert, _SSLCert, _SSLEnabled, _SSLServerCert, _SSLStartMode, _timeout, _About, _RuntimeLicense };
    }
    catch (java.beans.IntrospectionException e) {
      // A single bad descriptor aborts the whole list rather than skipping that property.
      e.printStackTrace();
    }
    // Returning null tells introspection to discover Snpp's properties by reflection instead,
    // losing the descriptions, hidden flags and editors above.
    return null;
  }

}
