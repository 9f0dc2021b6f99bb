/*
 * Describes the Smtp bean to JavaBeans builder tools: which icon to show, and which properties
 * exist with their accessor methods, short descriptions, hidden flags and custom editors. getIcon
 * maps each of the four standard icon kinds to an image loaded beside this class.
 * getPropertyDescriptors builds a fresh descriptor array on every call. Accessor names are given
 * as strings rather than derived, so each named method must exist on Smtp or the whole array is
 * abandoned. Read-only properties pass no setter, and the single write-only property passes no
 * getter.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class SmtpBeanInfo extends SimpleBeanInfo {

  /**
   * The class every descriptor below is built against. PropertyDescriptor looks up the named
   * getter and setter on it, so renaming an Smtp accessor without updating the strings here makes
   * introspection fail.
   */
  Class beanClass = Smtp.class;
  
  /**
   * Returns null for any icon kind other than the four BeanInfo constants, which tells the tool
   * that no icon is available.
   */
  public java.awt.Image getIcon(int iconType) {
		if (iconType == BeanInfo.ICON_COLOR_16x16) {
				// loadImage resolves the path relative to this class, so the img tree must sit
				// beside the teltetix classes.
				return loadImage("img/gif16c/smtp.gif");
		}
		if (iconType == BeanInfo.ICON_COLOR_32x32) {
				return loadImage("img/gif32c/smtp.gif");
		}
		// Mono requests are answered with the same color GIFs used for the matching size. For
		// example, a request for a 16x16 mono icon gets img/gif16c/smtp.gif.
		if (iconType == BeanInfo.ICON_MONO_16x16) {
 				return loadImage("img/gif16c/smtp.gif");
		}
		if (iconType == BeanInfo.ICON_MONO_32x32) {
				return loadImage("img/gif32c/smtp.gif");
		}
        return null;
  }
    
  /**
   * All descriptors are built inside one try block. A single IntrospectionException, raised when a
   * named accessor cannot be found or does not fit, therefore discards every descriptor, not just
   * the faulty one.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // About and RuntimeLicense get no short description or hidden flag. Their custom editor
      // classes decide how a tool displays them.
      PropertyDescriptor about = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      about.setPropertyEditorClass(teltetix.SmtpAboutPropertyEditor.class);
      PropertyDescriptor runtimeLicense = new PropertyDescriptor("RuntimeLicense", beanClass, "getRuntimeLicense", "setRuntimeLicense");
      runtimeLicense.setPropertyEditorClass(teltetix.SmtpRuntimeLicensePropertyEditor.class);
      // The first argument is only the label tools show. Because read and write method names are
      // passed explicitly, it need not match the accessor names, as with BCc and cc below.
      PropertyDescriptor allowExtensions = new PropertyDescriptor("allowExtensions",beanClass,"isAllowExtensions","setAllowExtensions");
      allowExtensions.setShortDescription("A switch allowing the bean to use ESMTP features (SMTP extensions).");
      // A hidden descriptor stays in the returned array and the property stays usable from code.
      // The flag only marks it as meant for tool use rather than for display.
      allowExtensions.setHidden(true);
      PropertyDescriptor authMechanism = new PropertyDescriptor("authMechanism",beanClass,"getAuthMechanism","setAuthMechanism");
      authMechanism.setShortDescription("Used when connecting to the mail server.");
      // setPropertyEditorClass makes tools use the given editor instead of the default one for the
      // property type. Seven properties get one: About, RuntimeLicense, authMechanism, importance,
      // priority, sensitivity and SSLStartMode.
      authMechanism.setPropertyEditorClass(teltetix.SmtpAuthMechanismPropertyEditor.class);
      PropertyDescriptor BCc = new PropertyDescriptor("BCc",beanClass,"getBCc","setBCc");
      BCc.setShortDescription("A comma separated list of addresses for blind carbon copies (optional).");
      PropertyDescriptor Cc = new PropertyDescriptor("cc",beanClass,"getCc","setCc");
      Cc.setShortDescription("A comma separated list of addresses for carbon copies (optional).");
      // A null read method makes command write-only, so a tool can assign it but never show a
      // current value.
      PropertyDescriptor command = new PropertyDescriptor("command",beanClass,null,"setCommand");
      command.setShortDescription("Used to send additional commands directly to the server.");
      command.setHidden(true);
      // connected has both a getter and a setter, so a tool could toggle it, but it is hidden from
      // display.
      PropertyDescriptor connected = new PropertyDescriptor("connected",beanClass,"isConnected","setConnected");
      connected.setShortDescription("Shows whether the bean is connected.");
      connected.setHidden(true);
      PropertyDescriptor deliveryNotificationTo = new PropertyDescriptor("deliveryNotificationTo",beanClass,"getDeliveryNotificationTo","setDeliveryNotificationTo");
      deliveryNotificationTo.setShortDescription("Email address to send to which to send a delivery notification.");
      PropertyDescriptor firewall = new PropertyDescriptor("firewall",beanClass,"getFirewall","setFirewall");
      firewall.setShortDescription("A set of properties related to firewall access.");
      PropertyDescriptor from = new PropertyDescriptor("from",beanClass,"getFrom","setFrom");
      from.setShortDescription("The email address of the sender (required).");
      // A null write method makes idle read-only. lastReply, messageHeaders, messageHeadersString,
      // messageRecipients and SSLServerCert follow the same pattern.
      PropertyDescriptor idle = new PropertyDescriptor("idle",beanClass,"isIdle",null);
      idle.setShortDescription("The current status of the bean.");
      PropertyDescriptor importance = new PropertyDescriptor("importance",beanClass,"getImportance","setImportance");
      importance.setShortDescription("Importance of the mail message (optional).");
      importance.setPropertyEditorClass(teltetix.SmtpImportancePropertyEditor.class);
      PropertyDescriptor lastReply = new PropertyDescriptor("lastReply",beanClass,"getLastReply",null);
      lastReply.setShortDescription("The last reply from the server.");
      PropertyDescriptor localHost = new PropertyDescriptor("localHost",beanClass,"getLocalHost","setLocalHost");
      localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
      PropertyDescriptor mailPort = new PropertyDescriptor("mailPort",beanClass,"getMailPort","setMailPort");
      mailPort.setShortDescription("The server port for SMTP (default 25).");
      mailPort.setHidden(true);
      PropertyDescriptor mailServer = new PropertyDescriptor("mailServer",beanClass,"getMailServer","setMailServer");
      mailServer.setShortDescription("The name or address of a mail server (mail relay).");
      PropertyDescriptor message = new PropertyDescriptor("message",beanClass,"getMessage","setMessage");
      message.setShortDescription("Provides a way to set the raw message content.");
      message.setHidden(true);
      PropertyDescriptor messageDate = new PropertyDescriptor("messageDate",beanClass,"getMessageDate","setMessageDate");
      messageDate.setShortDescription("Date of the mail message (optional).");
      messageDate.setHidden(true);
      // messageHeaders is hidden while messageHeadersString stays visible, so a tool shows the
      // headers only in their string form.
      PropertyDescriptor messageHeaders = new PropertyDescriptor("messageHeaders",beanClass,"getMessageHeaders",null);
      messageHeaders.setShortDescription("Collection of RFC822-encoded headers of the message.");
      messageHeaders.setHidden(true);
      PropertyDescriptor messageHeadersString = new PropertyDescriptor("messageHeadersString",beanClass,"getMessageHeadersString",null);
      messageHeadersString.setShortDescription("String representation of RFC822-encoded headers of the message.");
      PropertyDescriptor messageId = new PropertyDescriptor("messageId",beanClass,"getMessageId","setMessageId");
      messageId.setShortDescription("The Message Identifier for the message.");
      messageId.setHidden(true);
      PropertyDescriptor messageRecipients = new PropertyDescriptor("messageRecipients",beanClass,"getMessageRecipients",null);
      messageRecipients.setShortDescription("The collection of recipients of the message.");
      PropertyDescriptor messageText = new PropertyDescriptor("messageText",beanClass,"getMessageText","setMessageText");
      messageText.setShortDescription("The full text of the message to send (without headers).");
      PropertyDescriptor otherHeaders = new PropertyDescriptor("otherHeaders",beanClass,"getOtherHeaders","setOtherHeaders");
      otherHeaders.setShortDescription("An RFC 822 compliant string consisting of extra headers.");
      otherHeaders.setHidden(true);
      // password and user are both hidden, so the login values do not appear in a tool's property
      // sheet.
      PropertyDescriptor password = new PropertyDescriptor("password",beanClass,"getPassword","setPassword");
      password.setShortDescription("A password for logon to the MailServer .");
      password.setHidden(true);
      PropertyDescriptor priority = new PropertyDescriptor("priority",beanClass,"getPriority","setPriority");
      priority.setShortDescription("Priority of the mail message (optional).");
      priority.setPropertyEditorClass(teltetix.SmtpPriorityPropertyEditor.class);
      PropertyDescriptor readReceiptTo = new PropertyDescriptor("readReceiptTo",beanClass,"getReadReceiptTo","setReadReceiptTo");
      readReceiptTo.setShortDescription("Email address to send a read receipt to.");
      PropertyDescriptor replyTo = new PropertyDescriptor("replyTo",beanClass,"getReplyTo","setReplyTo");
      replyTo.setShortDescription("A mail address to which to reply (optional).");
      PropertyDescriptor returnPath = new PropertyDescriptor("returnPath",beanClass,"getReturnPath","setReturnPath");
      returnPath.setShortDescription("Sets the Return-Path to be used for sending email.");
      PropertyDescriptor sendTo = new PropertyDescriptor("sendTo",beanClass,"getSendTo","setSendTo");
      sendTo.setShortDescription("A comma separated list of addresses for destinations (required).");
      PropertyDescriptor sensitivity = new PropertyDescriptor("sensitivity",beanClass,"getSensitivity","setSensitivity");
      sensitivity.setShortDescription("Sensitivity of the mail message (optional).");
      sensitivity.setPropertyEditorClass(teltetix.SmtpSensitivityPropertyEditor.class);
      // SSLAcceptServerCert and SSLCert are read-write. SSLServerCert below has no setter, since
      // it only reports the certificate of the last connection.
      PropertyDescriptor SSLAcceptServerCert = new PropertyDescriptor("SSLAcceptServerCert",beanClass,"getSSLAcceptServerCert","setSSLAcceptServerCert");
      SSLAcceptServerCert.setShortDescription("Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");
      PropertyDescriptor SSLCert = new PropertyDescriptor("SSLCert",beanClass,"getSSLCert","setSSLCert");
      SSLCert.setShortDescription("The certificate to be used during SSL negotiation.");
      PropertyDescriptor SSLEnabled = new PropertyDescriptor("SSLEnabled",beanClass,"isSSLEnabled","setSSLEnabled");
      SSLEnabled.setShortDescription("Whether TLS/SSL is enabled.");
      SSLEnabled.setHidden(true);
      PropertyDescriptor SSLServerCert = new PropertyDescriptor("SSLServerCert",beanClass,"getSSLServerCert",null);
      SSLServerCert.setShortDescription("The server certificate for the last established connection.");
      PropertyDescriptor SSLStartMode = new PropertyDescriptor("SSLStartMode",beanClass,"getSSLStartMode","setSSLStartMode");
      SSLStartMode.setShortDescription("Determines how the bean starts the SSL negotiation.");
      SSLStartMode.setPropertyEditorClass(teltetix.SmtpSSLStartModePropertyEditor.class);
      PropertyDescriptor subject = new PropertyDescriptor("subject",beanClass,"getSubject","setSubject");
      subject.setShortDescription("The subject of the mail message (optional).");
      PropertyDescriptor timeout = new PropertyDescriptor("timeout",beanClass,"getTimeout","setTimeout");
      timeout.setShortDescription("A timeout for the bean.");
      PropertyDescriptor user = new PropertyDescriptor("user",beanClass,"getUser","setUser");
      user.setShortDescription("A user identifier to login as in the MailServer .");
      user.setHidden(true);
      // The order of this array is the order tools receive. About and RuntimeLicense come last
      // even though they are constructed first.
      PropertyDescriptor[] descriptor = new PropertyDescriptor[] { 
        allowExtensions, 
        authMechanism, 
        BCc, 
        Cc, 
        command, 
        connected, 
        deliveryNotificationTo, 
        firewall, 
        from, 
        idle, 
        importance, 
        lastReply, 
        localHost, 
        mailPort, 
        mailServer, 
        message, 
        messageDate, 
        messageHeaders, 
        messageHeadersString, 
        messageId, 
        messageRecipients, 
        messageText, 
        otherHeaders, 
        password, 
        priority, 
        readReceiptTo, 
        replyTo, 
        returnPath, 
        sendTo, 
        sensitivity, 
        SSLAcceptServerCert, 
        SSLCert, 
        SSLEnabled, 
        SSLServerCert, 
        SSLStartMode, 
        subject, 
        timeout, 
        user, 
        about ,
        runtimeLicense};
      return descriptor;
    } catch (IntrospectionException ex) {
      // On failure the stack trace goes to standard error, and the method falls through to the
      // null return below.
      ex.printStackTrace();
    }
    // Returning null, as SimpleBeanInfo does by default, tells the Introspector to derive the
    // properties by reflection instead of using these descriptors.
    return null;
  }
}
