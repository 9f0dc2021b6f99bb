/*
 * Supplies JavaBeans introspection data for Pop to builder tools: icons for the palette and a
 * fixed array of property descriptors. Each descriptor binds a property name to Pop's read and
 * write methods by method-name string, and some also carry a short description, a hidden flag or a
 * custom editor class. getIcon picks one of two GIF resources by size, and getPropertyDescriptors
 * builds every descriptor inside one try block. If any one of them fails, the method returns null,
 * which the BeanInfo contract reads as a request to discover Pop's properties by reflection
 * instead.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class PopBeanInfo extends SimpleBeanInfo {
    /**
     * Class handed to every PropertyDescriptor below, which looks up each named getter and setter
     * on it. Renaming a method on Pop without updating its string here makes introspection fail
     * for the whole set, not just that property.
     */
    Class popClass = Pop.class;

    public PopBeanInfo() {
    }

    /**
     * Maps the four BeanInfo icon kinds onto two files chosen by size only, so the mono and color
     * requests of one size get the same image. loadImage resolves the path against this class's
     * resources and yields null if the file is absent.
     */
    public Image getIcon(int iconType) {
        switch (iconType) {
        case BeanInfo.ICON_COLOR_16x16:
            return loadImage("img/gif16c/pop.gif");
        case BeanInfo.ICON_COLOR_32x32:
            return loadImage("img/gif32c/pop.gif");
        // Mono 16x16 reuses the color file from the gif16c folder; there is no separate mono
        // image.
        case BeanInfo.ICON_MONO_16x16:
            return loadImage("img/gif16c/pop.gif");
        case BeanInfo.ICON_MONO_32x32:
            return loadImage("img/gif32c/pop.gif");
        }

        // Any iconType outside the four BeanInfo constants gets null, which tools treat as no
        // icon.
        return null;
    }

    /**
     * Builds 38 descriptors, returns them in one array, and returns null on failure. A descriptor
     * created here but left out of the ret array is never seen by tools.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // About and RuntimeLicense start with capitals and use custom editors. They are built
            // first but placed last in the array.
            PropertyDescriptor _about = new PropertyDescriptor("About", popClass, "getAbout", "setAbout");
            
            _about.setPropertyEditorClass(PopAboutPropertyEditor.class);

            PropertyDescriptor _runtimeLicense = new PropertyDescriptor("RuntimeLicense", popClass, "getRuntimeLicense", "setRuntimeLicense");
            
            _runtimeLicense.setPropertyEditorClass(PopRuntimeLicensePropertyEditor.class);

            // authMechanism is edited through PopAuthMechanismPropertyEditor instead of the
            // default editor for its type.
            PropertyDescriptor _authMechanism = new PropertyDescriptor("authMechanism", popClass, "getAuthMechanism", "setAuthMechanism");
            _authMechanism.setShortDescription("The authentication mechanism to be used when connecting to the mail server.");
            
            _authMechanism.setPropertyEditorClass(PopAuthMechanismPropertyEditor.class);

            // A null read method makes command write-only; it is the only such property in the
            // set.
            PropertyDescriptor _command = new PropertyDescriptor("command", popClass, null, "setCommand");
            _command.setShortDescription("Used to send additional commands directly to the server.");
            
            // Hidden properties stay reachable by code but are left off normal property sheets.
            // Six are hidden: command, connected, mailPort, message, messageRecipients and
            // SSLEnabled.
            _command.setHidden(true);

            // Boolean properties such as connected name their read method with the is prefix, so
            // the string must match that exact name.
            PropertyDescriptor _connected = new PropertyDescriptor("connected", popClass, "isConnected", "setConnected");
            _connected.setShortDescription("Shows whether the bean is connected.");
            
            _connected.setHidden(true);

            PropertyDescriptor _firewall = new PropertyDescriptor("firewall", popClass, "getFirewall", "setFirewall");
            _firewall.setShortDescription("A set of properties related to firewall access.");
            
            // A null write method makes idle read-only, like the other status and message values
            // below.
            PropertyDescriptor _idle = new PropertyDescriptor("idle", popClass, "isIdle", null);
            _idle.setShortDescription("The current status of the bean.");
            
            PropertyDescriptor _includeHeaders = new PropertyDescriptor("includeHeaders", popClass, "isIncludeHeaders", "setIncludeHeaders");
            _includeHeaders.setShortDescription("Instructs the bean to include the headers in the MessageText and LocalFile.");
            
            PropertyDescriptor _lastReply = new PropertyDescriptor("lastReply", popClass, "getLastReply", null);
            _lastReply.setShortDescription("The last reply from the server.");
            
            PropertyDescriptor _localFile = new PropertyDescriptor("localFile", popClass, "getLocalFile", "setLocalFile");
            _localFile.setShortDescription("The path to a local file for downloading the message body.  If the file exists, it is overwritten (optional).");
            
            PropertyDescriptor _localHost = new PropertyDescriptor("localHost", popClass, "getLocalHost", "setLocalHost");
            _localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
            
            // mailPort is both readable and writable but hidden, so a tool shows it only in
            // advanced views.
            PropertyDescriptor _mailPort = new PropertyDescriptor("mailPort", popClass, "getMailPort", "setMailPort");
            _mailPort.setShortDescription("The server port for POP (default 110).");
            
            _mailPort.setHidden(true);

            PropertyDescriptor _mailServer = new PropertyDescriptor("mailServer", popClass, "getMailServer", "setMailServer");
            _mailServer.setShortDescription("The name or address of a mail server (internet post office server).");
            
            PropertyDescriptor _maxLines = new PropertyDescriptor("maxLines", popClass, "getMaxLines", "setMaxLines");
            _maxLines.setShortDescription("The maximum number of message lines besides headers to retrieve.");
            
            // message is read-only and also hidden, so messageText is the message body that tools
            // show.
            PropertyDescriptor _message = new PropertyDescriptor("message", popClass, "getMessage", null);
            _message.setShortDescription("Provides the raw message content.");
            
            _message.setHidden(true);

            PropertyDescriptor _messageCc = new PropertyDescriptor("messageCc", popClass, "getMessageCc", null);
            _messageCc.setShortDescription("The value of the CC header of the last retrieved message.");
            
            PropertyDescriptor _messageCount = new PropertyDescriptor("messageCount", popClass, "getMessageCount", null);
            _messageCount.setShortDescription("The number of messages in the mailbox.");
            
            PropertyDescriptor _messageDate = new PropertyDescriptor("messageDate", popClass, "getMessageDate", null);
            _messageDate.setShortDescription("The value of the date header of the last retrieved message.");
            
            PropertyDescriptor _messageFrom = new PropertyDescriptor("messageFrom", popClass, "getMessageFrom", null);
            _messageFrom.setShortDescription("The value of the from header of the last retrieved message.");
            
            PropertyDescriptor _messageHeaders = new PropertyDescriptor("messageHeaders", popClass, "getMessageHeaders", null);
            _messageHeaders.setShortDescription("Collection of the message headers as retrieved from the server.");
            
            PropertyDescriptor _messageHeadersString = new PropertyDescriptor("messageHeadersString", popClass, "getMessageHeadersString", null);
            _messageHeadersString.setShortDescription("A string representation of the full headers of the message as retrieved from the server.");
            
            // messageNumber is the only message property with a setter; every other message
            // property here is read-only.
            PropertyDescriptor _messageNumber = new PropertyDescriptor("messageNumber", popClass, "getMessageNumber", "setMessageNumber");
            _messageNumber.setShortDescription("Current (selected) message.");
            
            PropertyDescriptor _messageRecipients = new PropertyDescriptor("messageRecipients", popClass, "getMessageRecipients", null);
            _messageRecipients.setShortDescription("A collection of recipients for the current message.");
            
            _messageRecipients.setHidden(true);

            PropertyDescriptor _messageReplyTo = new PropertyDescriptor("messageReplyTo", popClass, "getMessageReplyTo", null);
            _messageReplyTo.setShortDescription("The value of the Reply-To header of the last retrieved message.");
            
            PropertyDescriptor _messageSize = new PropertyDescriptor("messageSize", popClass, "getMessageSize", null);
            _messageSize.setShortDescription("The size in bytes of the current message.");
            
            PropertyDescriptor _messageSubject = new PropertyDescriptor("messageSubject", popClass, "getMessageSubject", null);
            _messageSubject.setShortDescription("The value of the Subject header of the last retrieved message.");
            
            PropertyDescriptor _messageText = new PropertyDescriptor("messageText", popClass, "getMessageText", null);
            _messageText.setShortDescription("The full text of the message as retrieved from the server.");
            
            PropertyDescriptor _messageTo = new PropertyDescriptor("messageTo", popClass, "getMessageTo", null);
            _messageTo.setShortDescription("The value of the To header of the last retrieved message.");
            
            PropertyDescriptor _messageUID = new PropertyDescriptor("messageUID", popClass, "getMessageUID", null);
            _messageUID.setShortDescription("The unique identifier of the message as specified by the server.");
            
            PropertyDescriptor _password = new PropertyDescriptor("password", popClass, "getPassword", "setPassword");
            _password.setShortDescription("The password for the mailbox user.");
            
            // The SSL names keep their leading capitals. Because the method names are given
            // explicitly, the descriptor does not derive them from the property name.
            PropertyDescriptor _SSLAcceptServerCert = new PropertyDescriptor("SSLAcceptServerCert", popClass, "getSSLAcceptServerCert", "setSSLAcceptServerCert");
            _SSLAcceptServerCert.setShortDescription("Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");
            
            PropertyDescriptor _SSLCert = new PropertyDescriptor("SSLCert", popClass, "getSSLCert", "setSSLCert");
            _SSLCert.setShortDescription("The certificate to be used during SSL negotiation.");
            
            PropertyDescriptor _SSLEnabled = new PropertyDescriptor("SSLEnabled", popClass, "isSSLEnabled", "setSSLEnabled");
            _SSLEnabled.setShortDescription("Whether TLS/SSL is enabled.");
            
            _SSLEnabled.setHidden(true);

            PropertyDescriptor _SSLServerCert = new PropertyDescriptor("SSLServerCert", popClass, "getSSLServerCert", null);
            _SSLServerCert.setShortDescription("The server certificate for the last established connection.");
            
            // SSLStartMode, like authMechanism, gets its own editor class, so tools offer that
            // editor instead of a plain value field.
            PropertyDescriptor _SSLStartMode = new PropertyDescriptor("SSLStartMode", popClass, "getSSLStartMode", "setSSLStartMode");
            _SSLStartMode.setShortDescription("Determines how the bean starts the SSL negotiation.");
            
            _SSLStartMode.setPropertyEditorClass(PopSSLStartModePropertyEditor.class);

            PropertyDescriptor _timeout = new PropertyDescriptor("timeout", popClass, "getTimeout", "setTimeout");
            _timeout.setShortDescription("A timeout for the bean.");
            
            PropertyDescriptor _totalSize = new PropertyDescriptor("totalSize", popClass, "getTotalSize", null);
            _totalSize.setShortDescription("Cumulative size in bytes of messages in the mailbox (including headers).");
            
            PropertyDescriptor _user = new PropertyDescriptor("user", popClass, "getUser", "setUser");
            _user.setShortDescription("The user identifier for the mailbox.");

            // Order is case-insensitive alphabetical by property name, with About and
            // RuntimeLicense appended. Tools may list properties in this order.
            PropertyDescriptor ret[] = {
                    _authMechanism,
                    _command,
                    _connected,
                    _firewall,
                    _idle,
                    _includeHeaders,
                    _lastReply,
                    _localFile,
                    _localHost,
                    _mailPort,
                    _mailServer,
                    _maxLines,
                    _message,
                    _messageCc,
                    _messageCount,
                    _messageDate,
                    _messageFrom,
                    _messageHeaders,
                    _messageHeadersString,
                    _messageNumber,
                    _messageRecipients,
                    _messageReplyTo,
                    _messageSize,
                    _messageSubject,
                    _messageText,
                    _messageTo,
                    _messageUID,
                    _password,
                    _SSLAcceptServerCert,
                    _SSLCert,
                    _SSLEnabled,
                    _SSLServerCert,
                    _SSLStartMode,
                    _timeout,
                    _totalSize,
                    _user,
                    _about,
                    _runtimeLicense
            };

            return ret;
        }
        catch (IntrospectionException e) {
            // The trace is printed and control falls through to the null return. One bad
            // descriptor therefore drops all 38, not just the failing one.
            e.printStackTrace();
        }

        return null;
    }
}
