/*
 * Supplies JavaBeans introspection metadata for the Http bean. A builder tool or the Introspector
 * calls getPropertyDescriptors to learn each property's accessor names, short description, custom
 * editor and whether it is hidden from the ordinary property sheet, and calls getIcon to pick an
 * image. Because the class extends SimpleBeanInfo, every other BeanInfo query gets the default
 * answer, which leaves events and methods to plain reflection. The only state is the beanClass
 * field, so the two methods can be called in any order and any number of times.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class HttpBeanInfo extends SimpleBeanInfo
 {
  /**
   * Class that every descriptor resolves its getter and setter names against. It is an instance
   * field, not static, so each BeanInfo instance holds its own reference.
   */
  Class beanClass = teltetix.Http.class;

  /**
   * Builds 41 new descriptors on every call (pd0 to pd40). Each PropertyDescriptor constructor
   * looks up the named methods on beanClass by reflection, so a single missing or mismatched
   * accessor aborts the whole list through the catch below.
   */
  public PropertyDescriptor[] getPropertyDescriptors()
   {
    try
     {
      // About and RuntimeLicense get only a custom editor and no description. They are created
      // first but placed last in the returned array.
      PropertyDescriptor pd0 = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      pd0.setPropertyEditorClass(teltetix.HttpAboutPropertyEditor.class);
      PropertyDescriptor pd1 = new PropertyDescriptor("RuntimeLicense", beanClass, "getRuntimeLicense", "setRuntimeLicense");
      pd1.setPropertyEditorClass(teltetix.HttpRuntimeLicensePropertyEditor.class);
      PropertyDescriptor pd2 = new PropertyDescriptor("accept", beanClass, "getAccept", "setAccept");
      pd2.setShortDescription("A list of acceptable MIME types for the request.");
      // Boolean properties name an "is" getter explicitly, so the lookup does not depend on the
      // default get/is naming guess.
      PropertyDescriptor pd3 = new PropertyDescriptor("allowHTTPCompression", beanClass, "isAllowHTTPCompression", "setAllowHTTPCompression");
      pd3.setShortDescription("Enables HTTP compression for receiving data.");
      PropertyDescriptor pd4 = new PropertyDescriptor("attachedFile", beanClass, "getAttachedFile", "setAttachedFile");
      pd4.setShortDescription("A file to append to PostData if the POST or PUT methods are used.");
      // A hidden property stays fully introspectable and settable in code; setHidden only keeps it
      // off the default property sheet.
      pd4.setHidden(true);
      PropertyDescriptor pd5 = new PropertyDescriptor("authorization", beanClass, "getAuthorization", "setAuthorization");
      pd5.setShortDescription("The Authorization string to be sent to the server.");
      PropertyDescriptor pd6 = new PropertyDescriptor("authScheme", beanClass, "getAuthScheme", "setAuthScheme");
      pd6.setShortDescription("The authentication scheme to use when server authorization is required.");
      // The tool instantiates this editor class to show and edit the value, instead of the editor
      // it would pick for the property's type.
      pd6.setPropertyEditorClass(teltetix.HttpAuthSchemePropertyEditor.class);
      PropertyDescriptor pd7 = new PropertyDescriptor("connected", beanClass, "isConnected", "setConnected");
      pd7.setShortDescription("Shows whether the bean is connected.");
      pd7.setHidden(true);
      PropertyDescriptor pd8 = new PropertyDescriptor("contentType", beanClass, "getContentType", "setContentType");
      pd8.setShortDescription("Content type for posts and puts.");
      pd8.setHidden(true);
      // A null write method makes the property read-only. The same holds for idle, parsedHeaders,
      // SSLServerCert, statusLine, transferredData and transferredHeaders below.
      PropertyDescriptor pd9 = new PropertyDescriptor("cookies", beanClass, "getCookies", null);
      pd9.setShortDescription("Collection of cookies.");
      pd9.setHidden(true);
      PropertyDescriptor pd10 = new PropertyDescriptor("firewall", beanClass, "getFirewall", "setFirewall");
      pd10.setShortDescription("A set of properties related to firewall access.");
      PropertyDescriptor pd11 = new PropertyDescriptor("followRedirects", beanClass, "getFollowRedirects", "setFollowRedirects");
      pd11.setShortDescription("Determines what happens when the server issues a redirect.");
      pd11.setPropertyEditorClass(teltetix.HttpFollowRedirectsPropertyEditor.class);
      PropertyDescriptor pd12 = new PropertyDescriptor("from", beanClass, "getFrom", "setFrom");
      pd12.setShortDescription("The email address of the HTTP agent (optional).");
      pd12.setHidden(true);
      PropertyDescriptor pd13 = new PropertyDescriptor("HTTPMethod", beanClass, "getHTTPMethod", "setHTTPMethod");
      pd13.setShortDescription("The HTTP method used for the request.");
      pd13.setHidden(true);
      PropertyDescriptor pd14 = new PropertyDescriptor("HTTPVersion", beanClass, "getHTTPVersion", "setHTTPVersion");
      pd14.setShortDescription("The HTTP Version used by the bean.");
      pd14.setHidden(true);
      PropertyDescriptor pd15 = new PropertyDescriptor("idle", beanClass, "isIdle", null);
      pd15.setShortDescription("The current status of the bean.");
      PropertyDescriptor pd16 = new PropertyDescriptor("ifModifiedSince", beanClass, "getIfModifiedSince", "setIfModifiedSince");
      pd16.setShortDescription("A date determining the maximum age of the desired document.");
      pd16.setHidden(true);
      PropertyDescriptor pd17 = new PropertyDescriptor("localFile", beanClass, "getLocalFile", "setLocalFile");
      pd17.setShortDescription("The path to a local file for downloading.  If the file exists, it is overwritten.");
      PropertyDescriptor pd18 = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
      pd18.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
      PropertyDescriptor pd19 = new PropertyDescriptor("otherHeaders", beanClass, "getOtherHeaders", "setOtherHeaders");
      pd19.setShortDescription("Other headers as determined by the user (optional).");
      pd19.setHidden(true);
      PropertyDescriptor pd20 = new PropertyDescriptor("parsedHeaders", beanClass, "getParsedHeaders", null);
      pd20.setShortDescription("Collection of headers returned from the last request.");
      pd20.setHidden(true);
      PropertyDescriptor pd21 = new PropertyDescriptor("password", beanClass, "getPassword", "setPassword");
      pd21.setShortDescription("A password if authentication is to be used.");
      PropertyDescriptor pd22 = new PropertyDescriptor("postData", beanClass, "getPostData", "setPostData");
      pd22.setShortDescription("The data to post with the URL if the POST method is used.");
      pd22.setHidden(true);
      PropertyDescriptor pd23 = new PropertyDescriptor("pragma", beanClass, "getPragma", "setPragma");
      pd23.setShortDescription("A browser/server specific header line (optional).");
      pd23.setHidden(true);
      PropertyDescriptor pd24 = new PropertyDescriptor("proxy", beanClass, "getProxy", "setProxy");
      pd24.setShortDescription("A set of properties related to proxy access.");
      PropertyDescriptor pd25 = new PropertyDescriptor("range", beanClass, "getRange", "setRange");
      pd25.setShortDescription("The byte-range to be sent to the server.");
      PropertyDescriptor pd26 = new PropertyDescriptor("referer", beanClass, "getReferer", "setReferer");
      pd26.setShortDescription("Referer URL/document (optional).");
      pd26.setHidden(true);
      PropertyDescriptor pd27 = new PropertyDescriptor("SSLAcceptServerCert", beanClass, "getSSLAcceptServerCert", "setSSLAcceptServerCert");
      pd27.setShortDescription("Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");
      PropertyDescriptor pd28 = new PropertyDescriptor("SSLCert", beanClass, "getSSLCert", "setSSLCert");
      pd28.setShortDescription("The certificate to be used during SSL negotiation.");
      PropertyDescriptor pd29 = new PropertyDescriptor("SSLServerCert", beanClass, "getSSLServerCert", null);
      pd29.setShortDescription("The server certificate for the last established connection.");
      PropertyDescriptor pd30 = new PropertyDescriptor("statusLine", beanClass, "getStatusLine", null);
      pd30.setShortDescription("The first line of the last server response.");
      pd30.setHidden(true);
      PropertyDescriptor pd31 = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
      pd31.setShortDescription("A timeout for the bean.");
      PropertyDescriptor pd32 = new PropertyDescriptor("transferredData", beanClass, "getTransferredData", null);
      pd32.setShortDescription("The contents of the last response from the server.");
      pd32.setHidden(true);
      PropertyDescriptor pd33 = new PropertyDescriptor("transferredDataLimit", beanClass, "getTransferredDataLimit", "setTransferredDataLimit");
      pd33.setShortDescription("The maximum of data to be transferred.");
      PropertyDescriptor pd34 = new PropertyDescriptor("transferredHeaders", beanClass, "getTransferredHeaders", null);
      pd34.setShortDescription("The full set of headers as received from the server.");
      pd34.setHidden(true);
      PropertyDescriptor pd35 = new PropertyDescriptor("URL", beanClass, "getURL", "setURL");
      pd35.setShortDescription("The URL to fetch.");
      PropertyDescriptor pd36 = new PropertyDescriptor("URLPath", beanClass, "getURLPath", "setURLPath");
      pd36.setShortDescription("The path for the URL.");
      pd36.setHidden(true);
      PropertyDescriptor pd37 = new PropertyDescriptor("URLPort", beanClass, "getURLPort", "setURLPort");
      pd37.setShortDescription("The port for the URL.");
      pd37.setHidden(true);
      PropertyDescriptor pd38 = new PropertyDescriptor("URLScheme", beanClass, "getURLScheme", "setURLScheme");
      pd38.setShortDescription("The scheme for the URL.");
      pd38.setHidden(true);
      PropertyDescriptor pd39 = new PropertyDescriptor("URLServer", beanClass, "getURLServer", "setURLServer");
      pd39.setShortDescription("The server for the URL.");
      pd39.setHidden(true);
      PropertyDescriptor pd40 = new PropertyDescriptor("user", beanClass, "getUser", "setUser");
      pd40.setShortDescription("A user name if authentication is to be used.");

      // Array order is the order tools usually list the properties. pd0 and pd1 are appended after
      // pd40, so the About and RuntimeLicense entries show last.
      PropertyDescriptor[] rv =
        {pd2, pd3, pd4, pd5, pd6, pd7, pd8, pd9, pd10, pd11, pd12, pd13,
        pd14, pd15, pd16, pd17, pd18, pd19, pd20, pd21, pd22, pd23, pd24,
        pd25, pd26, pd27, pd28, pd29, pd30, pd31, pd32, pd33, pd34, pd35,
        pd36, pd37, pd38, pd39, pd40, pd0, pd1};
      return rv;
     }
    catch (IntrospectionException e)
     {
      e.printStackTrace();
      // Returning null tells the Introspector to fall back to reflection for every property, so
      // all descriptions, hidden flags and custom editors are lost together.
      return null;
     }
   }


  /**
   * The mono kinds reuse the colour GIFs from the gif16c and gif32c folders. loadImage resolves
   * each path relative to this class and returns null when the resource is absent. Any other
   * iconKind returns null, which means no icon.
   */
  public Image getIcon(int iconKind)
   {
    switch (iconKind)
     {
      case BeanInfo.ICON_COLOR_16x16:
        return loadImage("img/gif16c/http.gif");
      case BeanInfo.ICON_COLOR_32x32:
        return loadImage("img/gif32c/http.gif");
      case BeanInfo.ICON_MONO_16x16:
        return loadImage("img/gif16c/http.gif");
      case BeanInfo.ICON_MONO_32x32:
        return loadImage("img/gif32c/http.gif");
      default:
        return null;
     }
   }
 }
