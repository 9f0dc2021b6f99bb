/*
 * Supplies JavaBeans design-time metadata for Rss: palette icons and an explicit list of property
 * descriptors with accessor names, short descriptions, hidden flags and custom editor classes.
 * Builder tools reach it through the Introspector, which finds it by the Rss plus BeanInfo naming
 * convention in the same package and then calls getIcon and getPropertyDescriptors. Both methods
 * build their results fresh on each call and keep no state beyond the fixed rssClass reference.
 * One accessor name that Rss lacks makes the whole descriptor set fail, not just that one
 * property.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class RssBeanInfo extends SimpleBeanInfo {

  /**
   * Bean class handed to every PropertyDescriptor below; each getter and setter name is looked up
   * on it, so it must stay Rss or a class with the same methods.
   */
  Class rssClass = Rss.class;

  /**
   * Only the four standard BeanInfo icon kinds get an image: the 16x16 kinds share one file and
   * the 32x32 kinds another, so mono requests get the same GIFs as colour ones.
   * SimpleBeanInfo.loadImage resolves each path as a resource relative to this class and yields
   * null when the resource is absent.
   */
  public Image getIcon(int iconType) {
    switch (iconType) {
      case BeanInfo.ICON_COLOR_16x16:
        return loadImage("img/gif16c/rss.gif");
      case BeanInfo.ICON_COLOR_32x32:
        return loadImage("img/gif32c/rss.gif");
      case BeanInfo.ICON_MONO_16x16:
        return loadImage("img/gif16c/rss.gif");
      case BeanInfo.ICON_MONO_32x32:
        return loadImage("img/gif32c/rss.gif");
    }
    // Any other iconType value reports that the bean has no icon of that kind.
    return null;
  }

  /**
   * Names each getter and setter explicitly instead of relying on naming patterns, so a property's
   * name can keep capitals that pattern matching would drop; for example "About" uses getAbout and
   * setAbout where introspection alone would report about. A null setter name, as for cookies,
   * idle, items, namespaces, parsedHeaders, SSLServerCert, transferredData and transferredHeaders,
   * makes that property read-only.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      PropertyDescriptor about = new PropertyDescriptor("About",
          rssClass, "getAbout", "setAbout");
      // A custom editor class replaces the default text editor for this property in a builder's
      // property sheet; RuntimeLicense, authScheme, followRedirects and RSSVersion get the same
      // treatment below.
      about.setPropertyEditorClass(RssAboutPropertyEditor.class);

      PropertyDescriptor runtimeLicense = new PropertyDescriptor("RuntimeLicense",
          rssClass, "getRuntimeLicense", "setRuntimeLicense");
      runtimeLicense.setPropertyEditorClass(RssRuntimeLicensePropertyEditor.class);

      PropertyDescriptor accept = new PropertyDescriptor("accept",
          rssClass, "getAccept", "setAccept");
      accept.setShortDescription("A list of acceptable MIME types for the request.");

      PropertyDescriptor authorization = new PropertyDescriptor("authorization",
          rssClass, "getAuthorization", "setAuthorization");
      authorization.setShortDescription("The Authorization string to be sent to the server.");

      PropertyDescriptor authScheme = new PropertyDescriptor("authScheme",
          rssClass, "getAuthScheme", "setAuthScheme");
      authScheme.setShortDescription("The authentication scheme to use when server authorization is required.");
      authScheme.setPropertyEditorClass(RssAuthSchemePropertyEditor.class);

      PropertyDescriptor channel = new PropertyDescriptor("channel",
          rssClass, "getChannel", "setChannel");
      channel.setShortDescription("The channel data for the feed.");

      PropertyDescriptor connected = new PropertyDescriptor("connected",
          rssClass, "isConnected", "setConnected");
      connected.setShortDescription("Shows whether the bean is connected.");
      // Hidden properties remain usable from code but are meant to be left out of builder property
      // sheets; connected is both hidden and writable, so it is changed only from code.
      connected.setHidden(true);

      PropertyDescriptor cookies = new PropertyDescriptor("cookies",
          rssClass, "getCookies", null);
      cookies.setShortDescription("Collection of cookies.");
      cookies.setHidden(true);

      PropertyDescriptor firewall = new PropertyDescriptor("firewall",
          rssClass, "getFirewall", "setFirewall");
      firewall.setShortDescription("A set of properties related to firewall access.");

      PropertyDescriptor followRedirects = new PropertyDescriptor("followRedirects",
          rssClass, "getFollowRedirects", "setFollowRedirects");
      followRedirects.setShortDescription("Determines what happens when the server issues a redirect.");
      followRedirects.setPropertyEditorClass(RssFollowRedirectsPropertyEditor.class);

      PropertyDescriptor idle = new PropertyDescriptor("idle",
          rssClass, "isIdle", null);
      idle.setShortDescription("The current status of the bean.");

      PropertyDescriptor ifModifiedSince = new PropertyDescriptor("ifModifiedSince",
          rssClass, "getIfModifiedSince", "setIfModifiedSince");
      ifModifiedSince.setShortDescription("A date determining the maximum age of the desired document.");
      ifModifiedSince.setHidden(true);

      PropertyDescriptor items = new PropertyDescriptor("items",
          rssClass, "getItems", null);
      items.setShortDescription("A collection of items in the current RSS feed.");

      PropertyDescriptor localFile = new PropertyDescriptor("localFile",
          rssClass, "getLocalFile", "setLocalFile");
      localFile.setShortDescription("The path to a local file for downloading.  If the file exists, it is overwritten.");

      PropertyDescriptor localHost = new PropertyDescriptor("localHost",
          rssClass, "getLocalHost", "setLocalHost");
      localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");

      PropertyDescriptor namespaces = new PropertyDescriptor("namespaces",
          rssClass, "getNamespaces", null);
      namespaces.setShortDescription("A collection of namespaces in the current namespace stack.");
      namespaces.setHidden(true);

      PropertyDescriptor otherHeaders = new PropertyDescriptor("otherHeaders",
          rssClass, "getOtherHeaders", "setOtherHeaders");
      otherHeaders.setShortDescription("Other headers as determined by the user (optional).");
      otherHeaders.setHidden(true);

      PropertyDescriptor parsedHeaders = new PropertyDescriptor("parsedHeaders",
          rssClass, "getParsedHeaders", null);
      parsedHeaders.setShortDescription("Collection of headers returned from the last request.");
      parsedHeaders.setHidden(true);

      PropertyDescriptor password = new PropertyDescriptor("password",
          rssClass, "getPassword", "setPassword");
      password.setShortDescription("A password if authentication is to be used.");

      PropertyDescriptor proxy = new PropertyDescriptor("proxy",
          rssClass, "getProxy", "setProxy");
      proxy.setShortDescription("A set of properties related to proxy access.");

      PropertyDescriptor referer = new PropertyDescriptor("referer",
          rssClass, "getReferer", "setReferer");
      referer.setShortDescription("Referer URL/document (optional).");
      referer.setHidden(true);

      PropertyDescriptor rSSData = new PropertyDescriptor("RSSData",
          rssClass, "getRSSData", "setRSSData");
      rSSData.setShortDescription("The complete text of the RSS XML file.");
      rSSData.setHidden(true);

      PropertyDescriptor rSSVersion = new PropertyDescriptor("RSSVersion",
          rssClass, "getRSSVersion", "setRSSVersion");
      rSSVersion.setShortDescription("The RSS protocol version of the current RSS feed.");
      rSSVersion.setPropertyEditorClass(RssRSSVersionPropertyEditor.class);

      PropertyDescriptor sSLAcceptServerCert = new PropertyDescriptor("SSLAcceptServerCert",
          rssClass, "getSSLAcceptServerCert", "setSSLAcceptServerCert");
      sSLAcceptServerCert.setShortDescription("Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");

      PropertyDescriptor sSLCert = new PropertyDescriptor("SSLCert",
          rssClass, "getSSLCert", "setSSLCert");
      sSLCert.setShortDescription("The certificate to be used during SSL negotiation.");

      PropertyDescriptor sSLServerCert = new PropertyDescriptor("SSLServerCert",
          rssClass, "getSSLServerCert", null);
      sSLServerCert.setShortDescription("The server certificate for the last established connection.");

      PropertyDescriptor timeout = new PropertyDescriptor("timeout",
          rssClass, "getTimeout", "setTimeout");
      timeout.setShortDescription("A timeout for the bean.");

      PropertyDescriptor transferredData = new PropertyDescriptor("transferredData",
          rssClass, "getTransferredData", null);
      transferredData.setShortDescription("The contents of the last response from the server.");
      transferredData.setHidden(true);

      PropertyDescriptor transferredDataLimit = new PropertyDescriptor("transferredDataLimit",
          rssClass, "getTransferredDataLimit", "setTransferredDataLimit");
      transferredDataLimit.setShortDescription("The maximum of bytes of data to be transferred.");

      PropertyDescriptor transferredHeaders = new PropertyDescriptor("transferredHeaders",
          rssClass, "getTransferredHeaders", null);
      transferredHeaders.setShortDescription("The full set of headers as received from the server.");
      transferredHeaders.setHidden(true);

      PropertyDescriptor user = new PropertyDescriptor("user",
          rssClass, "getUser", "setUser");
      user.setShortDescription("A user name if authentication is to be used.");

      // Array order is the order handed back to the Introspector, so About and RuntimeLicense,
      // though built first, come last. A descriptor created above but not listed here is simply
      // not reported.
      return new PropertyDescriptor[] {
              accept,
					authorization,
					authScheme,
					channel,
					connected,
					cookies,
					firewall,
					followRedirects,
					idle,
					ifModifiedSince,
					items,
					localFile,
					localHost,
					namespaces,
					otherHeaders,
					parsedHeaders,
					password,
					proxy,
					referer,
					rSSData,
					rSSVersion,
					sSLAcceptServerCert,
					sSLCert,
					sSLServerCert,
					timeout,
					transferredData,
					transferredDataLimit,
					transferredHeaders,
					user,
            about,
            runtimeLicense,
      };
    } catch (IntrospectionException e) {
      // Reached when an accessor named above is missing from Rss; returning null tells the
      // Introspector to fall back to reflection on Rss for its properties.
      e.printStackTrace();
      return null;
    }
  }

}
