/*
 * Describes the mailer bean to JavaBeans introspection by supplying icons for each requested icon
 * type and an array of property descriptors. Each descriptor ties a property name to its getter
 * and setter on beanClass, and may carry a short description, a custom editor class or a hidden
 * flag. Every call builds new descriptors, so no state is shared between calls apart from
 * beanClass. If any descriptor fails to build, the whole array is discarded and null is returned,
 * which the Introspector treats as having no explicit property information.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class HtmlmailerBeanInfo extends SimpleBeanInfo {
  /**
   * Every descriptor below looks up its accessor methods on this class. The field is neither final
   * nor private, so it must refer to the mailer class before getPropertyDescriptors is called.
   */
  Class beanClass = Htmlmailer.class;

  /**
   * The monochrome requests reuse the colour GIFs of the same size, so a 16x16 request gets the
   * same image whether it asks for colour or mono. SimpleBeanInfo.loadImage resolves the path as a
   * resource relative to this class and yields null if the file is not found.
   */
  public Image getIcon(int iconType) {
    switch (iconType) {
      case BeanInfo.ICON_COLOR_16x16:
        return loadImage("img/gif16c/htmlmailer.gif");
      case BeanInfo.ICON_COLOR_32x32:
        return loadImage("img/gif32c/htmlmailer.gif");
      case BeanInfo.ICON_MONO_16x16:
        return loadImage("img/gif16c/htmlmailer.gif");
      case BeanInfo.ICON_MONO_32x32:
        return loadImage("img/gif32c/htmlmailer.gif");
    }
    // Any other icon type, such as the 32x32 or 16x16 constants not listed above, gets null, which
    // BeanInfo takes to mean no icon is available.
    return null;
  }

  /**
   * Builds one descriptor per property and returns them together. Construction stops at the first
   * descriptor whose named methods cannot be found on beanClass or have the wrong types.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // The four-argument constructor looks up the given getter and setter by name and throws
      // IntrospectionException when either is absent or their types disagree. About and
      // RuntimeLicense get custom editors rather than descriptions.
      PropertyDescriptor _AboutD = new PropertyDescriptor ("About", beanClass, "getAbout", "setAbout");
      _AboutD.setPropertyEditorClass(HtmlmailerAboutPropertyEditor.class);
      PropertyDescriptor _RuntimeLicenseD = new PropertyDescriptor ("RuntimeLicense", beanClass, "getRuntimeLicense", "setRuntimeLicense");
      _RuntimeLicenseD.setPropertyEditorClass(HtmlmailerRuntimeLicensePropertyEditor.class);
      // A null setter name makes the property read-only. The attachments list can be read but not
      // assigned, and it is also hidden from normal property sheets.
      PropertyDescriptor _attachmentsD = new PropertyDescriptor ("attachments", beanClass, "getAttachments", null);
      _attachmentsD.setShortDescription("The paths of files to attach to the message.");
      _attachmentsD.setHidden(true);
      PropertyDescriptor _authMechanismD = new PropertyDescriptor ("authMechanism", beanClass, "getAuthMechanism", "setAuthMechanism");
      _authMechanismD.setShortDescription("Used when connecting to the mail server.");
      _authMechanismD.setPropertyEditorClass(HtmlmailerAuthMechanismPropertyEditor.class);
      PropertyDescriptor _BCcD = new PropertyDescriptor ("BCc", beanClass, "getBCc", "setBCc");
      _BCcD.setShortDescription("A comma separated list of addresses for blind carbon copies (optional).");
      PropertyDescriptor _ccD = new PropertyDescriptor ("cc", beanClass, "getCc", "setCc");
      _ccD.setShortDescription("A comma separated list of addresses for carbon copies (optional).");
      // A null getter name makes the property write-only. Commands can only be pushed to the bean
      // through setCommand and never read back.
      PropertyDescriptor _commandD = new PropertyDescriptor ("command", beanClass, null, "setCommand");
      _commandD.setShortDescription("Used to send additional commands directly to the server.");
      _commandD.setHidden(true);
      // Boolean properties are read through the is-prefixed getter named here, not a get-prefixed
      // one, which is why the getter names are given explicitly.
      PropertyDescriptor _connectedD = new PropertyDescriptor ("connected", beanClass, "isConnected", "setConnected");
      _connectedD.setShortDescription("Shows whether the bean is connected.");
      _connectedD.setHidden(true);
      PropertyDescriptor _deliveryNotificationToD = new PropertyDescriptor ("deliveryNotificationTo", beanClass, "getDeliveryNotificationTo", "setDeliveryNotificationTo");
      _deliveryNotificationToD.setShortDescription("Email address to send to which to send a delivery notification.");
      PropertyDescriptor _firewallD = new PropertyDescriptor ("firewall", beanClass, "getFirewall", "setFirewall");
      _firewallD.setShortDescription("A set of properties related to firewall access.");
      PropertyDescriptor _fromD = new PropertyDescriptor ("from", beanClass, "getFrom", "setFrom");
      _fromD.setShortDescription("The email address of the sender (required).");
      PropertyDescriptor _HTMLFileD = new PropertyDescriptor ("HTMLFile", beanClass, "getHTMLFile", "setHTMLFile");
      _HTMLFileD.setShortDescription("The path to a local HTML file.");
      _HTMLFileD.setHidden(true);
      // Read-only status flag: it has no setter, so tools can show it but never change it.
      PropertyDescriptor _idleD = new PropertyDescriptor ("idle", beanClass, "isIdle", null);
      _idleD.setShortDescription("The current status of the bean.");
      PropertyDescriptor _imagesD = new PropertyDescriptor ("images", beanClass, "getImages", null);
      _imagesD.setShortDescription("The embedded images in the HTML message.");
      PropertyDescriptor _importanceD = new PropertyDescriptor ("importance", beanClass, "getImportance", "setImportance");
      _importanceD.setShortDescription("Importance of the mail message (optional).");
      _importanceD.setPropertyEditorClass(HtmlmailerImportancePropertyEditor.class);
      // Read-only. Its value comes from the bean's server exchange and cannot be set by tools.
      PropertyDescriptor _lastReplyD = new PropertyDescriptor ("lastReply", beanClass, "getLastReply", null);
      _lastReplyD.setShortDescription("The last reply from the server.");
      PropertyDescriptor _localHostD = new PropertyDescriptor ("localHost", beanClass, "getLocalHost", "setLocalHost");
      _localHostD.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
      PropertyDescriptor _mailPortD = new PropertyDescriptor ("mailPort", beanClass, "getMailPort", "setMailPort");
      _mailPortD.setShortDescription("The server port for SMTP (default 25).");
      _mailPortD.setHidden(true);
      PropertyDescriptor _mailServerD = new PropertyDescriptor ("mailServer", beanClass, "getMailServer", "setMailServer");
      _mailServerD.setShortDescription("The name or address of a mail server (mail relay).");
      PropertyDescriptor _messageDateD = new PropertyDescriptor ("messageDate", beanClass, "getMessageDate", "setMessageDate");
      _messageDateD.setShortDescription("Date of the mail message (optional).");
      _messageDateD.setHidden(true);
      PropertyDescriptor _messageHTMLD = new PropertyDescriptor ("messageHTML", beanClass, "getMessageHTML", "setMessageHTML");
      _messageHTMLD.setShortDescription("The HTML version of the message.");
      PropertyDescriptor _messageIdD = new PropertyDescriptor ("messageId", beanClass, "getMessageId", "setMessageId");
      _messageIdD.setShortDescription("The Message Identifier for the message.");
      _messageIdD.setHidden(true);
      PropertyDescriptor _messageRecipientsD = new PropertyDescriptor ("messageRecipients", beanClass, "getMessageRecipients", null);
      _messageRecipientsD.setShortDescription("The collection of recipients of the message.");
      PropertyDescriptor _messageTextD = new PropertyDescriptor ("messageText", beanClass, "getMessageText", "setMessageText");
      _messageTextD.setShortDescription("The plain text version of the message.");
      PropertyDescriptor _otherHeadersD = new PropertyDescriptor ("otherHeaders", beanClass, "getOtherHeaders", "setOtherHeaders");
      _otherHeadersD.setShortDescription("An RFC 822 compliant string consisting of extra headers.");
      _otherHeadersD.setHidden(true);
      PropertyDescriptor _parseHTMLD = new PropertyDescriptor ("parseHTML", beanClass, "isParseHTML", "setParseHTML");
      _parseHTMLD.setShortDescription("Controls the behavior of the MessageHTML property.");
      // The password is hidden, so standard property sheets do not list it, but a tool can still
      // read it through getPassword.
      PropertyDescriptor _passwordD = new PropertyDescriptor ("password", beanClass, "getPassword", "setPassword");
      _passwordD.setShortDescription("A password for logon to the MailServer .");
      _passwordD.setHidden(true);
      PropertyDescriptor _priorityD = new PropertyDescriptor ("priority", beanClass, "getPriority", "setPriority");
      _priorityD.setShortDescription("Priority of the mail message (optional).");
      _priorityD.setPropertyEditorClass(HtmlmailerPriorityPropertyEditor.class);
      PropertyDescriptor _readReceiptToD = new PropertyDescriptor ("readReceiptTo", beanClass, "getReadReceiptTo", "setReadReceiptTo");
      _readReceiptToD.setShortDescription("Email address to send a read receipt to.");
      PropertyDescriptor _replyToD = new PropertyDescriptor ("replyTo", beanClass, "getReplyTo", "setReplyTo");
      _replyToD.setShortDescription("A mail address to which to reply (optional).");
      PropertyDescriptor _sendToD = new PropertyDescriptor ("sendTo", beanClass, "getSendTo", "setSendTo");
      _sendToD.setShortDescription("A comma separated list of addresses for destinations (required).");
      PropertyDescriptor _sensitivityD = new PropertyDescriptor ("sensitivity", beanClass, "getSensitivity", "setSensitivity");
      _sensitivityD.setShortDescription("Sensitivity of the mail message (optional).");
      _sensitivityD.setPropertyEditorClass(HtmlmailerSensitivityPropertyEditor.class);
      PropertyDescriptor _SSLAcceptServerCertD = new PropertyDescriptor ("SSLAcceptServerCert", beanClass, "getSSLAcceptServerCert", "setSSLAcceptServerCert");
      _SSLAcceptServerCertD.setShortDescription("Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");
      PropertyDescriptor _SSLCertD = new PropertyDescriptor ("SSLCert", beanClass, "getSSLCert", "setSSLCert");
      _SSLCertD.setShortDescription("The certificate to be used during SSL negotiation.");
      PropertyDescriptor _SSLEnabledD = new PropertyDescriptor ("SSLEnabled", beanClass, "isSSLEnabled", "setSSLEnabled");
      _SSLEnabledD.setShortDescription("Whether TLS/SSL is enabled.");
      _SSLEnabledD.setHidden(true);
      // Read-only. It reports the certificate of the last connection, whereas SSLCert and
      // SSLAcceptServerCert above can be set.
      PropertyDescriptor _SSLServerCertD = new PropertyDescriptor ("SSLServerCert", beanClass, "getSSLServerCert", null);
      _SSLServerCertD.setShortDescription("The server certificate for the last established connection.");
      PropertyDescriptor _SSLStartModeD = new PropertyDescriptor ("SSLStartMode", beanClass, "getSSLStartMode", "setSSLStartMode");
      _SSLStartModeD.setShortDescription("Determines how the bean starts the SSL negotiation.");
      _SSLStartModeD.setPropertyEditorClass(HtmlmailerSSLStartModePropertyEditor.class);
      PropertyDescriptor _subjectD = new PropertyDescriptor ("subject", beanClass, "getSubject", "setSubject");
      _subjectD.setShortDescription("The subject of the mail message (optional).");
      PropertyDescriptor _timeoutD = new PropertyDescriptor ("timeout", beanClass, "getTimeout", "setTimeout");
      _timeoutD.setShortDescription("A timeout for the bean.");
      PropertyDescriptor _userD = new PropertyDescriptor ("user", beanClass, "getUser", "setUser");
      _userD.setShortDescription("A user identifier to login as in the MailServer .");
      _userD.setHidden(true);
      // Holds all 40 descriptors. About and RuntimeLicense are built first but placed last; the
      // remaining 38 keep the order in which they were built. A property added above appears in
      // results only if it is also listed here.
      PropertyDescriptor ret[] = {_attachmentsD, _authMechanismD, _BCcD, _ccD, _commandD, _connectedD, _deliveryNotificationToD, _firewallD, _fromD, _HTMLFileD, _idleD, _imagesD, _importanceD, _lastReplyD, _localHostD, _mailPortD, _mailServerD, _messageDateD, _messageHTMLD, _messageIdD, _messageRecipientsD, _messageTextD, _otherHeadersD, _parseHTMLD, _passwordD, _priorityD, _readReceiptToD, _replyToD, _sendToD, _sensitivityD, _SSLAcceptServerCertD, _SSLCertD, _SSLEnabledD, _SSLServerCertD, _SSLStartModeD, _subjectD, _timeoutD, _userD, _AboutD, _RuntimeLicenseD};
      return ret;
    }
    catch (IntrospectionException e) {e.printStackTrace(); return null;}
  }

}
