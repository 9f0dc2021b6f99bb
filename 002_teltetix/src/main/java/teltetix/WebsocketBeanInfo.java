/*
 * Supplies JavaBeans introspection metadata for the Websocket bean, so builder tools and
 * java.beans.Introspector see its icons and a chosen property list rather than only what
 * reflection finds. getIcon maps an icon kind to a GIF resource loaded relative to this class.
 * getPropertyDescriptors builds one descriptor per property against beanClass, attaching tool-tip
 * text, custom editors and hidden flags. The two methods share no state beyond that field and can
 * be called in any order.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The beaninfo class for the <i>WebSocket</i> bean.
 */
public class WebsocketBeanInfo extends SimpleBeanInfo{
  /**
   * The class every descriptor resolves its accessor names against; each getter or setter name
   * given below must exist on it, or the descriptor constructor throws IntrospectionException.
   */
  Class beanClass = Websocket.class;

  /** Get Icon. */
  public Image getIcon(int iconKind) {
    // The mono kinds reuse the colour GIFs from the same folders, so a 16x16 request of either
    // kind yields img/gif16c/websocket.gif and a 32x32 request of either kind yields
    // img/gif32c/websocket.gif.
    switch (iconKind) 
    {
      case BeanInfo.ICON_COLOR_16x16: {
        // loadImage resolves the path as a resource relative to this class and yields null when it
        // cannot be found, so a missing file also ends as no icon.
        return loadImage("img/gif16c/websocket.gif");
      }

      case BeanInfo.ICON_COLOR_32x32: {
        return loadImage("img/gif32c/websocket.gif");
      }

      case BeanInfo.ICON_MONO_16x16: {
        return loadImage("img/gif16c/websocket.gif");
      }

      case BeanInfo.ICON_MONO_32x32: {
        return loadImage("img/gif32c/websocket.gif");
      }
    }
    // Any other icon kind has no image; null is how BeanInfo signals that no icon is available.
    return null;
  }

