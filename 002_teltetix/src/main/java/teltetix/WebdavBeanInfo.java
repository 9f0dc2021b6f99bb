/*
 * Describes the Webdav bean to JavaBeans introspection tools. getIcon picks a GIF resource by icon
 * kind, and getPropertyDescriptors builds one descriptor per exposed property, naming its getter
 * and setter on Webdav. Read-only properties pass a null setter name. Some properties are marked
 * hidden so design tools can leave them off ordinary property sheets. Several properties get
 * custom editors from this package, including the About and RuntimeLicense editors that show
 * license information. An IntrospectionException from any single descriptor makes the whole method
 * print the trace and return null.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class WebdavBeanInfo 
extends SimpleBeanInfo { 
  
  /**
   * Every descriptor is resolved against this class, so each getter or setter named below must
   * exist on Webdav with fitting types, or PropertyDescriptor throws IntrospectionException.
   */
  Class beanClass = Webdav.class;
  
  public WebdavBeanInfo() {
  }
  
  /**
   * loadImage resolves each path as a resource relative to this class and yields null when the
   * file is missing, so a missing GIF shows up as no icon rather than an error.
   */
  public Image getIcon(int type) { 
    Image img = null; 
    // Mono and color requests of one size share a file: both 16x16 kinds load the gif16c image and
    // both 32x32 kinds the gif32c one, while any other type falls through and returns null.
    switch (type) { 
      case BeanInfo.ICON_MONO_16x16:
      img = loadImage("img/gif16c/webdav.gif"); 
      break; 
      case BeanInfo.ICON_MONO_32x32:
      img = loadImage("img/gif32c/webdav.gif"); 
      break; 
      case BeanInfo.ICON_COLOR_16x16:
      img = loadImage("img/gif16c/webdav.gif"); 
      break; 
      case BeanInfo.ICON_COLOR_32x32:
      img = loadImage("img/gif32c/webdav.gif"); 
      break; 
    } 
    return img; 
  } 
  
  /**
   * All descriptors are built inside one try block, so a single misspelled or missing accessor
   * voids the entire array rather than dropping just that property.
   */
  public PropertyDescriptor[] getPropertyDescriptors() { 
    try { 
      // About maps to getAbout and setAbout on Webdav; its editor fills license codes and texts
      // through WebdavAboutPropertyEditor.fillLicenseInfo instead of showing a plain text field.
      PropertyDescriptor _about = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout"); 
      _about.setPropertyEditorClass(WebdavAboutPropertyEditor.class);
      
      // The RuntimeLicense editor recomputes its value from the Webdav machine key each time its
      // text is requested, so the sheet reflects the current machine rather than a stored string.
      PropertyDescriptor _runtimeLicense = new PropertyDescriptor("RuntimeLicense", beanClass, "getRuntimeLicense", "setRuntimeLicense");
      _runtimeLicense.setPropertyEditorClass(WebdavRuntimeLicensePropertyEditor.class);
      
      // Property names start in lowercase while the method names are capitalized; this works
      // because the explicit getter and setter names given here are used, not derived from the
      // property name.
      PropertyDescriptor _accept = new PropertyDescriptor("accept", beanClass, "getAccept", "setAccept"); 
      _accept.setShortDescription("A list of acceptable MIME types for the request.");
      PropertyDescriptor _authorization = new PropertyDescriptor("authorization", beanClass, "getAuthorization", "setAuthorization"); 
      _authorization.setShortDescription("The Authorization string to be sent to the server.");
      PropertyDescriptor _authScheme = new PropertyDescriptor("authScheme", beanClass, "getAuthScheme", "setAuthScheme"); 
      _authScheme.setShortDescription("The authentication scheme to use when server authorization is required.");
      _authScheme.setPropertyEditorClass(WebdavAuthSchemePropertyEditor.class);
      // Connected uses the boolean-style isConnected getter but still has a setter, and it is
      // hidden from normal property sheets.
      PropertyDescriptor _connected = new PropertyDescriptor("connected", beanClass, "isConnected", "setConnected"); 
      _connected.setShortDescription("Shows whether the bean is connected.");
      _connected.setHidden(true);
      // A null setter name makes cookies read-only; the same pattern marks idle, namespaces,
      // parsedHeaders, properties, resources, SSLServerCert, statusLine, transferredData and
      // transferredHeaders.
      PropertyDescriptor _cookies = new PropertyDescriptor("cookies", beanClass, "getCookies", null); 
      _cookies.setShortDescription("Collection of cookies.");
      _cookies.setHidden(true);
      PropertyDescriptor _depth = new PropertyDescriptor("depth", beanClass, "getDepth", "setDepth"); 
      _depth.setShortDescription("The depth associated with the current operation.");
      _depth.setPropertyEditorClass(WebdavDepthPropertyEditor.class);
      PropertyDescriptor _firewall = new PropertyDescriptor("firewall", beanClass, "getFirewall", "setFirewall"); 
      _firewall.setShortDescription("A set of properties related to firewall access.");
      PropertyDescriptor _followRedirects = new PropertyDescriptor("followRedirects", beanClass, "getFollowRedirects", "setFollowRedirects"); 
      _followRedirects.setShortDescription("Determines what happens when the server issues a redirect.");
      _followRedirects.setPropertyEditorClass(WebdavFollowRedirectsPropertyEditor.class);
      // Idle is read through isIdle and has no setter, so tools can show the status but never
      // write it.
      PropertyDescriptor _idle = new PropertyDescriptor("idle", beanClass, "isIdle", null); 
      _idle.setShortDescription("The current status of the bean.");
      PropertyDescriptor _localFile = new PropertyDescriptor("localFile", beanClass, "getLocalFile", "setLocalFile"); 
      _localFile.setShortDescription("The path to a local file used for DAV operations.");
      PropertyDescriptor _localHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost"); 
      _localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
      PropertyDescriptor _lockOwner = new PropertyDescriptor("lockOwner", beanClass, "getLockOwner", "setLockOwner"); 
      _lockOwner.setShortDescription("The principle that owns the current resource lock.");
      PropertyDescriptor _lockScope = new PropertyDescriptor("lockScope", beanClass, "getLockScope", "setLockScope"); 
      _lockScope.setShortDescription("The scope of the current resource lock.");
      PropertyDescriptor _lockTimeout = new PropertyDescriptor("lockTimeout", beanClass, "getLockTimeout", "setLockTimeout"); 
      _lockTimeout.setShortDescription("The time to live for the current resource lock.");
      PropertyDescriptor _lockTokens = new PropertyDescriptor("lockTokens", beanClass, "getLockTokens", "setLockTokens"); 
      _lockTokens.setShortDescription("The lock string to be used when submitting operations on a locked resource.");
      PropertyDescriptor _lockType = new PropertyDescriptor("lockType", beanClass, "getLockType", "setLockType"); 
      _lockType.setShortDescription("The type of the current resource lock.");
      PropertyDescriptor _namespaces = new PropertyDescriptor("namespaces", beanClass, "getNamespaces", null); 
      _namespaces.setShortDescription("Collection of namespaces in the current stack.");
      _namespaces.setHidden(true);
      PropertyDescriptor _otherHeaders = new PropertyDescriptor("otherHeaders", beanClass, "getOtherHeaders", "setOtherHeaders"); 
      _otherHeaders.setShortDescription("Other headers as determined by the user (optional).");
      _otherHeaders.setHidden(true);
      PropertyDescriptor _parsedHeaders = new PropertyDescriptor("parsedHeaders", beanClass, "getParsedHeaders", null); 
      _parsedHeaders.setShortDescription("Collection of headers returned from the last request.");
      _parsedHeaders.setHidden(true);
      PropertyDescriptor _password = new PropertyDescriptor("password", beanClass, "getPassword", "setPassword"); 
      _password.setShortDescription("A password if authentication is to be used.");
      PropertyDescriptor _properties = new PropertyDescriptor("properties", beanClass, "getProperties", null); 
      _properties.setShortDescription("A collection of WebDAV properties.");
      PropertyDescriptor _proxy = new PropertyDescriptor("proxy", beanClass, "getProxy", "setProxy"); 
      _proxy.setShortDescription("A set of properties related to proxy access.");
      PropertyDescriptor _referer = new PropertyDescriptor("referer", beanClass, "getReferer", "setReferer"); 
      _referer.setShortDescription("Referer URL/document (optional).");
      _referer.setHidden(true);
      PropertyDescriptor _resources = new PropertyDescriptor("resources", beanClass, "getResources", null); 
      _resources.setShortDescription("Collection of resources resulting from the last directory listing.");
      PropertyDescriptor _SSLAcceptServerCert = new PropertyDescriptor("SSLAcceptServerCert", beanClass, "getSSLAcceptServerCert", "setSSLAcceptServerCert"); 
      _SSLAcceptServerCert.setShortDescription("Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");
      PropertyDescriptor _SSLCert = new PropertyDescriptor("SSLCert", beanClass, "getSSLCert", "setSSLCert"); 
      _SSLCert.setShortDescription("The certificate to be used during SSL negotiation.");
      // Only the server certificate is read-only among the SSL properties; SSLAcceptServerCert and
      // SSLCert both take setters.
      PropertyDescriptor _SSLServerCert = new PropertyDescriptor("SSLServerCert", beanClass, "getSSLServerCert", null); 
      _SSLServerCert.setShortDescription("The server certificate for the last established connection.");
      PropertyDescriptor _statusLine = new PropertyDescriptor("statusLine", beanClass, "getStatusLine", null); 
      _statusLine.setShortDescription("The first line of the last server response.");
      _statusLine.setHidden(true);
      PropertyDescriptor _timeout = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout"); 
      _timeout.setShortDescription("A timeout for the bean.");
      PropertyDescriptor _transferredData = new PropertyDescriptor("transferredData", beanClass, "getTransferredData", null); 
      _transferredData.setShortDescription("The contents of the last response from the server.");
      _transferredData.setHidden(true);
      PropertyDescriptor _transferredDataLimit = new PropertyDescriptor("transferredDataLimit", beanClass, "getTransferredDataLimit", "setTransferredDataLimit"); 
      _transferredDataLimit.setShortDescription("The maximum of data to be transferred.");
      PropertyDescriptor _transferredHeaders = new PropertyDescriptor("transferredHeaders", beanClass, "getTransferredHeaders", null); 
      _transferredHeaders.setShortDescription("The full set of headers as received from the server.");
      _transferredHeaders.setHidden(true);
      PropertyDescriptor _user = new PropertyDescriptor("user", beanClass, "getUser", "setUser"); 
      _user.setShortDescription("A user name if authentication is to be used.");
      // The array holds all 35 descriptors built above. About and RuntimeLicense are placed last
      // even though they are built first, and this array order is the order a tool receives them
      // in.
      PropertyDescriptor rv[] = {_accept, _authorization, _authScheme, _connected, _cookies, _depth, _firewall, _followRedirects, _idle, _localFile, _localHost, _lockOwner, _lockScope, _lockTimeout, _lockTokens, _lockType, _namespaces, _otherHeaders, _parsedHeaders, _password, _properties, _proxy, _referer, _resources, _SSLAcceptServerCert, _SSLCert, _SSLServerCert, _statusLine, _timeout, _transferredData, _transferredDataLimit, _transferredHeaders, _user, _about, _runtimeLicense};
      return rv; 
    } 
    catch (IntrospectionException e) { 
      // Returning null tells the Introspector to fall back to plain reflection on Webdav, so
      // custom editors, descriptions and hidden flags are all lost when this path is taken.
      e.printStackTrace();  
      return null; 
    } 
  }
}
