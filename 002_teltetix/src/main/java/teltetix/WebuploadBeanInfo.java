/*
 * Describes the Webupload bean to JavaBeans builder tools. getIcon maps the four standard icon
 * kinds onto two GIF resources chosen by size, so mono and colour requests of one size get the
 * same image. getPropertyDescriptors binds each property name to explicit Webupload getter and
 * setter names, marks several hidden, attaches short descriptions, and gives About and
 * RuntimeLicense their own property editors. A missing or mismatched accessor loses the whole
 * descriptor array, not just one entry.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class WebuploadBeanInfo extends SimpleBeanInfo {
	/**
	 * Class that every descriptor below is resolved against; PropertyDescriptor looks the named
	 * methods up on it by reflection.
	 */
	Class beanClass = Webupload.class;
	@Override
	public Image getIcon(int iconType) {
		// SimpleBeanInfo.loadImage loads the path as a resource relative to this class and yields
		// null when it cannot be found, so a missing GIF means no icon rather than an error.
		switch (iconType) {
			case BeanInfo.ICON_COLOR_16x16:
				return loadImage("img/gif16c/webupload.gif");
			case BeanInfo.ICON_COLOR_32x32:
				return loadImage("img/gif32c/webupload.gif");
			// Mono requests reuse the colour GIF of the same size, for example ICON_MONO_32x32
			// gets the same image as ICON_COLOR_32x32.
			case BeanInfo.ICON_MONO_16x16:
				return loadImage("img/gif16c/webupload.gif");
			case BeanInfo.ICON_MONO_32x32:
				return loadImage("img/gif32c/webupload.gif");
			default:
				// Any other iconType value is answered with null, meaning no icon.
				return null;
		}
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Each constructor call checks that the named getter and setter exist on Webupload
			// with matching types; if one does not, IntrospectionException jumps straight to the
			// catch and no descriptors are returned.
			PropertyDescriptor pdAbout=new PropertyDescriptor("About",beanClass,"getAbout","setAbout");
			// The About value is edited through WebuploadAboutPropertyEditor rather than the
			// editor a tool would pick for the property type.
			pdAbout.setPropertyEditorClass(teltetix.WebuploadAboutPropertyEditor.class);	
			
			PropertyDescriptor pdRuntimeLicense=new PropertyDescriptor("RuntimeLicense",beanClass,"getRuntimeLicense","setRuntimeLicense");
			// WebuploadRuntimeLicensePropertyEditor refreshes its value from the machine key each
			// time a tool asks for its text.
			pdRuntimeLicense.setPropertyEditorClass(teltetix.WebuploadRuntimeLicensePropertyEditor.class);	

			PropertyDescriptor pdAccept=new PropertyDescriptor("accept",beanClass,"getAccept","setAccept");
			pdAccept.setShortDescription("A list of acceptable MIME types for the request.");

			PropertyDescriptor pdAuthorization=new PropertyDescriptor("authorization",beanClass,"getAuthorization","setAuthorization");
			pdAuthorization.setShortDescription("The Authorization string to be sent to the server.");

			PropertyDescriptor pdAuthScheme=new PropertyDescriptor("authScheme",beanClass,"getAuthScheme","setAuthScheme");
			pdAuthScheme.setShortDescription("The authentication scheme to use when server authorization is required.");
			// authScheme and followRedirects get dedicated editors, unlike the other typed
			// properties.
			pdAuthScheme.setPropertyEditorClass(teltetix.WebuploadAuthSchemePropertyEditor.class);

			PropertyDescriptor pdConnected=new PropertyDescriptor("connected",beanClass,"isConnected","setConnected");
			pdConnected.setShortDescription("Shows whether the bean is connected.");
			// setHidden marks the property for tools to keep out of the visible property list; the
			// getter and setter stay bound as usual.
			pdConnected.setHidden(true);

			PropertyDescriptor pdContentType=new PropertyDescriptor("contentType",beanClass,"getContentType","setContentType");
			pdContentType.setShortDescription("Content type for posts and puts.");
			pdContentType.setHidden(true);

			// Passing null as the write method makes the property read-only; fileVars, formVars,
			// parsedHeaders and the other getter-only entries below follow this pattern.
			PropertyDescriptor pdCookies=new PropertyDescriptor("cookies",beanClass,"getCookies",null);
			pdCookies.setShortDescription("Collection of cookies.");
			pdCookies.setHidden(true);

			PropertyDescriptor pdFileVars=new PropertyDescriptor("fileVars",beanClass,"getFileVars",null);
			pdFileVars.setShortDescription("File variables for the current request.");
			pdFileVars.setHidden(true);

			PropertyDescriptor pdFirewall=new PropertyDescriptor("firewall",beanClass,"getFirewall","setFirewall");
			pdFirewall.setShortDescription("A set of properties related to firewall access.");

			PropertyDescriptor pdFollowRedirects=new PropertyDescriptor("followRedirects",beanClass,"getFollowRedirects","setFollowRedirects");
			pdFollowRedirects.setShortDescription("Determines what happens when the server issues a redirect.");
			pdFollowRedirects.setPropertyEditorClass(teltetix.WebuploadFollowRedirectsPropertyEditor.class);

			PropertyDescriptor pdFormVars=new PropertyDescriptor("formVars",beanClass,"getFormVars",null);
			pdFormVars.setShortDescription("Form variables for the current request.");
			pdFormVars.setHidden(true);

			PropertyDescriptor pdFrom=new PropertyDescriptor("from",beanClass,"getFrom","setFrom");
			pdFrom.setShortDescription("The email address of the HTTP agent (optional).");
			pdFrom.setHidden(true);

			// idle is read-only and, unlike most read-only entries here, is not hidden, so tools
			// show it.
			PropertyDescriptor pdIdle=new PropertyDescriptor("idle",beanClass,"isIdle",null);
			pdIdle.setShortDescription("The current status of the bean.");

			PropertyDescriptor pdLocalFile=new PropertyDescriptor("localFile",beanClass,"getLocalFile","setLocalFile");
			pdLocalFile.setShortDescription("The path to a local file for downloading.  If the file exists, it is overwritten.");

			PropertyDescriptor pdLocalHost=new PropertyDescriptor("localHost",beanClass,"getLocalHost","setLocalHost");
			pdLocalHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");

			PropertyDescriptor pdOtherHeaders=new PropertyDescriptor("otherHeaders",beanClass,"getOtherHeaders","setOtherHeaders");
			pdOtherHeaders.setShortDescription("Other headers as determined by the user (optional).");
			pdOtherHeaders.setHidden(true);

			PropertyDescriptor pdParsedHeaders=new PropertyDescriptor("parsedHeaders",beanClass,"getParsedHeaders",null);
			pdParsedHeaders.setShortDescription("Collection of headers returned from the last request.");
			pdParsedHeaders.setHidden(true);

			PropertyDescriptor pdPassword=new PropertyDescriptor("password",beanClass,"getPassword","setPassword");
			pdPassword.setShortDescription("A password if authentication is to be used.");

			PropertyDescriptor pdProxy=new PropertyDescriptor("proxy",beanClass,"getProxy","setProxy");
			pdProxy.setShortDescription("A set of properties related to proxy access.");

			PropertyDescriptor pdReferer=new PropertyDescriptor("referer",beanClass,"getReferer","setReferer");
			pdReferer.setShortDescription("Referer URL/document (optional).");
			pdReferer.setHidden(true);

			PropertyDescriptor pdSSLAcceptServerCert=new PropertyDescriptor("SSLAcceptServerCert",beanClass,"getSSLAcceptServerCert","setSSLAcceptServerCert");
			pdSSLAcceptServerCert.setShortDescription("Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");

			PropertyDescriptor pdSSLCert=new PropertyDescriptor("SSLCert",beanClass,"getSSLCert","setSSLCert");
			pdSSLCert.setShortDescription("The certificate to be used during SSL negotiation.");

			PropertyDescriptor pdSSLServerCert=new PropertyDescriptor("SSLServerCert",beanClass,"getSSLServerCert",null);
			pdSSLServerCert.setShortDescription("The server certificate for the last established connection.");

			PropertyDescriptor pdStatusLine=new PropertyDescriptor("statusLine",beanClass,"getStatusLine",null);
			pdStatusLine.setShortDescription("The first line of the last server response.");
			pdStatusLine.setHidden(true);

			PropertyDescriptor pdTimeout=new PropertyDescriptor("timeout",beanClass,"getTimeout","setTimeout");
			pdTimeout.setShortDescription("A timeout for the bean.");

			PropertyDescriptor pdTransferredData=new PropertyDescriptor("transferredData",beanClass,"getTransferredData",null);
			pdTransferredData.setShortDescription("The contents of the last response from the server.");
			pdTransferredData.setHidden(true);

			PropertyDescriptor pdTransferredDataLimit=new PropertyDescriptor("transferredDataLimit",beanClass,"getTransferredDataLimit","setTransferredDataLimit");
			pdTransferredDataLimit.setShortDescription("The maximum of data to be transferred.");

			PropertyDescriptor pdTransferredHeaders=new PropertyDescriptor("transferredHeaders",beanClass,"getTransferredHeaders",null);
			pdTransferredHeaders.setShortDescription("The full set of headers as received from the server.");
			pdTransferredHeaders.setHidden(true);

			PropertyDescriptor pdURL=new PropertyDescriptor("URL",beanClass,"getURL","setURL");
			pdURL.setShortDescription("The URL to post information to.");

			PropertyDescriptor pdUser=new PropertyDescriptor("user",beanClass,"getUser","setUser");
			pdUser.setShortDescription("A user name if authentication is to be used.");

			// The array order is the order the Introspector receives, with About and
			// RuntimeLicense placed last. The trailing comma is legal in a Java array initializer.
			return new PropertyDescriptor[] {
				pdAccept,
				pdAuthorization,
				pdAuthScheme,
				pdConnected,
				pdContentType,
				pdCookies,
				pdFileVars,
				pdFirewall,
				pdFollowRedirects,
				pdFormVars,
				pdFrom,
				pdIdle,
				pdLocalFile,
				pdLocalHost,
				pdOtherHeaders,
				pdParsedHeaders,
				pdPassword,
				pdProxy,
				pdReferer,
				pdSSLAcceptServerCert,
				pdSSLCert,
				pdSSLServerCert,
				pdStatusLine,
				pdTimeout,
				pdTransferredData,
				pdTransferredDataLimit,
				pdTransferredHeaders,
				pdURL,
				pdUser,


				pdAbout,
				pdRuntimeLicense,
			};
		}
		catch (IntrospectionException ie) {
			// Returning null tells the Introspector to fall back to reflection over Webupload
			// itself, so the descriptions, hidden flags and custom editors set above are all lost.
			ie.printStackTrace();
			return null;

		}

	}

}
