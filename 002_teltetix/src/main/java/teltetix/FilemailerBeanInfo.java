/*
 * Describes the Filemailer bean to JavaBeans introspection. getIcon picks an image by the
 * requested icon kind. getPropertyDescriptors builds one PropertyDescriptor per exposed property
 * and binds it to explicit accessor names on beanClass. Many descriptors also carry a short
 * description, a hidden flag for builder tools, or a custom property editor class from this
 * package. Neither method keeps state between calls, so each call to getPropertyDescriptors builds
 * a fresh array.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class FilemailerBeanInfo extends SimpleBeanInfo {
	
	/**
	 * Class whose accessor methods every descriptor looks up by name. If a named method is missing
	 * from it, the PropertyDescriptor constructor throws and the whole list is abandoned.
	 */
	Class beanClass = teltetix.Filemailer.class;
	
	/**
	 * loadImage resolves each path as a resource relative to this class and returns null when the
	 * image cannot be found, so a missing gif yields no icon rather than an error.
	 */
	public Image getIcon(int iconKind) {
		switch (iconKind) {
			case BeanInfo.ICON_COLOR_16x16:
				return loadImage("img/gif16c/filemailer.gif");
			case BeanInfo.ICON_COLOR_32x32:
				return loadImage("img/gif32c/filemailer.gif");
			// Monochrome requests reuse the colour gifs at the same size, so each mono icon is the
			// same image as its colour counterpart.
			case BeanInfo.ICON_MONO_16x16:
				return loadImage("img/gif16c/filemailer.gif");
			case BeanInfo.ICON_MONO_32x32:
				return loadImage("img/gif32c/filemailer.gif");
			// Any other kind value gives null, which tells the caller that no icon is available.
			default:
				return null;
		}
	}
	
	/**
	 * Returns 36 descriptors: 34 mail properties ordered alphabetically ignoring case, then About
	 * and RuntimeLicense, which are built first but appended last. A null getter name makes a
	 * property write-only and a null setter name makes it read-only. The constructor looks up each
	 * non-null name on beanClass.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// About and RuntimeLicense get no short description; they are shown and edited through
			// their own editor classes. The RuntimeLicense editor recomputes its value each time
			// its text is requested.
			PropertyDescriptor _About = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
			_About.setPropertyEditorClass(FilemailerAboutPropertyEditor.class);
			PropertyDescriptor _RuntimeLicense = new PropertyDescriptor("RuntimeLicense", beanClass, "getRuntimeLicense", "setRuntimeLicense");
			_RuntimeLicense.setPropertyEditorClass(FilemailerRuntimeLicensePropertyEditor.class);
			// No setter name is given, so attachments is read-only through this descriptor and is
			// also hidden from default property sheets.
			PropertyDescriptor _attachments = new PropertyDescriptor("attachments", beanClass, "getAttachments", null);
			_attachments.setShortDescription("The paths of files to attach to the message.");
			_attachments.setHidden(true);
			// authMechanism, importance, priority, sensitivity and SSLStartMode each get their own
			// editor class. The other properties fall back to whatever editor the
			// PropertyEditorManager finds for their type.
			PropertyDescriptor _authMechanism = new PropertyDescriptor("authMechanism", beanClass, "getAuthMechanism", "setAuthMechanism");
			_authMechanism.setShortDescription("Used when connecting to the mail server.");
			_authMechanism.setPropertyEditorClass(FilemailerAuthMechanismPropertyEditor.class);
			PropertyDescriptor _BCc = new PropertyDescriptor("BCc", beanClass, "getBCc", "setBCc");
			_BCc.setShortDescription("A comma separated list of addresses for blind carbon copies (optional).");
			PropertyDescriptor _cc = new PropertyDescriptor("cc", beanClass, "getCc", "setCc");
			_cc.setShortDescription("A comma separated list of addresses for carbon copies (optional).");
			// command is write-only because its read method is null, so tools can set it but never
			// show a current value.
			PropertyDescriptor _command = new PropertyDescriptor("command", beanClass, null, "setCommand");
			_command.setShortDescription("Used to send additional commands directly to the server.");
			_command.setHidden(true);
			// Boolean properties such as connected, idle and SSLEnabled name an is-prefixed getter
			// explicitly instead of relying on default naming.
			PropertyDescriptor _connected = new PropertyDescriptor("connected", beanClass, "isConnected", "setConnected");
			_connected.setShortDescription("Shows whether the bean is connected.");
			_connected.setHidden(true);
			PropertyDescriptor _deliveryNotificationTo = new PropertyDescriptor("deliveryNotificationTo", beanClass, "getDeliveryNotificationTo", "setDeliveryNotificationTo");
			_deliveryNotificationTo.setShortDescription("Email address to send to which to send a delivery notification.");
			PropertyDescriptor _firewall = new PropertyDescriptor("firewall", beanClass, "getFirewall", "setFirewall");
			_firewall.setShortDescription("A set of properties related to firewall access.");
			PropertyDescriptor _from = new PropertyDescriptor("from", beanClass, "getFrom", "setFrom");
			_from.setShortDescription("The email address of the sender (required).");
			// idle, lastReply, messageRecipients and SSLServerCert also pass a null setter, so all
			// four are read-only, like attachments.
			PropertyDescriptor _idle = new PropertyDescriptor("idle", beanClass, "isIdle", null);
			_idle.setShortDescription("The current status of the bean.");
			PropertyDescriptor _importance = new PropertyDescriptor("importance", beanClass, "getImportance", "setImportance");
			_importance.setShortDescription("Importance of the mail message (optional).");
			_importance.setPropertyEditorClass(FilemailerImportancePropertyEditor.class);
			PropertyDescriptor _lastReply = new PropertyDescriptor("lastReply", beanClass, "getLastReply", null);
			_lastReply.setShortDescription("The last reply from the server.");
			PropertyDescriptor _localHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
			_localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
			// setHidden(true) keeps mailPort out of ordinary property sheets while both accessors
			// stay usable from code; password, user, messageDate, messageId, otherHeaders and
			// SSLEnabled are treated the same way.
			PropertyDescriptor _mailPort = new PropertyDescriptor("mailPort", beanClass, "getMailPort", "setMailPort");
			_mailPort.setShortDescription("The server port for SMTP (default 25).");
			_mailPort.setHidden(true);
			PropertyDescriptor _mailServer = new PropertyDescriptor("mailServer", beanClass, "getMailServer", "setMailServer");
			_mailServer.setShortDescription("The name or address of a mail server (mail relay).");
			PropertyDescriptor _messageDate = new PropertyDescriptor("messageDate", beanClass, "getMessageDate", "setMessageDate");
			_messageDate.setShortDescription("Date of the mail message (optional).");
			_messageDate.setHidden(true);
			PropertyDescriptor _messageId = new PropertyDescriptor("messageId", beanClass, "getMessageId", "setMessageId");
			_messageId.setShortDescription("The Message Identifier for the message.");
			_messageId.setHidden(true);
			PropertyDescriptor _messageRecipients = new PropertyDescriptor("messageRecipients", beanClass, "getMessageRecipients", null);
			_messageRecipients.setShortDescription("The collection of recipients of the message.");
			PropertyDescriptor _messageText = new PropertyDescriptor("messageText", beanClass, "getMessageText", "setMessageText");
			_messageText.setShortDescription("The full text of the message to send (without headers).");
			PropertyDescriptor _otherHeaders = new PropertyDescriptor("otherHeaders", beanClass, "getOtherHeaders", "setOtherHeaders");
			_otherHeaders.setShortDescription("An RFC 822 compliant string consisting of extra headers.");
			_otherHeaders.setHidden(true);
			PropertyDescriptor _password = new PropertyDescriptor("password", beanClass, "getPassword", "setPassword");
			_password.setShortDescription("A password for logon to the MailServer .");
			_password.setHidden(true);
			PropertyDescriptor _priority = new PropertyDescriptor("priority", beanClass, "getPriority", "setPriority");
			_priority.setShortDescription("Priority of the mail message (optional).");
			_priority.setPropertyEditorClass(FilemailerPriorityPropertyEditor.class);
			PropertyDescriptor _readReceiptTo = new PropertyDescriptor("readReceiptTo", beanClass, "getReadReceiptTo", "setReadReceiptTo");
			_readReceiptTo.setShortDescription("Email address to send a read receipt to.");
			PropertyDescriptor _replyTo = new PropertyDescriptor("replyTo", beanClass, "getReplyTo", "setReplyTo");
			_replyTo.setShortDescription("A mail address to which to reply (optional).");
			PropertyDescriptor _sendTo = new PropertyDescriptor("sendTo", beanClass, "getSendTo", "setSendTo");
			_sendTo.setShortDescription("A comma separated list of addresses for destinations (required).");
			PropertyDescriptor _sensitivity = new PropertyDescriptor("sensitivity", beanClass, "getSensitivity", "setSensitivity");
			_sensitivity.setShortDescription("Sensitivity of the mail message (optional).");
			_sensitivity.setPropertyEditorClass(FilemailerSensitivityPropertyEditor.class);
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
			_SSLStartMode.setPropertyEditorClass(FilemailerSSLStartModePropertyEditor.class);
			PropertyDescriptor _subject = new PropertyDescriptor("subject", beanClass, "getSubject", "setSubject");
			_subject.setShortDescription("The subject of the mail message (optional).");
			PropertyDescriptor _timeout = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
			_timeout.setShortDescription("A timeout for the bean.");
			PropertyDescriptor _user = new PropertyDescriptor("user", beanClass, "getUser", "setUser");
			_user.setShortDescription("A user identifier to login as in the MailServer .");
			_user.setHidden(true);
			// The array literal fixes the order in which tools list properties. A new property
			// must be created above and also inserted here, or it is silently left out.
			return new PropertyDescriptor[]{_attachments, _authMechanism, _BCc, _cc, _command, _connected, _deliveryNotificationTo, _firewall, _from, _idle, _importance, _lastReply, _localHost, _mailPort, _mailServer, _messageDate, _messageId, _messageRecipients, _messageText, _otherHeaders, _password, _priority, _readReceiptTo, _replyTo, _sendTo, _sensitivity, _SSLAcceptServerCert, _SSLCert, _SSLEnabled, _SSLServerCert, _SSLStartMode, _subject, _timeout, _user, _About, _RuntimeLicense};
		}
		catch(IntrospectionException e) {
			// A missing or mismatched accessor lands here. Returning null makes the Introspector
			// fall back to reflection-based discovery of Filemailer's properties, which loses the
			// descriptions, hidden flags and editors set above.
			e.printStackTrace();
			return null;
		}
	}
	
}
