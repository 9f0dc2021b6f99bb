/*
 * Describes the Xmpp bean to JavaBeans introspection and builder tools in the same shape as the
 * Xml bean info: getIcon serves xmpp.gif images for the four standard icon kinds, and
 * getPropertyDescriptors fills a 32-slot array. Slots 0 to 29 cover connection, authentication,
 * message, presence and SSL properties, and slots 30 and 31 hold About and RuntimeLicense. Five
 * properties get custom editors: messageType, presence, SSLStartMode and the two trailing entries.
 * Others are read-only or hidden.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class XmppBeanInfo extends SimpleBeanInfo {

  /**
   * Each descriptor's getter and setter names are looked up on this class when the descriptor is
   * constructed.
   */
  Class beanClass = Xmpp.class;

  /**
   * Uses the same icon rules as the Xml bean info: loadImage resolves each path relative to this
   * class, and monochrome kinds reuse the color image of matching size.
   */
  public Image getIcon(int iconKind) {
    switch (iconKind) {
    case BeanInfo.ICON_COLOR_16x16:
      return loadImage("img/gif16c/xmpp.gif");
    case BeanInfo.ICON_COLOR_32x32:
      return loadImage("img/gif32c/xmpp.gif");
    case BeanInfo.ICON_MONO_16x16:
      return loadImage("img/gif16c/xmpp.gif");
    case BeanInfo.ICON_MONO_32x32:
      return loadImage("img/gif32c/xmpp.gif");
    }
    // Unrecognised kind values return null, meaning no icon is available.
    return null;
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // The length 32 is 30 regular properties plus About and RuntimeLicense, and each index from
      // 0 through 31 is assigned exactly once; an unassigned slot would leave a null entry in the
      // returned array.
      PropertyDescriptor p[] = new PropertyDescriptor[32];

      // About and RuntimeLicense are listed after the regular properties
        p[30] = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
        // About is edited with XmppAboutPropertyEditor, whose fillLicenseInfo fills the key and
        // name arrays it is given.
        p[30].setPropertyEditorClass(XmppAboutPropertyEditor.class);
      p[31] = new PropertyDescriptor("RuntimeLicense", beanClass, "getRuntimeLicense", "setRuntimeLicense");
      // RuntimeLicense uses XmppRuntimeLicensePropertyEditor, which refreshes its value from
      // RuntimeLicense.checkMachineKey each time its text is requested.
      p[31].setPropertyEditorClass(XmppRuntimeLicensePropertyEditor.class);
      p[0] = new PropertyDescriptor("authDomain", beanClass, "getAuthDomain", "setAuthDomain");
      p[0].setShortDescription("The domain under which the user will be authenticated.");
      p[1] = new PropertyDescriptor("authMethods", beanClass, "getAuthMethods", "setAuthMethods");
      p[1].setShortDescription("Controls how the bean authenticates itself with the XMPP server.");
      // buddies has no setter, so tools can read it but not assign it; SSLServerCert and userInfo
      // follow the same read-only pattern.
      p[2] = new PropertyDescriptor("buddies", beanClass, "getBuddies", null);
      p[2].setShortDescription("Collection of buddies in the buddy list.");
      p[3] = new PropertyDescriptor("connected", beanClass, "isConnected", "setConnected");
      p[3].setShortDescription("This indicates the bean's login status.");
      // connected stays writable through setConnected but is hidden, so builders normally omit it
      // from the visible sheet. messageHTML, messageSubject, messageText, messageThread,
      // messageType, presence, SSLEnabled, status and userInfo are hidden likewise.
      p[3].setHidden(true);
      p[4] = new PropertyDescriptor("firewall", beanClass, "getFirewall", "setFirewall");
      p[4].setShortDescription("A set of properties related to firewall access.");
      p[5] = new PropertyDescriptor("IMPort", beanClass, "getIMPort", "setIMPort");
      p[5].setShortDescription("The server port for XMPP (default 5222).");
      p[6] = new PropertyDescriptor("IMServer", beanClass, "getIMServer", "setIMServer");
      p[6].setShortDescription("This is the instant messaging server.");
      p[7] = new PropertyDescriptor("localDirectory", beanClass, "getLocalDirectory", "setLocalDirectory");
      p[7].setShortDescription("The directory to which received files are saved.");
      p[8] = new PropertyDescriptor("localFile", beanClass, "getLocalFile", "setLocalFile");
      p[8].setShortDescription("The path to the file that will be sent.");
      p[9] = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
      p[9].setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
      p[10] = new PropertyDescriptor("messageHTML", beanClass, "getMessageHTML", "setMessageHTML");
      p[10].setShortDescription("This is the HTML version of the current message.");
      p[10].setHidden(true);
      p[11] = new PropertyDescriptor("messageOtherData", beanClass, "getMessageOtherData", "setMessageOtherData");
      p[11].setShortDescription("This property contains extra data elements for the current message.");
      p[12] = new PropertyDescriptor("messageSubject", beanClass, "getMessageSubject", "setMessageSubject");
      p[12].setShortDescription("This is the subject of the current message.");
      p[12].setHidden(true);
      p[13] = new PropertyDescriptor("messageText", beanClass, "getMessageText", "setMessageText");
      p[13].setShortDescription("This is the plain text of the current message.");
      p[13].setHidden(true);
      p[14] = new PropertyDescriptor("messageThread", beanClass, "getMessageThread", "setMessageThread");
      p[14].setShortDescription("This is the thread name of the current message.");
      p[14].setHidden(true);
      p[15] = new PropertyDescriptor("messageType", beanClass, "getMessageType", "setMessageType");
      p[15].setShortDescription("This is the type of the current message.");
      p[15].setHidden(true);
        // messageType is presented through XmppMessageTypePropertyEditor rather than a default
        // editor chosen by type, even though the descriptor is hidden.
        p[15].setPropertyEditorClass(XmppMessageTypePropertyEditor.class);
      p[16] = new PropertyDescriptor("password", beanClass, "getPassword", "setPassword");
      p[16].setShortDescription("This is the user's password.");
      p[17] = new PropertyDescriptor("presence", beanClass, "getPresence", "setPresence");
      p[17].setShortDescription("This is the availability of the entity.");
      p[17].setHidden(true);
        // presence likewise uses XmppPresencePropertyEditor while remaining hidden.
        p[17].setPropertyEditorClass(XmppPresencePropertyEditor.class);
      p[18] = new PropertyDescriptor("resource", beanClass, "getResource", "setResource");
      p[18].setShortDescription("This is the resource for the current session.");
      p[19] = new PropertyDescriptor("serverDomain", beanClass, "getServerDomain", "setServerDomain");
      p[19].setShortDescription("The XMPP server's domain.");
      p[20] = new PropertyDescriptor("SSLAcceptServerCert", beanClass, "getSSLAcceptServerCert", "setSSLAcceptServerCert");
      p[20].setShortDescription("Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");
      p[21] = new PropertyDescriptor("SSLCert", beanClass, "getSSLCert", "setSSLCert");
      p[21].setShortDescription("The certificate to be used during SSL negotiation.");
      p[22] = new PropertyDescriptor("SSLEnabled", beanClass, "isSSLEnabled", "setSSLEnabled");
      p[22].setShortDescription("Whether TLS/SSL is enabled.");
      p[22].setHidden(true);
      p[23] = new PropertyDescriptor("SSLServerCert", beanClass, "getSSLServerCert", null);
      p[23].setShortDescription("The server certificate for the last established connection.");
      p[24] = new PropertyDescriptor("SSLStartMode", beanClass, "getSSLStartMode", "setSSLStartMode");
      p[24].setShortDescription("Determines how the bean starts the SSL negotiation.");
        // SSLStartMode stays visible and is edited through XmppSSLStartModePropertyEditor.
        p[24].setPropertyEditorClass(XmppSSLStartModePropertyEditor.class);
      p[25] = new PropertyDescriptor("status", beanClass, "getStatus", "setStatus");
      p[25].setShortDescription("Description of the availability of this entity.");
      p[25].setHidden(true);
      p[26] = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
      p[26].setShortDescription("A timeout for the bean.");
      p[27] = new PropertyDescriptor("user", beanClass, "getUser", "setUser");
      p[27].setShortDescription("The user portion of this entity's Jabber ID.");
      p[28] = new PropertyDescriptor("userDomain", beanClass, "getUserDomain", "setUserDomain");
      p[28].setShortDescription("Gets or sets the domain value used for Jabber IDs.");
      p[29] = new PropertyDescriptor("userInfo", beanClass, "getUserInfo", null);
      p[29].setShortDescription("Collection of named registration fields.");
      p[29].setHidden(true);
      return p;
    } catch (IntrospectionException e) {
      e.printStackTrace();
      // Any IntrospectionException, such as an accessor name missing from Xmpp, discards all 32
      // descriptors: the stack trace is printed, and returning null makes the Introspector fall
      // back to reflection.
      return null;
    }
  }
}