  /** get property descriptors. */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
    // About and RuntimeLicense are built first but placed last in the array; their custom editors
    // replace the default text editor in property sheets.
    PropertyDescriptor _about = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
    _about.setPropertyEditorClass(WebsocketAboutPropertyEditor.class);
    PropertyDescriptor _runtimeLicense = new PropertyDescriptor("RuntimeLicense", beanClass, "getRuntimeLicense", "setRuntimeLicense");
    _runtimeLicense.setPropertyEditorClass(WebsocketRuntimeLicensePropertyEditor.class);
    // A hidden flag keeps a property out of design-time property sheets while it stays reachable
    // from code; here it marks runtime state such as connected or bytesSent and per-request values
    // such as origin.
    PropertyDescriptor _acceptData = new PropertyDescriptor("acceptData", beanClass, "isAcceptData", "setAcceptData");
    _acceptData.setShortDescription("Enables or disables data reception (the DataIn event).");
    _acceptData.setHidden(true);
    PropertyDescriptor _authorization = new PropertyDescriptor("authorization", beanClass, "getAuthorization", "setAuthorization");
    _authorization.setShortDescription("The Authorization string to be sent to the server.");
    PropertyDescriptor _authScheme = new PropertyDescriptor("authScheme", beanClass, "getAuthScheme", "setAuthScheme");
    _authScheme.setShortDescription("The authentication scheme to use when server authorization is required.");
    _authScheme.setPropertyEditorClass(WebsocketAuthSchemePropertyEditor.class);
    // A null write-method name makes the property read-only; bytesSent, cookies, parsedHeaders,
    // readyToSend, SSLServerCert and transferredHeaders are read-only this way.
    PropertyDescriptor _bytesSent = new PropertyDescriptor("bytesSent", beanClass, "getBytesSent", null);
    _bytesSent.setShortDescription("The number of bytes actually sent after an assignment to DataToSend .");
    _bytesSent.setHidden(true);
    PropertyDescriptor _connected = new PropertyDescriptor("connected", beanClass, "isConnected", "setConnected");
    _connected.setShortDescription("Shows whether the bean is connected.");
    _connected.setHidden(true);
    PropertyDescriptor _cookies = new PropertyDescriptor("cookies", beanClass, "getCookies", null);
    _cookies.setShortDescription("Collection of cookies.");
    _cookies.setHidden(true);
    PropertyDescriptor _dataFormat = new PropertyDescriptor("dataFormat", beanClass, "getDataFormat", "setDataFormat");
    _dataFormat.setShortDescription("The format of the data being sent.");
    _dataFormat.setPropertyEditorClass(WebsocketDataFormatPropertyEditor.class);
    // dataToSend is the only write-only property: its read-method name is null, so tools can
    // assign it but never read it back.
    PropertyDescriptor _dataToSend = new PropertyDescriptor("dataToSend", beanClass, null, "setDataToSend");
    _dataToSend.setShortDescription("A string of data to be sent to the remote host.");
    _dataToSend.setHidden(true);
    PropertyDescriptor _firewall = new PropertyDescriptor("firewall", beanClass, "getFirewall", "setFirewall");
    _firewall.setShortDescription("A set of properties related to firewall access.");
    PropertyDescriptor _followRedirects = new PropertyDescriptor("followRedirects", beanClass, "getFollowRedirects", "setFollowRedirects");
    _followRedirects.setShortDescription("Determines what happens when the server issues a redirect.");
    _followRedirects.setPropertyEditorClass(WebsocketFollowRedirectsPropertyEditor.class);
    PropertyDescriptor _localHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
    _localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
    PropertyDescriptor _localPort = new PropertyDescriptor("localPort", beanClass, "getLocalPort", "setLocalPort");
    _localPort.setShortDescription("The TCP port in the local host where the bean binds.");
    PropertyDescriptor _origin = new PropertyDescriptor("origin", beanClass, "getOrigin", "setOrigin");
    _origin.setShortDescription("The Origin header field value.");
    _origin.setHidden(true);
    PropertyDescriptor _otherHeaders = new PropertyDescriptor("otherHeaders", beanClass, "getOtherHeaders", "setOtherHeaders");
    _otherHeaders.setShortDescription("Other headers as determined by the user (optional).");
    _otherHeaders.setHidden(true);
    PropertyDescriptor _parsedHeaders = new PropertyDescriptor("parsedHeaders", beanClass, "getParsedHeaders", null);
    _parsedHeaders.setShortDescription("Collection of headers returned from the last request.");
    _parsedHeaders.setHidden(true);
    PropertyDescriptor _password = new PropertyDescriptor("password", beanClass, "getPassword", "setPassword");
    _password.setShortDescription("A password if authentication is to be used.");
    PropertyDescriptor _proxy = new PropertyDescriptor("proxy", beanClass, "getProxy", "setProxy");
    _proxy.setShortDescription("A set of properties related to proxy access.");
    PropertyDescriptor _readyToSend = new PropertyDescriptor("readyToSend", beanClass, "isReadyToSend", null);
    _readyToSend.setShortDescription("Indicates whether the bean is ready to send data.");
    _readyToSend.setHidden(true);
    PropertyDescriptor _SSLAcceptServerCert = new PropertyDescriptor("SSLAcceptServerCert", beanClass, "getSSLAcceptServerCert", "setSSLAcceptServerCert");
    _SSLAcceptServerCert.setShortDescription("Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");
    PropertyDescriptor _SSLCert = new PropertyDescriptor("SSLCert", beanClass, "getSSLCert", "setSSLCert");
    _SSLCert.setShortDescription("The certificate to be used during SSL negotiation.");
    PropertyDescriptor _SSLServerCert = new PropertyDescriptor("SSLServerCert", beanClass, "getSSLServerCert", null);
    _SSLServerCert.setShortDescription("The server certificate for the last established connection.");
    PropertyDescriptor _subProtocols = new PropertyDescriptor("subProtocols", beanClass, "getSubProtocols", "setSubProtocols");
    _subProtocols.setShortDescription("Optional subprotocols supported by the client.");
    _subProtocols.setHidden(true);
    PropertyDescriptor _timeout = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
    _timeout.setShortDescription("A timeout for the bean.");
    PropertyDescriptor _transferredHeaders = new PropertyDescriptor("transferredHeaders", beanClass, "getTransferredHeaders", null);
    _transferredHeaders.setShortDescription("The full set of headers as received from the server.");
    _transferredHeaders.setHidden(true);
    PropertyDescriptor _user = new PropertyDescriptor("user", beanClass, "getUser", "setUser");
    _user.setShortDescription("A user name if authentication is to be used.");

    // Tools receive the properties in this array order: 27 descriptors, the 25 bean properties
    // followed by About and RuntimeLicense.
    PropertyDescriptor[] pds = new PropertyDescriptor[]{
        _acceptData, 
        _authorization, 
        _authScheme, 
        _bytesSent, 
        _connected, 
        _cookies, 
        _dataFormat, 
        _dataToSend, 
        _firewall, 
        _followRedirects, 
        _localHost, 
        _localPort, 
        _origin, 
        _otherHeaders, 
        _parsedHeaders, 
        _password, 
        _proxy, 
        _readyToSend, 
        _SSLAcceptServerCert, 
        _SSLCert, 
        _SSLServerCert, 
        _subProtocols, 
        _timeout, 
        _transferredHeaders, 
        _user, 
        _about, 
        _runtimeLicense
    };
    return pds;
    }
    catch (IntrospectionException ex) {
      // If any accessor name fails to resolve, the whole list is abandoned; returning null tells
      // the Introspector to fall back to plain reflection over Websocket, so the descriptions,
      // editors and hidden flags are all lost.
      ex.printStackTrace();
      return null;
    }
	}
}
