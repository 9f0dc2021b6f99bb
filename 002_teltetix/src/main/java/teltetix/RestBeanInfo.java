/*
 * Describes the Rest bean to JavaBeans tools such as visual builders. getIcon picks an image by
 * the requested icon kind. getPropertyDescriptors builds 45 property descriptors, each bound by
 * method name to a getter on Rest and, where the property is writable, to a setter. Descriptors
 * may carry a one-line description, may be marked hidden so property sheets leave them out, and
 * may name a custom editor class. No state is kept besides the class reference the descriptors are
 * resolved against.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean information for the Rest component.
 */
public class RestBeanInfo extends SimpleBeanInfo {
    /**
     * Class on which each descriptor below looks up its getter and setter by name; a misspelled or
     * missing method name only shows up when the descriptors are built, as an
     * IntrospectionException.
     */
    Class restClass = Rest.class;
    /**
     * SimpleBeanInfo.loadImage resolves each path as a resource relative to this class and yields
     * null when the resource cannot be found, so a missing GIF gives no icon rather than an error.
     */
    public Image getIcon(int iconType) {
      switch (iconType) {
        case BeanInfo.ICON_COLOR_16x16:
          return loadImage("img/gif16c/rest.gif");
        case BeanInfo.ICON_COLOR_32x32:
          return loadImage("img/gif32c/rest.gif");
        // The monochrome kinds reuse the colour images: the 16x16 mono request gets the gif16c
        // file and the 32x32 mono request the gif32c file.
        case BeanInfo.ICON_MONO_16x16:
          return loadImage("img/gif16c/rest.gif");
        case BeanInfo.ICON_MONO_32x32:
          return loadImage("img/gif32c/rest.gif");
      }
      // Any other icon kind falls through the switch; null tells the tool this bean offers no icon
      // of that kind.
      return null;
    }
    /**
     * This PropertyDescriptor constructor checks that the named read and write methods exist on
     * Rest, so one missing or renamed accessor aborts the whole list through the catch below.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
      try {
      // About and RuntimeLicense get custom editors instead of a short description; their
      // descriptors are created first but placed last in the returned array.
      PropertyDescriptor p0 = new PropertyDescriptor("About", restClass, "getAbout", "setAbout");
      p0.setPropertyEditorClass(RestAboutPropertyEditor.class);
      PropertyDescriptor p1 = new PropertyDescriptor("RuntimeLicense", restClass, "getRuntimeLicense", "setRuntimeLicense");
      p1.setPropertyEditorClass(RestRuntimeLicensePropertyEditor.class);
      PropertyDescriptor p2 = new PropertyDescriptor("accept", restClass, "getAccept", "setAccept");
      p2.setShortDescription("A list of acceptable MIME types for the request.");
      PropertyDescriptor p3 = new PropertyDescriptor("authorization", restClass, "getAuthorization", "setAuthorization");
      p3.setShortDescription("The Authorization string to be sent to the server.");
      PropertyDescriptor p4 = new PropertyDescriptor("authScheme", restClass, "getAuthScheme", "setAuthScheme");
      p4.setShortDescription("The authentication scheme to use when server authorization is required.");
      // Naming an editor class here replaces the editor a tool would otherwise pick from the
      // property's type; followRedirects does the same below.
      p4.setPropertyEditorClass(RestAuthSchemePropertyEditor.class);
      // Boolean properties are read through an is-prefixed getter, so the getter name must be
      // given explicitly as isBuildDOM rather than left to the default get-prefix lookup.
      PropertyDescriptor p5 = new PropertyDescriptor("buildDOM", restClass, "isBuildDOM", "setBuildDOM");
      p5.setShortDescription("When True, an internal object model of the XML document is created.");
      PropertyDescriptor p6 = new PropertyDescriptor("connected", restClass, "isConnected", "setConnected");
      p6.setShortDescription("Shows whether the bean is connected.");
      // Hidden descriptors stay usable from code but are meant to be left out of a builder's
      // property sheet; connected is the first of sixteen such properties.
      p6.setHidden(true);
      PropertyDescriptor p7 = new PropertyDescriptor("contentType", restClass, "getContentType", "setContentType");
      p7.setShortDescription("Content type for posts and puts.");
      p7.setHidden(true);
      // A null write-method name makes the property read-only; cookies and the other descriptors
      // built this way expose only a getter.
      PropertyDescriptor p8 = new PropertyDescriptor("cookies", restClass, "getCookies", null);
      p8.setShortDescription("Collection of cookies.");
      p8.setHidden(true);
      PropertyDescriptor p9 = new PropertyDescriptor("firewall", restClass, "getFirewall", "setFirewall");
      p9.setShortDescription("A set of properties related to firewall access.");
      PropertyDescriptor p10 = new PropertyDescriptor("followRedirects", restClass, "getFollowRedirects", "setFollowRedirects");
      p10.setShortDescription("Determines what happens when the server issues a redirect.");
      p10.setPropertyEditorClass(RestFollowRedirectsPropertyEditor.class);
      PropertyDescriptor p11 = new PropertyDescriptor("from", restClass, "getFrom", "setFrom");
      p11.setShortDescription("The email address of the HTTP agent (optional).");
      p11.setHidden(true);
      PropertyDescriptor p12 = new PropertyDescriptor("HTTPMethod", restClass, "getHTTPMethod", "setHTTPMethod");
      p12.setShortDescription("The HTTP method used for the request.");
      p12.setHidden(true);
      // idle is read-only yet left visible, like SSLServerCert and several of the X-prefixed
      // element properties further down.
      PropertyDescriptor p13 = new PropertyDescriptor("idle", restClass, "isIdle", null);
      p13.setShortDescription("The current status of the bean.");
      PropertyDescriptor p14 = new PropertyDescriptor("ifModifiedSince", restClass, "getIfModifiedSince", "setIfModifiedSince");
      p14.setShortDescription("A date determining the maximum age of the desired document.");
      p14.setHidden(true);
      PropertyDescriptor p15 = new PropertyDescriptor("localFile", restClass, "getLocalFile", "setLocalFile");
      p15.setShortDescription("The path to a local file for downloading.  If the file exists, it is overwritten.");
      PropertyDescriptor p16 = new PropertyDescriptor("localHost", restClass, "getLocalHost", "setLocalHost");
      p16.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
      PropertyDescriptor p17 = new PropertyDescriptor("namespaces", restClass, "getNamespaces", null);
      p17.setShortDescription("A collection of namespaces in the current stack.");
      p17.setHidden(true);
      PropertyDescriptor p18 = new PropertyDescriptor("otherHeaders", restClass, "getOtherHeaders", "setOtherHeaders");
      p18.setShortDescription("Other headers as determined by the user (optional).");
      p18.setHidden(true);
      PropertyDescriptor p19 = new PropertyDescriptor("parsedHeaders", restClass, "getParsedHeaders", null);
      p19.setShortDescription("Collection of headers returned from the last request.");
      p19.setHidden(true);
      PropertyDescriptor p20 = new PropertyDescriptor("password", restClass, "getPassword", "setPassword");
      p20.setShortDescription("A password if authentication is to be used.");
      PropertyDescriptor p21 = new PropertyDescriptor("postData", restClass, "getPostData", "setPostData");
      p21.setShortDescription("The data to post with the URL if the POST method is used.");
      p21.setHidden(true);
      PropertyDescriptor p22 = new PropertyDescriptor("proxy", restClass, "getProxy", "setProxy");
      p22.setShortDescription("A set of properties related to proxy access.");
      PropertyDescriptor p23 = new PropertyDescriptor("referer", restClass, "getReferer", "setReferer");
      p23.setShortDescription("Referer URL/document (optional).");
      p23.setHidden(true);
      PropertyDescriptor p24 = new PropertyDescriptor("SSLAcceptServerCert", restClass, "getSSLAcceptServerCert", "setSSLAcceptServerCert");
      p24.setShortDescription("Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");
      PropertyDescriptor p25 = new PropertyDescriptor("SSLCert", restClass, "getSSLCert", "setSSLCert");
      p25.setShortDescription("The certificate to be used during SSL negotiation.");
      PropertyDescriptor p26 = new PropertyDescriptor("SSLServerCert", restClass, "getSSLServerCert", null);
      p26.setShortDescription("The server certificate for the last established connection.");
      PropertyDescriptor p27 = new PropertyDescriptor("statusLine", restClass, "getStatusLine", null);
      p27.setShortDescription("The first line of the last server response.");
      p27.setHidden(true);
      PropertyDescriptor p28 = new PropertyDescriptor("timeout", restClass, "getTimeout", "setTimeout");
      p28.setShortDescription("A timeout for the bean.");
      PropertyDescriptor p29 = new PropertyDescriptor("transferredData", restClass, "getTransferredData", null);
      p29.setShortDescription("The contents of the last response from the server.");
      p29.setHidden(true);
      PropertyDescriptor p30 = new PropertyDescriptor("transferredDataLimit", restClass, "getTransferredDataLimit", "setTransferredDataLimit");
      p30.setShortDescription("The maximum of bytes of data to be transferred.");
      PropertyDescriptor p31 = new PropertyDescriptor("transferredHeaders", restClass, "getTransferredHeaders", null);
      p31.setShortDescription("The full set of headers as received from the server.");
      p31.setHidden(true);
      PropertyDescriptor p32 = new PropertyDescriptor("URL", restClass, "getURL", "setURL");
      p32.setShortDescription("The URL to which information is posted.");
      PropertyDescriptor p33 = new PropertyDescriptor("user", restClass, "getUser", "setUser");
      p33.setShortDescription("A user name if authentication is to be used.");
      PropertyDescriptor p34 = new PropertyDescriptor("validate", restClass, "isValidate", "setValidate");
      p34.setShortDescription("When True, the parser checks that the document consists of well-formed XML.");
      // Among the X-prefixed read-only properties, XAttributes and XChildren are hidden while
      // XElement, XNamespace, XParent, XPrefix, XSubTree and XText stay visible.
      PropertyDescriptor p35 = new PropertyDescriptor("XAttributes", restClass, "getXAttributes", null);
      p35.setShortDescription("A collection of attributes of the current element.");
      p35.setHidden(true);
      PropertyDescriptor p36 = new PropertyDescriptor("XChildren", restClass, "getXChildren", null);
      p36.setShortDescription("Collection of child elements of the current element.");
      p36.setHidden(true);
      PropertyDescriptor p37 = new PropertyDescriptor("XElement", restClass, "getXElement", null);
      p37.setShortDescription("The name of the current element.");
      // XErrorPath and XPath are the only X-prefixed properties given a setter.
      PropertyDescriptor p38 = new PropertyDescriptor("XErrorPath", restClass, "getXErrorPath", "setXErrorPath");
      p38.setShortDescription("An XPath to check the server response for errors.");
      PropertyDescriptor p39 = new PropertyDescriptor("XNamespace", restClass, "getXNamespace", null);
      p39.setShortDescription("The namespace of the current element.");
      PropertyDescriptor p40 = new PropertyDescriptor("XParent", restClass, "getXParent", null);
      p40.setShortDescription("The parent of the current element.");
      PropertyDescriptor p41 = new PropertyDescriptor("XPath", restClass, "getXPath", "setXPath");
      p41.setShortDescription("Provides a way to point to a specific element in the response.");
      PropertyDescriptor p42 = new PropertyDescriptor("XPrefix", restClass, "getXPrefix", null);
      p42.setShortDescription("The prefix of the current element.");
      PropertyDescriptor p43 = new PropertyDescriptor("XSubTree", restClass, "getXSubTree", null);
      p43.setShortDescription("A snapshot of the current element in the document.");
      PropertyDescriptor p44 = new PropertyDescriptor("XText", restClass, "getXText", null);
      p44.setShortDescription("The text of the current element.");
      // p2 through p44 come first and p0 and p1 last, so tools that keep the array order show
      // About and RuntimeLicense at the end of the list.
      return new PropertyDescriptor[] {p2,p3,p4,p5,p6,p7,p8,p9,p10,p11,p12,p13,p14,p15,p16,p17,p18,p19,p20,p21,p22,p23,p24,p25,p26,p27,p28,p29,p30,p31,p32,p33,p34,p35,p36,p37,p38,p39,p40,p41,p42,p43,p44,p0,p1};
      }
      catch (IntrospectionException e) {
        // After the stack trace, returning null tells the Introspector to fall back to automatic
        // analysis of Rest instead of using these descriptors.
        e.printStackTrace();
        return null;
      }
    }
}
