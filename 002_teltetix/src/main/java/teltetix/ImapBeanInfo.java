/*
 * Describes the Imap bean to JavaBeans introspection and to builder tools: which icons represent
 * it and which properties it exposes. getIcon maps the four standard icon kinds onto two GIF
 * resources, while getPropertyDescriptors builds one descriptor per property against the beanClass
 * field, attaching short descriptions, hidden flags and, for a few properties, custom editor
 * classes. Both methods build their results fresh on each call and hold no state besides
 * beanClass. If any accessor name fails to resolve, the whole descriptor set is abandoned and the
 * Introspector falls back to its own reflection over Imap.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ImapBeanInfo extends SimpleBeanInfo  {

  /**
   * Every descriptor below resolves its getter and setter names against this class, so each named
   * method must exist on Imap with a signature matching its property, or the PropertyDescriptor
   * constructor throws IntrospectionException.
   */
  Class beanClass = Imap.class;

  // Get the bean's icons. One for each icon type.
  public Image getIcon(int iconType)  {
    // loadImage resolves these paths relative to this class's package as resources and yields null
    // when the file cannot be found, so a missing GIF shows up as no icon rather than as an error.
    switch(iconType)  {
      case BeanInfo.ICON_COLOR_16x16:
        return loadImage("img/gif16c/imap.gif");
      case BeanInfo.ICON_COLOR_32x32:
        return loadImage("img/gif32c/imap.gif");
      case BeanInfo.ICON_MONO_16x16:
        // Monochrome requests reuse the colour GIFs, so the 16x16 pair of cases returns the same
        // file, as does the 32x32 pair.
        return loadImage("img/gif16c/imap.gif");
      case BeanInfo.ICON_MONO_32x32:
        return loadImage("img/gif32c/imap.gif");
      default:
        // Any icon kind outside the four BeanInfo constants gets null, which the BeanInfo contract
        // reads as no icon available.
        return null;
    }
  }

  /**
   * Because an explicit array is returned, the Introspector reports only the properties listed in
   * it for this class, so a new Imap property stays invisible to tools until a descriptor is added
   * here and placed in the array at the end.
   */
  public PropertyDescriptor[] getPropertyDescriptors()  {
    // All descriptors share one try block, so a single bad accessor name discards every property,
    // not just the faulty one.
    try {
      // Properties with 'null' string arguments indicate write or read-only.

      // Properties with a custom property editor.
      PropertyDescriptor pdAbout = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      // Builder tools will use this editor class for About instead of the default editor they
      // would pick for the property's type.
      pdAbout.setPropertyEditorClass(ImapAboutPropertyEditor.class);

      PropertyDescriptor pdRuntimeLicense = new PropertyDescriptor("RuntimeLicense", beanClass, "getRuntimeLicense", "setRuntimeLicense");
      // ImapRuntimeLicensePropertyEditor overrides getAsText to replace the edited value with the
      // result of a machine key check before returning the text, ignoring any exception that check
      // throws, so reading this property's text in a tool has that side effect.
      pdRuntimeLicense.setPropertyEditorClass(ImapRuntimeLicensePropertyEditor.class);

      // Other property descriptors
      PropertyDescriptor pdAuthMechanism = new PropertyDescriptor("authMechanism", beanClass, "getAuthMechanism", "setAuthMechanism");
      pdAuthMechanism.setShortDescription("The authentication mechanism to be used when connecting to the mail server.");
      // A custom editor is attached so tools edit the mechanism through
      // ImapAuthMechanismPropertyEditor rather than a plain field for the property's type.
      pdAuthMechanism.setPropertyEditorClass(ImapAuthMechanismPropertyEditor.class);

      // Boolean properties here name an is-prefixed read method; PropertyDescriptor accepts that
      // form only when the method returns boolean.
      PropertyDescriptor pdAutoDecodeParts = new PropertyDescriptor("autoDecodeParts", beanClass, "isAutoDecodeParts", "setAutoDecodeParts");
      pdAutoDecodeParts.setShortDescription("Determines whether to automatically decode message parts.");

      // A null read method makes command write-only; the property type is then taken from the
      // parameter of setCommand.
      PropertyDescriptor pdCommand = new PropertyDescriptor("command", beanClass, null, "setCommand");
      pdCommand.setShortDescription("Can be used to send additional commands directly to the server.");
      // Hidden descriptors remain usable from code and through introspection, but tools meant for
      // human editing may leave them off their property sheets.
      pdCommand.setHidden(true);

      PropertyDescriptor pdConnected = new PropertyDescriptor("connected", beanClass, "isConnected", "setConnected");
      pdConnected.setShortDescription("Shows whether the bean is connected.");
      pdConnected.setHidden(true);

      // endByte and startByte are declared as a hidden pair with a getter and setter each, so both
      // are changed from code rather than from a property sheet.
      PropertyDescriptor pdEndByte = new PropertyDescriptor("endByte", beanClass, "getEndByte", "setEndByte");
      pdEndByte.setShortDescription("The byte index of the position where the transfer should end.");
      pdEndByte.setHidden(true);

      PropertyDescriptor pdFirewall = new PropertyDescriptor("firewall", beanClass, "getFirewall", "setFirewall");
      pdFirewall.setShortDescription("A set of properties related to firewall access.");

      // Passing null as the write method makes idle read-only, so a tool shows it but offers no
      // way to set it.
      PropertyDescriptor pdIdle = new PropertyDescriptor("idle", beanClass, "isIdle", null);
      pdIdle.setShortDescription("The current status of the bean.");

      PropertyDescriptor pdLastReply = new PropertyDescriptor("lastReply", beanClass, "getLastReply", null);
      pdLastReply.setShortDescription("The last reply from the server.");

      PropertyDescriptor pdLocalFile = new PropertyDescriptor("localFile", beanClass, "getLocalFile", "setLocalFile");
      pdLocalFile.setShortDescription("The path to a local file for downloading the message body.  If the file exists, it is overwritten (optional).");

      PropertyDescriptor pdLocalHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
      pdLocalHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");

      PropertyDescriptor pdMailbox = new PropertyDescriptor("mailbox", beanClass, "getMailbox", "setMailbox");
      pdMailbox.setShortDescription("Name of the mailbox selected on the server.");

      // The message and mailbox properties with a null setter from here on are read-only views;
      // most of them are also hidden, while messageCount and recentMessageCount stay visible.
      PropertyDescriptor pdMailboxFlags = new PropertyDescriptor("mailboxFlags", beanClass, "getMailboxFlags", null);
      pdMailboxFlags.setShortDescription("Defines flags in the selected mailbox.");
      pdMailboxFlags.setHidden(true);

      PropertyDescriptor pdMailboxList = new PropertyDescriptor("mailboxList", beanClass, "getMailboxList", null);
      pdMailboxList.setShortDescription("Collection of mailboxes listed by the server.");
      pdMailboxList.setHidden(true);

      PropertyDescriptor pdMailPort = new PropertyDescriptor("mailPort", beanClass, "getMailPort", "setMailPort");
      pdMailPort.setShortDescription("The port of the IMAP server (default is 143).");
      pdMailPort.setHidden(true);

      PropertyDescriptor pdMailServer = new PropertyDescriptor("mailServer", beanClass, "getMailServer", "setMailServer");
      pdMailServer.setShortDescription("The name or address of the mail server (IMAP server).");

      PropertyDescriptor pdMessage = new PropertyDescriptor("message", beanClass, "getMessage", "setMessage");
      pdMessage.setShortDescription("Provides the raw message content.");
      pdMessage.setHidden(true);

      PropertyDescriptor pdMessageContentEncoding = new PropertyDescriptor("messageContentEncoding", beanClass, "getMessageContentEncoding", null);
      pdMessageContentEncoding.setShortDescription("The ContentEncoding of the selected message.");
      pdMessageContentEncoding.setHidden(true);

      PropertyDescriptor pdMessageContentType = new PropertyDescriptor("messageContentType", beanClass, "getMessageContentType", null);
      pdMessageContentType.setShortDescription("The ContentType of the message.");
      pdMessageContentType.setHidden(true);

      PropertyDescriptor pdMessageCount = new PropertyDescriptor("messageCount", beanClass, "getMessageCount", null);
      pdMessageCount.setShortDescription("The total number of messages on the Mailbox .");

      PropertyDescriptor pdMessageDate = new PropertyDescriptor("messageDate", beanClass, "getMessageDate", null);
      pdMessageDate.setShortDescription("The time the message was created.");
      pdMessageDate.setHidden(true);

      PropertyDescriptor pdMessageDeliveryTime = new PropertyDescriptor("messageDeliveryTime", beanClass, "getMessageDeliveryTime", null);
      pdMessageDeliveryTime.setShortDescription("The time the message was delivered to the mail server.");
      pdMessageDeliveryTime.setHidden(true);

      // Unlike most message properties, messageFlags, messageHeadersString, message and
      // messageText also name setters, so they are both readable and writable.
      PropertyDescriptor pdMessageFlags = new PropertyDescriptor("messageFlags", beanClass, "getMessageFlags", "setMessageFlags");
      pdMessageFlags.setShortDescription("Contains the flags of the current message.");
      pdMessageFlags.setHidden(true);

      PropertyDescriptor pdMessageFrom = new PropertyDescriptor("messageFrom", beanClass, "getMessageFrom", null);
      pdMessageFrom.setShortDescription("The address of the author of the message.");
      pdMessageFrom.setHidden(true);

      PropertyDescriptor pdMessageHeaders = new PropertyDescriptor("messageHeaders", beanClass, "getMessageHeaders", null);
      pdMessageHeaders.setShortDescription("Collection of RFC822-encoded headers of the message.");
      pdMessageHeaders.setHidden(true);

      PropertyDescriptor pdMessageHeadersString = new PropertyDescriptor("messageHeadersString", beanClass, "getMessageHeadersString", "setMessageHeadersString");
      pdMessageHeadersString.setShortDescription("String version of RFC822-encoded headers of the message.");
      pdMessageHeadersString.setHidden(true);

      PropertyDescriptor pdMessageId = new PropertyDescriptor("messageId", beanClass, "getMessageId", null);
      pdMessageId.setShortDescription("The message identifier of the current message.");
      pdMessageId.setHidden(true);

      PropertyDescriptor pdMessageInfo = new PropertyDescriptor("messageInfo", beanClass, "getMessageInfo", null);
      pdMessageInfo.setShortDescription("Collection of messages retrieved by FetchMessageInfo .");
      pdMessageInfo.setHidden(true);

      PropertyDescriptor pdMessageInReplyTo = new PropertyDescriptor("messageInReplyTo", beanClass, "getMessageInReplyTo", null);
      pdMessageInReplyTo.setShortDescription("The unique message identifier of the message this one is in reply to.");
      pdMessageInReplyTo.setHidden(true);

      PropertyDescriptor pdMessageNetId = new PropertyDescriptor("messageNetId", beanClass, "getMessageNetId", null);
      pdMessageNetId.setShortDescription("The globally unique identifier of the message.");
      pdMessageNetId.setHidden(true);

      PropertyDescriptor pdMessageParts = new PropertyDescriptor("messageParts", beanClass, "getMessageParts", null);
      pdMessageParts.setShortDescription("Collection of message parts collected by FetchMessageInfo .");
      pdMessageParts.setHidden(true);

      PropertyDescriptor pdMessageRecipients = new PropertyDescriptor("messageRecipients", beanClass, "getMessageRecipients", null);
      pdMessageRecipients.setShortDescription("Collection of recipients for the current message.");
      pdMessageRecipients.setHidden(true);

      PropertyDescriptor pdMessageReplyTo = new PropertyDescriptor("messageReplyTo", beanClass, "getMessageReplyTo", null);
      pdMessageReplyTo.setShortDescription("Email address(s) where replies to the message should be sent.");
      pdMessageReplyTo.setHidden(true);

      PropertyDescriptor pdMessageSender = new PropertyDescriptor("messageSender", beanClass, "getMessageSender", null);
      pdMessageSender.setShortDescription("The address of the sender of the message.");
      pdMessageSender.setHidden(true);

      // messageSet is read-write and not hidden, so tools show it alongside mailbox, mailServer
      // and the other visible connection settings.
      PropertyDescriptor pdMessageSet = new PropertyDescriptor("messageSet", beanClass, "getMessageSet", "setMessageSet");
      pdMessageSet.setShortDescription("The set of messages to operate on.");

      PropertyDescriptor pdMessageSize = new PropertyDescriptor("messageSize", beanClass, "getMessageSize", null);
      pdMessageSize.setShortDescription("The size of the selected message.");
      pdMessageSize.setHidden(true);

      PropertyDescriptor pdMessageSubject = new PropertyDescriptor("messageSubject", beanClass, "getMessageSubject", null);
      pdMessageSubject.setShortDescription("The subject of the message.");
      pdMessageSubject.setHidden(true);

      PropertyDescriptor pdMessageText = new PropertyDescriptor("messageText", beanClass, "getMessageText", "setMessageText");
      pdMessageText.setShortDescription("The body of the retrieved message.");
      pdMessageText.setHidden(true);

      PropertyDescriptor pdOverwrite = new PropertyDescriptor("overwrite", beanClass, "isOverwrite", "setOverwrite");
      pdOverwrite.setShortDescription("Indicates whether or not the bean should overwrite files during transfer.");

      PropertyDescriptor pdPassword = new PropertyDescriptor("password", beanClass, "getPassword", "setPassword");
      pdPassword.setShortDescription("The password used to authenticate to the MailServer .");

      PropertyDescriptor pdPeekMode = new PropertyDescriptor("peekMode", beanClass, "isPeekMode", "setPeekMode");
      pdPeekMode.setShortDescription("When set to True, the message Seen flag is not changed during reading.");
      pdPeekMode.setHidden(true);

      PropertyDescriptor pdRecentMessageCount = new PropertyDescriptor("recentMessageCount", beanClass, "getRecentMessageCount", null);
      pdRecentMessageCount.setShortDescription("Number of new messages in the Mailbox .");

      PropertyDescriptor pdSortCriteria = new PropertyDescriptor("sortCriteria", beanClass, "getSortCriteria", "setSortCriteria");
      pdSortCriteria.setShortDescription("Sorts criteria to use for message retrieval operations.");

      PropertyDescriptor pdSSLAcceptServerCert = new PropertyDescriptor("SSLAcceptServerCert", beanClass, "getSSLAcceptServerCert", "setSSLAcceptServerCert");
      pdSSLAcceptServerCert.setShortDescription("Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");

      PropertyDescriptor pdSSLCert = new PropertyDescriptor("SSLCert", beanClass, "getSSLCert", "setSSLCert");
      pdSSLCert.setShortDescription("The certificate to be used during SSL negotiation.");

      PropertyDescriptor pdSSLEnabled = new PropertyDescriptor("SSLEnabled", beanClass, "isSSLEnabled", "setSSLEnabled");
      pdSSLEnabled.setShortDescription("Whether TLS/SSL is enabled.");
      pdSSLEnabled.setHidden(true);

      // SSLServerCert is read-only, while SSLCert and SSLAcceptServerCert above can be both read
      // and set.
      PropertyDescriptor pdSSLServerCert = new PropertyDescriptor("SSLServerCert", beanClass, "getSSLServerCert", null);
      pdSSLServerCert.setShortDescription("The server certificate for the last established connection.");

      PropertyDescriptor pdSSLStartMode = new PropertyDescriptor("SSLStartMode", beanClass, "getSSLStartMode", "setSSLStartMode");
      pdSSLStartMode.setShortDescription("Determines how the bean starts the SSL negotiation.");
      // SSLStartMode, like authMechanism, gets a dedicated editor class, so a tool offers that
      // editor instead of the default one for the property's type.
      pdSSLStartMode.setPropertyEditorClass(ImapSSLStartModePropertyEditor.class);

      PropertyDescriptor pdStartByte = new PropertyDescriptor("startByte", beanClass, "getStartByte", "setStartByte");
      pdStartByte.setShortDescription("The byte index of the position where the transfer should start.");
      pdStartByte.setHidden(true);

      PropertyDescriptor pdTimeout = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
      pdTimeout.setShortDescription("A timeout for the bean.");

      // UIDMode is hidden and read-write; its getter uses the is prefix, so isUIDMode must return
      // boolean.
      PropertyDescriptor pdUIDMode = new PropertyDescriptor("UIDMode", beanClass, "isUIDMode", "setUIDMode");
      pdUIDMode.setShortDescription("If true, permanent message identifiers are used instead of the default temporary identifiers.");
      pdUIDMode.setHidden(true);

      // UIDValidity has a getter but no setter, so it is read-only and, being hidden, is meant for
      // use from code.
      PropertyDescriptor pdUIDValidity = new PropertyDescriptor("UIDValidity", beanClass, "getUIDValidity", null);
      pdUIDValidity.setShortDescription("The UIDValidity parameter sent from the server in response to SelectMailbox command.");
      pdUIDValidity.setHidden(true);

      PropertyDescriptor pdUser = new PropertyDescriptor("user", beanClass, "getUser", "setUser");
      pdUser.setShortDescription("The user name used to authenticate to the MailServer .");

      // The array lists the properties alphabetically, ignoring case, with About and
      // RuntimeLicense appended last even though they are built first. A descriptor built above
      // but left out of this array is never reported.
      PropertyDescriptor[] pds = new PropertyDescriptor[] { pdAuthMechanism, pdAutoDecodeParts, pdCommand, pdConnected, pdEndByte, pdFirewall, pdIdle, pdLastReply, pdLocalFile, pdLocalHost, pdMailbox, pdMailboxFlags, pdMailboxList, pdMailPort, pdMailServer, pdMessage, pdMessageContentEncoding, pdMessageContentType, pdMessageCount, pdMessageDate, pdMessageDeliveryTime, pdMessageFlags, pdMessageFrom, pdMessageHeaders, pdMessageHeadersString, pdMessageId, pdMessageInfo, pdMessageInReplyTo, pdMessageNetId, pdMessageParts, pdMessageRecipients, pdMessageReplyTo, pdMessageSender, pdMessageSet, pdMessageSize, pdMessageSubject, pdMessageText, pdOverwrite, pdPassword, pdPeekMode, pdRecentMessageCount, pdSortCriteria, pdSSLAcceptServerCert, pdSSLCert, pdSSLEnabled, pdSSLServerCert, pdSSLStartMode, pdStartByte, pdTimeout, pdUIDMode, pdUIDValidity, pdUser, pdAbout, pdRuntimeLicense };

      // A new array and new descriptors are returned on every call, so callers can change what
      // they receive without affecting later calls.
      return pds;
    }
    catch (IntrospectionException ex) {
       // The failure is only printed to standard error; the caller gets no exception and learns of
       // it only through the null return.
       ex.printStackTrace();
       // Returning null tells the Introspector to analyse Imap by reflection, so the descriptions,
       // hidden flags and custom editors set above are all lost.
       return null;
    }

  }


}
