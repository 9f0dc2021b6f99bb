/*
 * Describes the Atom bean to JavaBeans introspection and design tools. It supplies an icon for
 * each requested icon type and a fixed array of property descriptors. Each descriptor binds a
 * property name to named accessor methods on Atom and can carry a short description, a hidden flag
 * or a custom property editor. The Introspector calls getIcon and getPropertyDescriptors
 * independently; the two share only the beanClass field, and icon images are loaded as resources
 * relative to this class.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class AtomBeanInfo extends SimpleBeanInfo {
  /**
   * Class on which every accessor name below is looked up by reflection; if Atom lacks a named
   * method with a matching signature, the PropertyDescriptor constructor throws
   * IntrospectionException.
   */
  Class beanClass = teltetix.Atom.class;
  
  @Override
  public Image getIcon(int iconType) {
    // Both mono cases load the same color images as their color counterparts, so there is one file
    // per size. Any other iconType falls through to the null return, which SimpleBeanInfo callers
    // treat as no icon available.
    switch (iconType) {
      case BeanInfo.ICON_COLOR_16x16:
        // loadImage resolves the path as a resource relative to this class and returns null
        // instead of throwing if the image cannot be read.
        return loadImage("img/gif16c/atom.gif");
      case BeanInfo.ICON_COLOR_32x32:
        return loadImage("img/gif32c/atom.gif");
      case BeanInfo.ICON_MONO_16x16:
        return loadImage("img/gif16c/atom.gif");
      case BeanInfo.ICON_MONO_32x32:
        return loadImage("img/gif32c/atom.gif");
    }
    return null;
  }
  
  @Override
  public PropertyDescriptor[] getPropertyDescriptors() {
    // All descriptors are built inside one try, so a single accessor name that fails to resolve
    // discards every descriptor, not just the faulty one.
    try {
      // About and RuntimeLicense are named verbatim, keeping the capital first letter. Each gets a
      // dedicated editor class that a design tool instantiates to show or edit the value.
      PropertyDescriptor about = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      about.setPropertyEditorClass(AtomAboutPropertyEditor.class);
      
      PropertyDescriptor RuntimeLicense = new PropertyDescriptor("RuntimeLicense", beanClass, "getRuntimeLicense", "setRuntimeLicense");
      RuntimeLicense.setPropertyEditorClass(AtomRuntimeLicensePropertyEditor.class);
      
      PropertyDescriptor accept = new PropertyDescriptor("accept", beanClass, "getAccept", "setAccept");
      // Short descriptions are informational text for tools and do not change how the property is
      // read or written.
      accept.setShortDescription("A list of acceptable MIME types for the request.");
      
      PropertyDescriptor atomData = new PropertyDescriptor("atomData", beanClass, "getAtomData", "setAtomData");
      atomData.setShortDescription("The complete content of the Atom resource.");
      // Hidden marks a property as meant for tool use only, so property sheets that honor the flag
      // leave it out of the normal view while code can still read and write it.
      atomData.setHidden(true);
      
      PropertyDescriptor authorization = new PropertyDescriptor("authorization", beanClass, "getAuthorization", "setAuthorization");
      authorization.setShortDescription("The Authorization string to be sent to the server.");
      
      PropertyDescriptor authScheme = new PropertyDescriptor("authScheme", beanClass, "getAuthScheme", "setAuthScheme");
      authScheme.setShortDescription("The authentication scheme to use when server authorization is required.");
      authScheme.setPropertyEditorClass(AtomAuthSchemePropertyEditor.class);
      
      PropertyDescriptor channel = new PropertyDescriptor("channel", beanClass, "getChannel", "setChannel");
      channel.setShortDescription("The feed elements of a feed.");
      
      // Boolean properties use an is-prefixed read method; the name given here must match exactly,
      // because no get-prefixed alternative is tried when method names are passed explicitly.
      PropertyDescriptor connected = new PropertyDescriptor("connected", beanClass, "isConnected", "setConnected");
      connected.setShortDescription("Shows whether the bean is connected.");
      connected.setHidden(true);
      
      PropertyDescriptor contentType = new PropertyDescriptor("contentType", beanClass, "getContentType", "setContentType");
      contentType.setShortDescription("Content type for posts and puts.");
      contentType.setHidden(true);
      
      // A null write method name makes the descriptor read-only. cookies, entries, idle,
      // namespaces, parsedHeaders, SSLServerCert, transferredData and transferredHeaders are built
      // this way, so tools offer no setter for them.
      PropertyDescriptor cookies = new PropertyDescriptor("cookies", beanClass, "getCookies", null);
      cookies.setShortDescription("Collection of cookies.");
      cookies.setHidden(true);
      
      PropertyDescriptor entries = new PropertyDescriptor("entries", beanClass, "getEntries", null);
      entries.setShortDescription("A collection of entries in the current Atom feed.");
      
      PropertyDescriptor firewall = new PropertyDescriptor("firewall", beanClass, "getFirewall", "setFirewall");
      firewall.setShortDescription("A set of properties related to firewall access.");
      
      PropertyDescriptor followRedirects = new PropertyDescriptor("followRedirects", beanClass, "getFollowRedirects", "setFollowRedirects");
      followRedirects.setShortDescription("Determines what happens when the server issues a redirect.");
      // Editor classes are set for authScheme, followRedirects, About and RuntimeLicense. Every
      // other property uses whatever editor the tool finds for its type.
      followRedirects.setPropertyEditorClass(AtomFollowRedirectsPropertyEditor.class);
      
      PropertyDescriptor idle = new PropertyDescriptor("idle", beanClass, "isIdle", null);
      idle.setShortDescription("The current status of the bean.");
      
      PropertyDescriptor ifModifiedSince = new PropertyDescriptor("ifModifiedSince", beanClass, "getIfModifiedSince", "setIfModifiedSince");
      ifModifiedSince.setShortDescription("A date determining the maximum age of the desired document.");
      ifModifiedSince.setHidden(true);
      
      PropertyDescriptor localFile = new PropertyDescriptor("localFile", beanClass, "getLocalFile", "setLocalFile");
      localFile.setShortDescription("The path to a local file for downloading.  If the file exists, it is overwritten.");
      
      PropertyDescriptor localHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
      localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
      
      PropertyDescriptor namespaces = new PropertyDescriptor("namespaces", beanClass, "getNamespaces", null);
      namespaces.setShortDescription("A collection of namespaces in the current namespace stack.");
      namespaces.setHidden(true);
      
      PropertyDescriptor otherHeaders = new PropertyDescriptor("otherHeaders", beanClass, "getOtherHeaders", "setOtherHeaders");
      otherHeaders.setShortDescription("Other headers as determined by the user (optional).");
      otherHeaders.setHidden(true);
      
      PropertyDescriptor parsedHeaders = new PropertyDescriptor("parsedHeaders", beanClass, "getParsedHeaders", null);
      parsedHeaders.setShortDescription("Collection of headers returned from the last request.");
      parsedHeaders.setHidden(true);
      
      PropertyDescriptor password = new PropertyDescriptor("password", beanClass, "getPassword", "setPassword");
      password.setShortDescription("A password if authentication is to be used.");
      
      PropertyDescriptor proxy = new PropertyDescriptor("proxy", beanClass, "getProxy", "setProxy");
      proxy.setShortDescription("A set of properties related to proxy access.");
      
      PropertyDescriptor referer = new PropertyDescriptor("referer", beanClass, "getReferer", "setReferer");
      referer.setShortDescription("Referer URL/document (optional).");
      referer.setHidden(true);
      
      PropertyDescriptor slug = new PropertyDescriptor("slug", beanClass, "getSlug", "setSlug");
      slug.setShortDescription("A header added to the HTTP request.");
      
      PropertyDescriptor SSLAcceptServerCert = new PropertyDescriptor("SSLAcceptServerCert", beanClass, "getSSLAcceptServerCert", "setSSLAcceptServerCert");
      SSLAcceptServerCert.setShortDescription("Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");
      
      PropertyDescriptor SSLCert = new PropertyDescriptor("SSLCert", beanClass, "getSSLCert", "setSSLCert");
      SSLCert.setShortDescription("The certificate to be used during SSL negotiation.");
      
      PropertyDescriptor SSLServerCert = new PropertyDescriptor("SSLServerCert", beanClass, "getSSLServerCert", null);
      SSLServerCert.setShortDescription("The server certificate for the last established connection.");
      
      PropertyDescriptor timeout = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
      timeout.setShortDescription("A timeout for the bean.");
      
      PropertyDescriptor transferredData = new PropertyDescriptor("transferredData", beanClass, "getTransferredData", null);
      transferredData.setShortDescription("The contents of the last response from the server.");
      transferredData.setHidden(true);
      
      PropertyDescriptor transferredDataLimit = new PropertyDescriptor("transferredDataLimit", beanClass, "getTransferredDataLimit", "setTransferredDataLimit");
      transferredDataLimit.setShortDescription("The maximum of bytes of data to be transferred.");
      
      PropertyDescriptor transferredHeaders = new PropertyDescriptor("transferredHeaders", beanClass, "getTransferredHeaders", null);
      transferredHeaders.setShortDescription("The full set of headers as received from the server.");
      transferredHeaders.setHidden(true);
      
      PropertyDescriptor updateEntry = new PropertyDescriptor("updateEntry", beanClass, "getUpdateEntry", "setUpdateEntry");
      updateEntry.setShortDescription("An Atom entry to be updated, deleted or created.");
      
      PropertyDescriptor updateFile = new PropertyDescriptor("updateFile", beanClass, "getUpdateFile", "setUpdateFile");
      updateFile.setShortDescription("A resource to be updated, deleted or created.");
      
      PropertyDescriptor user = new PropertyDescriptor("user", beanClass, "getUser", "setUser");
      user.setShortDescription("A user name if authentication is to be used.");
      
      // The array fixes the order tools receive: alphabetical ignoring case, except About and
      // RuntimeLicense, which are built first but placed last. A descriptor created above but left
      // out of this array would not be reported.
      return new PropertyDescriptor[] {
        accept, atomData, authorization, authScheme, channel, connected, contentType, cookies, entries,
        firewall, followRedirects, idle, ifModifiedSince, localFile, localHost, namespaces, otherHeaders,
        parsedHeaders, password, proxy, referer, slug, SSLAcceptServerCert, SSLCert, SSLServerCert, timeout,
        transferredData, transferredDataLimit, transferredHeaders, updateEntry, updateFile, user, about, RuntimeLicense
      };
    } catch (IntrospectionException iex) {
      // The failure is printed and swallowed. Returning null tells the Introspector to fall back
      // to its own reflection of Atom, so all descriptions, hidden flags and editors set above are
      // lost.
      iex.printStackTrace();
      return null;
    }
  }
}
