/*
 * Describes the Telnet bean to JavaBeans introspection and visual builders. getIcon picks an icon
 * resource by the requested kind. getPropertyDescriptors binds each property by name to Telnet's
 * getter and setter. A null getter or setter makes a property write-only or read-only, and the
 * hidden flag keeps a property off ordinary property sheets. About, RuntimeLicense and
 * SSLStartMode get their own editor classes, and any introspection failure turns the whole result
 * into null.
 */
package teltetix;

import java.awt.Image;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class TelnetBeanInfo extends SimpleBeanInfo {
  /**
   * Every descriptor below looks up its accessor methods by name on this class. If a Telnet getter
   * or setter is renamed without updating the matching string here, the lookup throws
   * IntrospectionException.
   */
  Class beanClass = Telnet.class;
  
  
  /**
   * Each 16x16 kind, colour or mono, loads the gif16c image, and each 32x32 kind loads the gif32c
   * image. loadImage resolves the path as a resource relative to this class.
   */
  @Override
  public Image getIcon(int iconKind) {
    switch (iconKind) {
      case ICON_COLOR_16x16:
        return loadImage("img/gif16c/telnet.gif");
      case ICON_COLOR_32x32:
        return loadImage("img/gif32c/telnet.gif");
      case ICON_MONO_16x16:
        return loadImage("img/gif16c/telnet.gif");
      case ICON_MONO_32x32:
        return loadImage("img/gif32c/telnet.gif");
    }
    // Any other kind falls through to null, which tells the builder that no icon exists for that
    // kind.
    return null;
  }
  
  @Override
  public PropertyDescriptor[] getPropertyDescriptors() {
    // All descriptors are built inside one try block. A single accessor that cannot be found
    // aborts the whole list, so no partial array is ever returned.
    try {
      
      // About and RuntimeLicense carry no short description. How they are shown is left entirely
      // to the editor class assigned to each.
      PropertyDescriptor p_About = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      p_About.setPropertyEditorClass(TelnetAboutPropertyEditor.class);
      
      PropertyDescriptor p_RuntimeLicense = new PropertyDescriptor("RuntimeLicense", beanClass, "getRuntimeLicense", "setRuntimeLicense");
      p_RuntimeLicense.setPropertyEditorClass(TelnetRuntimeLicensePropertyEditor.class);
      
      // Boolean properties name an is-prefixed getter explicitly. The descriptor uses the string
      // exactly as given, so it must match Telnet's method name.
      PropertyDescriptor p_acceptData = new PropertyDescriptor("acceptData", beanClass, "isAcceptData", "setAcceptData");
      p_acceptData.setShortDescription("Enables or disables data reception (the DataIn event).");
      // Hidden descriptors are still returned and still work through introspection. Only builders
      // that honour the hidden flag leave them out.
      p_acceptData.setHidden(true);
      
      // A null write method makes bytesSent read-only. It reports the result of the last
      // dataToSend assignment rather than being a setting.
      PropertyDescriptor p_bytesSent = new PropertyDescriptor("bytesSent", beanClass, "getBytesSent", null);
      p_bytesSent.setShortDescription("The number of bytes actually sent after an assignment to DataToSend .");
      p_bytesSent.setHidden(true);
      
      // A null read method makes command write-only, so assigning it acts as a send. The same
      // pattern covers dataToSend, the DO, DONT, WILL and WONT option codes, doSubOption and
      // urgentData.
      PropertyDescriptor p_command = new PropertyDescriptor("command", beanClass, null, "setCommand");
      p_command.setShortDescription("A single character Telnet command code to be sent to the server.");
      p_command.setHidden(true);
      
      PropertyDescriptor p_connected = new PropertyDescriptor("connected", beanClass, "isConnected", "setConnected");
      p_connected.setShortDescription("Triggers a connection or disconnection.");
      p_connected.setHidden(true);
      
      PropertyDescriptor p_dataToSend = new PropertyDescriptor("dataToSend", beanClass, null, "setDataToSend");
      p_dataToSend.setShortDescription("A string of data to be sent to the remote host.");
      p_dataToSend.setHidden(true);
      
      PropertyDescriptor p_dontOption = new PropertyDescriptor("dontOption", beanClass, null, "setDontOption");
      p_dontOption.setShortDescription("A single character Telnet option code to be sent to the server with the Telnet DONT command.");
      p_dontOption.setHidden(true);
      
      PropertyDescriptor p_doOption = new PropertyDescriptor("doOption", beanClass, null, "setDoOption");
      p_doOption.setShortDescription("A single character Telnet option code to be sent to the server with the Telnet DO command.");
      p_doOption.setHidden(true);
      
      PropertyDescriptor p_doSubOption = new PropertyDescriptor("doSubOption", beanClass, null, "setDoSubOption");
      p_doSubOption.setShortDescription("A Telnet SubOption to send to the server with the SubOption command.");
      p_doSubOption.setHidden(true);
      
      // The properties left visible (firewall, keepAlive, linger, localHost, localPort,
      // remoteHost, the SSL settings other than SSLEnabled, timeout and transparent) are the ones
      // a builder shows by default.
      PropertyDescriptor p_firewall = new PropertyDescriptor("firewall", beanClass, "getFirewall", "setFirewall");
      p_firewall.setShortDescription("A set of properties related to firewall access.");
      
      PropertyDescriptor p_keepAlive = new PropertyDescriptor("keepAlive", beanClass, "isKeepAlive", "setKeepAlive");
      p_keepAlive.setShortDescription("When True, KEEPALIVE packets are enabled (for long connections).");
      
      PropertyDescriptor p_linger = new PropertyDescriptor("linger", beanClass, "isLinger", "setLinger");
      p_linger.setShortDescription("When set to True, connections are terminated gracefully.");
      
      PropertyDescriptor p_localHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
      p_localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
      
      PropertyDescriptor p_localPort = new PropertyDescriptor("localPort", beanClass, "getLocalPort", "setLocalPort");
      p_localPort.setShortDescription("The TCP port in the local host where IPPort binds.");
      
      PropertyDescriptor p_remoteHost = new PropertyDescriptor("remoteHost", beanClass, "getRemoteHost", "setRemoteHost");
      p_remoteHost.setShortDescription("The address of the remote host.  Domain names are resolved to IP addresses.");
      
      PropertyDescriptor p_remotePort = new PropertyDescriptor("remotePort", beanClass, "getRemotePort", "setRemotePort");
      p_remotePort.setShortDescription("The secure Telnet port in the remote host (default is 23).");
      // remotePort has both a getter and a setter but is still hidden from builders.
      p_remotePort.setHidden(true);
      
      PropertyDescriptor p_SSLAcceptServerCert = new PropertyDescriptor("SSLAcceptServerCert", beanClass, "getSSLAcceptServerCert", "setSSLAcceptServerCert");
      p_SSLAcceptServerCert.setShortDescription("Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");
      
      PropertyDescriptor p_SSLCert = new PropertyDescriptor("SSLCert", beanClass, "getSSLCert", "setSSLCert");
      p_SSLCert.setShortDescription("The certificate to be used during SSL negotiation.");
      
      PropertyDescriptor p_SSLEnabled = new PropertyDescriptor("SSLEnabled", beanClass, "isSSLEnabled", "setSSLEnabled");
      p_SSLEnabled.setShortDescription("Whether TLS/SSL is enabled.");
      p_SSLEnabled.setHidden(true);
      
      // SSLServerCert has no setter because it only reflects the last established connection.
      PropertyDescriptor p_SSLServerCert = new PropertyDescriptor("SSLServerCert", beanClass, "getSSLServerCert", null);
      p_SSLServerCert.setShortDescription("The server certificate for the last established connection.");
      
      PropertyDescriptor p_SSLStartMode = new PropertyDescriptor("SSLStartMode", beanClass, "getSSLStartMode", "setSSLStartMode");
      p_SSLStartMode.setShortDescription("Determines how the bean starts the SSL negotiation.");
      // Apart from About and RuntimeLicense, SSLStartMode is the only property given a dedicated
      // editor.
      p_SSLStartMode.setPropertyEditorClass(TelnetSSLStartModePropertyEditor.class);
      
      PropertyDescriptor p_timeout = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
      p_timeout.setShortDescription("A timeout for the bean.");
      
      PropertyDescriptor p_transparent = new PropertyDescriptor("transparent", beanClass, "isTransparent", "setTransparent");
      p_transparent.setShortDescription("When True, Telnet command processing is disabled.");
      
      PropertyDescriptor p_urgentData = new PropertyDescriptor("urgentData", beanClass, null, "setUrgentData");
      p_urgentData.setShortDescription("A string of data to be sent urgently (out-of-band) to the remote host.");
      p_urgentData.setHidden(true);
      
      PropertyDescriptor p_willOption = new PropertyDescriptor("willOption", beanClass, null, "setWillOption");
      p_willOption.setShortDescription("A single character Telnet option code to be sent to the server with the Telnet WILL command.");
      p_willOption.setHidden(true);
      
      PropertyDescriptor p_wontOption = new PropertyDescriptor("wontOption", beanClass, null, "setWontOption");
      p_wontOption.setShortDescription("A single character Telnet option code to be sent to the server with the Telnet WONT command.");
      p_wontOption.setHidden(true);
      
      // The array holds 27 descriptors: the 25 Telnet properties built above, followed by About
      // and RuntimeLicense.
      return new PropertyDescriptor[] {p_acceptData, p_bytesSent, p_command, p_connected, p_dataToSend, p_dontOption, p_doOption, p_doSubOption, p_firewall, p_keepAlive, p_linger, p_localHost, p_localPort, p_remoteHost, p_remotePort, p_SSLAcceptServerCert, p_SSLCert, p_SSLEnabled, p_SSLServerCert, p_SSLStartMode, p_timeout, p_transparent, p_urgentData, p_willOption, p_wontOption, p_About, p_RuntimeLicense};
    }
    catch (IntrospectionException ex) {
      ex.printStackTrace();
    }
    // Returning null from getPropertyDescriptors makes the Introspector fall back to plain
    // reflection over Telnet. A failure here therefore exposes every get/set pair instead of this
    // curated list.
    return null;
  }
  
}
