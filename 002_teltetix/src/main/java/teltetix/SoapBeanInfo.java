/*
 * Describes the Soap bean to JavaBeans tools by supplying icons for each requested kind and a
 * fixed array of property descriptors. getPropertyDescriptors binds each property name to explicit
 * getter and setter method names on beanClass and attaches a short description. It also hides some
 * properties from ordinary views and plugs in custom editors for About, RuntimeLicense,
 * authScheme, followRedirects and valueFormat. Descriptors built with a null setter name are
 * read-only. If any descriptor fails to build, the whole method returns null instead of a partial
 * list, and introspection then falls back to plain reflection on the bean class.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Extends SimpleBeanInfo, so every BeanInfo query not overridden here returns that class's
 * defaults; only icons and property descriptors are customised.
 */
public class SoapBeanInfo extends SimpleBeanInfo {
  /**
   * Every descriptor below is built against this class, so each named accessor must exist on it
   * with matching types; pointing it elsewhere would make descriptor construction fail.
   */
  Class beanClass = Soap.class;

  /**
   * Maps the four standard BeanInfo icon kinds to image resources; loadImage resolves a path
   * relative to this class and yields null when the resource is absent, so a missing GIF surfaces
   * as a null icon rather than an error.
   */
  public Image getIcon(int iconKind) {
    Image img = null;

    // There is no default branch, so any iconKind other than the four constants leaves img null
    // and the caller gets no icon.
    switch (iconKind) {
      case BeanInfo.ICON_COLOR_16x16:
        // The 16x16 colour image comes from the gif16c folder.
        img = loadImage("img/gif16c/soap.gif");
        break;
      case BeanInfo.ICON_COLOR_32x32:
        // The 32x32 colour image comes from the gif32c folder.
        img = loadImage("img/gif32c/soap.gif");
        break;
      case BeanInfo.ICON_MONO_16x16:
        // The monochrome 16x16 request reuses the colour 16x16 file, so tools asking for mono get
        // a colour image.
        img = loadImage("img/gif16c/soap.gif");
        break;
      case BeanInfo.ICON_MONO_32x32:
        // Likewise the monochrome 32x32 request reuses the colour 32x32 file.
        img = loadImage("img/gif32c/soap.gif");
        break;
    }

    // May be null for an unknown kind or an unfound resource; callers must handle that.
    return img;
  }

