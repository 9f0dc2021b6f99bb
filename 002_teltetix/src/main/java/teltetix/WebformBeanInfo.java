/*
 * Describes the Webform bean to JavaBeans introspection. getIcon supplies palette images, and
 * getPropertyDescriptors supplies each property's accessor names, tooltip text, custom editor and
 * hidden flag. SimpleBeanInfo leaves every other part of the description null, so the Introspector
 * finds events and methods by reflection. The descriptor array is rebuilt on every call, and every
 * descriptor is resolved against beanClass.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class WebformBeanInfo extends SimpleBeanInfo {

	/**
	 * Class in which each PropertyDescriptor below looks up its named getter and setter by
	 * reflection. If it points elsewhere, the lookups fail and the whole list is lost.
	 */
	Class beanClass = Webform.class;

	/**
	 * Maps the four standard BeanInfo icon kinds to GIF paths. loadImage resolves each path as a
	 * resource relative to this class and yields null when it is absent, so a missing file just
	 * means no icon.
	 */
	public Image getIcon(int iconKind) {
		switch (iconKind) {
		case BeanInfo.ICON_COLOR_16x16:
			return loadImage("img/gif16c/webform.gif");
		case BeanInfo.ICON_COLOR_32x32:
			return loadImage("img/gif32c/webform.gif");
		case BeanInfo.ICON_MONO_16x16:
			// The monochrome kinds reuse the colour images, so the 16 and 32 pixel files serve
			// both styles.
			return loadImage("img/gif16c/webform.gif");
		case BeanInfo.ICON_MONO_32x32:
			return loadImage("img/gif32c/webform.gif");
		}
		// Any icon kind outside the four constants gets null, which tells the caller there is no
		// icon of that kind.
		return null;
	}

	/**
	 * Every descriptor must build before the array is returned. A single getter or setter that
	 * cannot be found, or whose types do not match, throws IntrospectionException and discards the
	 * whole list. The array order is the order in which tools receive the properties.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// The explicit-name constructor uses "accept" as the property name exactly as given
			// and binds getAccept and setAccept. It throws if either method is missing from
			// beanClass.
			PropertyDescriptor _accept = new PropertyDescriptor("accept", beanClass, "getAccept", "setAccept");
			_accept.setShortDescription ( "A list of acceptable MIME types for the request." );
			PropertyDescriptor _authorization = new PropertyDescriptor("authorization", beanClass, "getAuthorization", "setAuthorization");
			_authorization.setShortDescription ( "The Authorization string to be sent to the server." );
			PropertyDescriptor _authScheme = new PropertyDescriptor("authScheme", beanClass, "getAuthScheme", "setAuthScheme");
			_authScheme.setShortDescription ( "The authentication scheme to use when server authorization is required." );
			// A builder creates this editor class for authScheme instead of looking one up by the
			// property's type. encoding, followRedirects, About and RuntimeLicense do the same
			// with their own editors.
			_authScheme.setPropertyEditorClass(WebformAuthSchemePropertyEditor.class);
			PropertyDescriptor _connected = new PropertyDescriptor("connected", beanClass, "isConnected", "setConnected");
			_connected.setShortDescription ( "Shows whether the bean is connected." );
			// Hidden properties stay in the returned set, but builders normally leave them off
			// their property sheets. So connected is still settable in code but not shown.
			_connected.setHidden(true);
			PropertyDescriptor _contentType = new PropertyDescriptor("contentType", beanClass, "getContentType", "setContentType");
			_contentType.setShortDescription ( "Content type for posts and puts." );
			_contentType.setHidden(true);
			// Passing null as the write method makes cookies read-only. The same holds for
			// formVars, idle, parsedHeaders, SSLServerCert, statusLine, transferredData and
			// transferredHeaders.
			PropertyDescriptor _cookies = new PropertyDescriptor("cookies", beanClass, "getCookies", null);
			_cookies.setShortDescription ( "Collection of cookies." );
			_cookies.setHidden(true);
			PropertyDescriptor _encoding = new PropertyDescriptor("encoding", beanClass, "getEncoding", "setEncoding");
			_encoding.setShortDescription ( "The encoding type for the form data." );
			_encoding.setPropertyEditorClass(WebformEncodingPropertyEditor.class);
			PropertyDescriptor _firewall = new PropertyDescriptor("firewall", beanClass, "getFirewall", "setFirewall");
			_firewall.setShortDescription ( "A set of properties related to firewall access." );
			PropertyDescriptor _followRedirects = new PropertyDescriptor("followRedirects", beanClass, "getFollowRedirects", "setFollowRedirects");
			_followRedirects.setShortDescription ( "Determines what happens when the server issues a redirect." );
			_followRedirects.setPropertyEditorClass(WebformFollowRedirectsPropertyEditor.class);
			PropertyDescriptor _formVars = new PropertyDescriptor("formVars", beanClass, "getFormVars", null);
			_formVars.setShortDescription ( "Form variables for the current request." );
			_formVars.setHidden(true);
			PropertyDescriptor _from = new PropertyDescriptor("from", beanClass, "getFrom", "setFrom");
			_from.setShortDescription ( "The email address of the HTTP agent (optional)." );
			_from.setHidden(true);
			PropertyDescriptor _idle = new PropertyDescriptor("idle", beanClass, "isIdle", null);
			_idle.setShortDescription ( "The current status of the bean." );
			PropertyDescriptor _localFile = new PropertyDescriptor("localFile", beanClass, "getLocalFile", "setLocalFile");
			_localFile.setShortDescription ( "The path to a local file for downloading.  If the file exists, it is overwritten." );
			PropertyDescriptor _localHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
			_localHost.setShortDescription ( "The name of the local host or user-assigned IP interface through which connections are initiated or accepted." );
			PropertyDescriptor _otherHeaders = new PropertyDescriptor("otherHeaders", beanClass, "getOtherHeaders", "setOtherHeaders");
			_otherHeaders.setShortDescription ( "Other headers as determined by the user (optional)." );
			_otherHeaders.setHidden(true);
			PropertyDescriptor _parsedHeaders = new PropertyDescriptor("parsedHeaders", beanClass, "getParsedHeaders", null);
			_parsedHeaders.setShortDescription ( "Collection of headers returned from the last request." );
			_parsedHeaders.setHidden(true);
			PropertyDescriptor _password = new PropertyDescriptor("password", beanClass, "getPassword", "setPassword");
			_password.setShortDescription ( "A password if authentication is to be used." );
			PropertyDescriptor _proxy = new PropertyDescriptor("proxy", beanClass, "getProxy", "setProxy");
			_proxy.setShortDescription ( "A set of properties related to proxy access." );
			PropertyDescriptor _referer = new PropertyDescriptor("referer", beanClass, "getReferer", "setReferer");
			_referer.setShortDescription ( "Referer URL/document (optional)." );
			_referer.setHidden(true);
			// Names that start with capitals, such as SSLAcceptServerCert, URL, About and
			// RuntimeLicense, are kept as written because this constructor does not decapitalize
			// them.
			PropertyDescriptor _SSLAcceptServerCert = new PropertyDescriptor("SSLAcceptServerCert", beanClass, "getSSLAcceptServerCert", "setSSLAcceptServerCert");
			_SSLAcceptServerCert.setShortDescription ( "Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate." );
			PropertyDescriptor _SSLCert = new PropertyDescriptor("SSLCert", beanClass, "getSSLCert", "setSSLCert");
			_SSLCert.setShortDescription ( "The certificate to be used during SSL negotiation." );
			PropertyDescriptor _SSLServerCert = new PropertyDescriptor("SSLServerCert", beanClass, "getSSLServerCert", null);
			_SSLServerCert.setShortDescription ( "The server certificate for the last established connection." );
			PropertyDescriptor _statusLine = new PropertyDescriptor("statusLine", beanClass, "getStatusLine", null);
			_statusLine.setShortDescription ( "The first line of the last server response." );
			_statusLine.setHidden(true);
			PropertyDescriptor _timeout = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
			_timeout.setShortDescription ( "A timeout for the bean." );
			PropertyDescriptor _transferredData = new PropertyDescriptor("transferredData", beanClass, "getTransferredData", null);
			_transferredData.setShortDescription ( "The contents of the last response from the server." );
			_transferredData.setHidden(true);
			PropertyDescriptor _transferredDataLimit = new PropertyDescriptor("transferredDataLimit", beanClass, "getTransferredDataLimit", "setTransferredDataLimit");
			_transferredDataLimit.setShortDescription ( "The maximum of data to be transferred." );
			PropertyDescriptor _transferredHeaders = new PropertyDescriptor("transferredHeaders", beanClass, "getTransferredHeaders", null);
			_transferredHeaders.setShortDescription ( "The full set of headers as received from the server." );
			_transferredHeaders.setHidden(true);
			PropertyDescriptor _URL = new PropertyDescriptor("URL", beanClass, "getURL", "setURL");
			_URL.setShortDescription ( "The URL to post information to." );
			PropertyDescriptor _user = new PropertyDescriptor("user", beanClass, "getUser", "setUser");
			_user.setShortDescription ( "A user name if authentication is to be used." );
			// About and RuntimeLicense get no short description, so getShortDescription falls back
			// to the display name, which in turn falls back to the property name.
			PropertyDescriptor _About = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
			_About.setPropertyEditorClass(WebformAboutPropertyEditor.class);
			PropertyDescriptor _RuntimeLicense = new PropertyDescriptor("RuntimeLicense", beanClass, "getRuntimeLicense", "setRuntimeLicense");

			// RuntimeLicense is shown through WebformRuntimeLicensePropertyEditor, which refreshes
			// its value whenever its text is read.
			_RuntimeLicense.setPropertyEditorClass(WebformRuntimeLicensePropertyEditor.class);

			// The array holds 31 descriptors, one per property built above, in the same order.
			return new PropertyDescriptor[] {
				_accept,
				_authorization,
				_authScheme,
				_connected,
				_contentType,
				_cookies,
				_encoding,
				_firewall,
				_followRedirects,
				_formVars,
				_from,
				_idle,
				_localFile,
				_localHost,
				_otherHeaders,
				_parsedHeaders,
				_password,
				_proxy,
				_referer,
				_SSLAcceptServerCert,
				_SSLCert,
				_SSLServerCert,
				_statusLine,
				_timeout,
				_transferredData,
				_transferredDataLimit,
				_transferredHeaders,
				_URL,
				_user,
				_About,
				_RuntimeLicense
			};
		}
		catch(IntrospectionException e) {
			// Returning null instead of a partial array makes the Introspector fall back to
			// discovering Webform's properties by reflection, without the descriptions, editors or
			// hidden flags set here.
			e.printStackTrace();
			return null;
		}
	}
}