  /**
   * Builds all descriptors in one try block, so a single bad accessor name throws
   * IntrospectionException and discards every descriptor already made. With explicit method names
   * the constructor looks the methods up on beanClass; the getter must take no arguments and the
   * setter one argument of the getter's type.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {

      // Information properties.
      PropertyDescriptor about = new PropertyDescriptor("About",
                                                        beanClass,
                                                        "getAbout",
                                                        "setAbout");
      // The About property gets its own editor class, which fills in license details through a
      // soft machine-key check whose failures are swallowed.
      about.setPropertyEditorClass(SoapAboutPropertyEditor.class);

      // RuntimeLicense is read and written like any other property, but its displayed text comes
      // from the editor set below.
      PropertyDescriptor runtimeLicense = new PropertyDescriptor(
          "RuntimeLicense", beanClass,
          "getRuntimeLicense", "setRuntimeLicense");
      // This editor recomputes the value from a machine-key check each time its text is requested,
      // before showing it.
      runtimeLicense.
          setPropertyEditorClass(SoapRuntimeLicensePropertyEditor.class);

      // Bean properties.
      PropertyDescriptor accept = new PropertyDescriptor("accept", beanClass,
          "getAccept", "setAccept");
      // Short descriptions are what builders show as tooltips or help text; they have no effect on
      // behaviour.
      accept.setShortDescription(
          "A list of acceptable MIME types for the request.");

      // Property names are used exactly as written, with the case that appears in the accessor
      // names, so renaming one here without the accessors breaks lookup.
      PropertyDescriptor actionURI = new PropertyDescriptor("actionURI", beanClass,
          "getActionURI", "setActionURI");
      actionURI.setShortDescription(
          "The value of the SOAP-Action header.");

      PropertyDescriptor authorization = new PropertyDescriptor("authorization",
          beanClass, "getAuthorization", "setAuthorization");
      authorization.setShortDescription(
          "The Authorization string to be sent to the server.");

      PropertyDescriptor authScheme = new PropertyDescriptor("authScheme",
          beanClass, "getAuthScheme", "setAuthScheme");
      authScheme.setShortDescription(
          "The authentication scheme to use when server authorization is required.");
      // authScheme uses a custom editor, so builders offer that editor's choices rather than a
      // plain text or number field.
      authScheme.setPropertyEditorClass(SoapAuthSchemePropertyEditor.class);

      // The read method is isConnected, not getConnected; because the name is given explicitly it
      // must match the bean method exactly.
      PropertyDescriptor connected = new PropertyDescriptor("connected", beanClass,
          "isConnected", "setConnected");
      connected.setShortDescription(
          "Shows whether the bean is connected.");
      // Hidden properties stay in the returned array and remain accessible by code; tools just
      // leave them out of ordinary property sheets.
      connected.setHidden(true);

      PropertyDescriptor contentType = new PropertyDescriptor("contentType",
          beanClass, "getContentType", "setContentType");
      contentType.setShortDescription(
          "Content type for SOAP request data.");
      contentType.setHidden(true);

      // A null write method name makes cookies read-only, so no setter is looked up and editors
      // cannot change it.
      PropertyDescriptor cookies = new PropertyDescriptor("cookies", beanClass,
          "getCookies", null);
      cookies.setShortDescription("Collection of cookies.");
      cookies.setHidden(true);

      // faultActor, faultCode and faultString are all read-only; they report values the bean
      // obtains rather than settings the user supplies.
      PropertyDescriptor faultActor = new PropertyDescriptor("faultActor", beanClass,
          "getFaultActor", null);
      faultActor.setShortDescription(
          "Actor of any faults returned by the SOAP server.");

      PropertyDescriptor faultCode = new PropertyDescriptor("faultCode", beanClass,
          "getFaultCode", null);
      faultCode.setShortDescription(
          "Code of any faults returned by the SOAP server.");

      PropertyDescriptor faultString = new PropertyDescriptor("faultString",
          beanClass, "getFaultString", null);
      faultString.setShortDescription(
          "Textual description of any faults returned by the SOAP server.");

      PropertyDescriptor firewall = new PropertyDescriptor("firewall", beanClass,
          "getFirewall", "setFirewall");
      firewall.setShortDescription(
          "A set of properties related to firewall access.");

      PropertyDescriptor followRedirects = new PropertyDescriptor("followRedirects",
          beanClass, "getFollowRedirects", "setFollowRedirects");
      followRedirects.setShortDescription(
          "Determines what happens when the server issues a redirect.");
      // followRedirects has a dedicated editor class, the same pattern as authScheme and
      // valueFormat.
      followRedirects.setPropertyEditorClass(SoapFollowRedirectsPropertyEditor.class);

      // idle is read-only and uses an is-prefixed getter with no setter.
      PropertyDescriptor idle = new PropertyDescriptor("idle", beanClass, "isIdle", null);
      idle.setShortDescription(
          "The current status of the bean.");

      PropertyDescriptor ifModifiedSince = new PropertyDescriptor("ifModifiedSince",
          beanClass, "getIfModifiedSince", "setIfModifiedSince");
      ifModifiedSince.setShortDescription(
          "A date determining the maximum age of the desired document.");
      // ifModifiedSince is writable but hidden, so it can be set only in code, not in a default
      // property sheet.
      ifModifiedSince.setHidden(true);

      PropertyDescriptor localFile = new PropertyDescriptor("localFile", beanClass,
          "getLocalFile", "setLocalFile");
      localFile.setShortDescription(
          "The path to a local file for downloading.  If the file exists, it is overwritten.");

      PropertyDescriptor localHost = new PropertyDescriptor("localHost", beanClass,
          "getLocalHost", "setLocalHost");
      localHost.setShortDescription(
          "The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");

      PropertyDescriptor method = new PropertyDescriptor("method", beanClass, "getMethod", "setMethod");
      method.setShortDescription(
          "The remote Method .");

      PropertyDescriptor methodURI = new PropertyDescriptor("methodURI", beanClass,
          "getMethodURI", "setMethodURI");
      methodURI.setShortDescription(
          "The URI corresponding to the SOAP Method .");

      PropertyDescriptor namespaces = new PropertyDescriptor("namespaces", beanClass,
          "getNamespaces", null);
      namespaces.setShortDescription(
          "A collection of namespaces in the current stack.");
      namespaces.setHidden(true);

      PropertyDescriptor otherHeaders = new PropertyDescriptor("otherHeaders", beanClass,
          "getOtherHeaders", "setOtherHeaders");
      otherHeaders.setShortDescription(
          "Other headers as determined by the user (optional).");
      otherHeaders.setHidden(true);

      // params is read-only as a property; only the getter is declared, and the descriptor offers
      // no way to replace the collection itself.
      PropertyDescriptor params = new PropertyDescriptor("params", beanClass, "getParams", null);
      params.setShortDescription(
          "A collection of parameters for the SOAP Method .");
      params.setHidden(true);

      PropertyDescriptor parsedHeaders = new PropertyDescriptor("parsedHeaders", beanClass,
          "getParsedHeaders", null);
      parsedHeaders.setShortDescription(
          "Collection of headers returned from the last request.");
      parsedHeaders.setHidden(true);

      // password is an ordinary visible, writable property with no custom editor, so tools show
      // its value like any other text.
      PropertyDescriptor password = new PropertyDescriptor(
          "password", beanClass, "getPassword", "setPassword");
      password.setShortDescription(
          "A password if authentication is to be used.");

      PropertyDescriptor pragma = new PropertyDescriptor(
          "pragma", beanClass, "getPragma", "setPragma");
      pragma.setShortDescription(
          "A browser/server specific header line (optional).");
      pragma.setHidden(true);

      PropertyDescriptor proxy = new PropertyDescriptor(
          "proxy", beanClass, "getProxy", "setProxy");
      proxy.setShortDescription(
          "A set of properties related to proxy access.");

      PropertyDescriptor referer = new PropertyDescriptor(
          "referer", beanClass, "getReferer", "setReferer");
      referer.setShortDescription(
          "Referer URL/document (optional).");
      referer.setHidden(true);

      // returnValue is read-only here; the getter is its only accessor.
      PropertyDescriptor returnValue = new PropertyDescriptor(
          "returnValue", beanClass, "getReturnValue", null);
      returnValue.setShortDescription(
          "Value returned by the SOAP Method .");

      // SOAPEncoding keeps its leading capitals in both the property name and accessor names.
      PropertyDescriptor SOAPEncoding = new PropertyDescriptor(
          "SOAPEncoding", beanClass, "getSOAPEncoding", "setSOAPEncoding");
      SOAPEncoding.setShortDescription(
          "The type of SOAP Encoding used for SOAP requests.");

      PropertyDescriptor SOAPHeader = new PropertyDescriptor(
          "SOAPHeader", beanClass, "getSOAPHeader", "setSOAPHeader");
      SOAPHeader.setShortDescription(
          "Contents of the optional SOAP header sent to the server.");
      SOAPHeader.setHidden(true);

      // SOAPPacket is writable yet hidden; its accessors are still checked when the descriptor is
      // built.
      PropertyDescriptor SOAPPacket = new PropertyDescriptor(
          "SOAPPacket", beanClass, "getSOAPPacket", "setSOAPPacket");
      SOAPPacket.setShortDescription(
          "Full contents of the SOAP packet.");
      SOAPPacket.setHidden(true);

      PropertyDescriptor SSLAcceptServerCert = new PropertyDescriptor(
          "SSLAcceptServerCert", beanClass, "getSSLAcceptServerCert", "setSSLAcceptServerCert");
      SSLAcceptServerCert.setShortDescription(
          "Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");

      PropertyDescriptor SSLCert = new PropertyDescriptor(
          "SSLCert", beanClass, "getSSLCert", "setSSLCert");
      SSLCert.setShortDescription(
          "The certificate to be used during SSL negotiation.");

      // SSLServerCert is read-only, while SSLCert and SSLAcceptServerCert above are writable.
      PropertyDescriptor SSLServerCert = new PropertyDescriptor(
          "SSLServerCert", beanClass, "getSSLServerCert", null);
      SSLServerCert.setShortDescription(
          "The server certificate for the last established connection.");

      PropertyDescriptor statusLine = new PropertyDescriptor(
          "statusLine", beanClass, "getStatusLine", null);
      statusLine.setShortDescription(
          "The first line of the last server response.");
      statusLine.setHidden(true);

      PropertyDescriptor timeout = new PropertyDescriptor(
          "timeout", beanClass, "getTimeout", "setTimeout");
      timeout.setShortDescription(
          "A timeout for the bean.");

      PropertyDescriptor transferredData = new PropertyDescriptor(
          "transferredData", beanClass, "getTransferredData", null);
      transferredData.setShortDescription(
          "The contents of the last response from the server.");
      transferredData.setHidden(true);

      // transferredDataLimit is a visible, writable companion to the hidden read-only
      // transferredData.
      PropertyDescriptor transferredDataLimit = new PropertyDescriptor(
          "transferredDataLimit", beanClass, "getTransferredDataLimit",
          "setTransferredDataLimit");
      transferredDataLimit.setShortDescription(
          "The maximum of data to be transferred.");

      PropertyDescriptor transferredHeaders = new PropertyDescriptor(
          "transferredHeaders", beanClass, "getTransferredHeaders", null);
      transferredHeaders.setShortDescription(
          "The full set of headers as received from the server.");
      transferredHeaders.setHidden(true);

      PropertyDescriptor URL = new PropertyDescriptor(
          "URL", beanClass, "getURL", "setURL");
      URL.setShortDescription(
          "The URL to fetch.");

      PropertyDescriptor user = new PropertyDescriptor(
          "user", beanClass, "getUser", "setUser");
      user.setShortDescription(
          "A user name if authentication is to be used.");

      PropertyDescriptor valueFormat = new PropertyDescriptor(
          "valueFormat", beanClass, "getValueFormat", "setValueFormat");
      valueFormat.setShortDescription(
          "Format of data returned or set.");
      // valueFormat gets its custom editor here.
      valueFormat.setPropertyEditorClass(SoapValueFormatPropertyEditor.class);

      // The X-prefixed properties that follow are read-only except XPath, which the setter below
      // makes writable.
      PropertyDescriptor XAttributes = new PropertyDescriptor(
          "XAttributes", beanClass, "getXAttributes", null);
      XAttributes.setShortDescription(
          "A collection of attributes of the current element.");
      XAttributes.setHidden(true);

      PropertyDescriptor XChildren = new PropertyDescriptor(
          "XChildren", beanClass, "getXChildren", null);
      XChildren.setShortDescription(
          "Collection of child elements of the current element.");
      XChildren.setHidden(true);

      PropertyDescriptor XElement = new PropertyDescriptor(
          "XElement", beanClass, "getXElement", null);
      XElement.setShortDescription(
          "The name of the element pointed to by XPath .");

      PropertyDescriptor XNamespace = new PropertyDescriptor(
          "XNamespace", beanClass, "getXNamespace", null);
      XNamespace.setShortDescription(
          "The namespace of the element pointed to by XPath .");

      PropertyDescriptor XParent = new PropertyDescriptor(
          "XParent", beanClass, "getXParent", null);
      XParent.setShortDescription(
          "The parent of the element pointed to by XPath .");

      // XPath is the only writable member of the X group.
      PropertyDescriptor XPath = new PropertyDescriptor(
          "XPath", beanClass, "getXPath", "setXPath");
      XPath.setShortDescription(
          "A path into the SOAPPacket received by the server.");

      PropertyDescriptor XPrefix = new PropertyDescriptor(
          "XPrefix", beanClass, "getXPrefix", null);
      XPrefix.setShortDescription(
          "The prefix of the element pointed to by XPath .");

      PropertyDescriptor XText = new PropertyDescriptor(
          "XText", beanClass, "getXText", null);
      XText.setShortDescription(
          "The text of the element pointed to by XPath .");


      // Build the list of descriptors

      PropertyDescriptor[] pds = new PropertyDescriptor[] {
                                 accept,
                                 actionURI,
                                 authorization,
                                 authScheme,
                                 connected,
                                 contentType,
                                 cookies,
                                 faultActor,
                                 faultCode,
                                 faultString,
                                 firewall,
                                 followRedirects,
                                 idle,
                                 ifModifiedSince,
                                 localFile,
                                 localHost,
                                 method,
                                 methodURI,
                                 namespaces,
                                 otherHeaders,
                                 params,
                                 parsedHeaders,
                                 password,
                                 pragma,
                                 proxy,
                                 referer,
                                 returnValue,
                                 SOAPEncoding,
                                 SOAPHeader,
                                 SOAPPacket,
                                 SSLAcceptServerCert,
                                 SSLCert,
                                 SSLServerCert,
                                 statusLine,
                                 timeout,
                                 transferredData,
                                 transferredDataLimit,
                                 transferredHeaders,
                                 URL,
                                 user,
                                 valueFormat,
                                 XAttributes,
                                 XChildren,
                                 XElement,
                                 XNamespace,
                                 XParent,
                                 XPath,
                                 XPrefix,
                                 XText,
                                 about,
                                 runtimeLicense,
      };

      // The array lists the bean properties in declaration order and puts About and RuntimeLicense
      // last; tools that keep array order show them in that sequence.
      return pds;
    }
    catch (IntrospectionException ex) {
      // The exception is only printed, so a bad accessor name shows up on standard error, not as a
      // thrown error.
      ex.printStackTrace();
      // Returning null from a BeanInfo descriptor method tells the Introspector to derive
      // properties by reflection, so names, descriptions, hidden flags and custom editors from
      // this method are all lost.
      return null;
    }
  }

}
