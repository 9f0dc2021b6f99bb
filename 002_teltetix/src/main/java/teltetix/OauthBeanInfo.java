/*
 * Describes the Oauth bean to JavaBeans introspection and builder tools: getIcon picks an image
 * resource by requested icon kind, and getPropertyDescriptors builds one descriptor per exposed
 * property, binding each name to its getter and optional setter on Oauth. Some descriptors also
 * carry a short description, a hidden flag that keeps them out of normal property sheets, or a
 * custom editor class from this package. The two methods share nothing but the beanClass field,
 * and neither depends on being called in any order.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class OauthBeanInfo extends SimpleBeanInfo {
	
	/**
	 * Target class for every descriptor built below; the PropertyDescriptor constructor looks up
	 * the named accessor methods on it, so renaming a getter or setter on Oauth without updating
	 * the strings here makes introspection fail.
	 */
	Class beanClass = Oauth.class;

    /**
     * Returns an icon loaded through SimpleBeanInfo.loadImage, which resolves the path as a
     * resource relative to this class; any icon kind not listed yields null, meaning no icon.
     */
    public Image getIcon(int iconKind) {
        switch (iconKind) {
            case BeanInfo.ICON_COLOR_16x16:
                return loadImage("img/gif16c/oauth.gif");
            case BeanInfo.ICON_COLOR_32x32:
                return loadImage("img/gif32c/oauth.gif");
            // The monochrome kinds reuse the same color images as their color counterparts, so a
            // 16x16 mono request and a 16x16 color request return the same file.
            case BeanInfo.ICON_MONO_16x16:
                return loadImage("img/gif16c/oauth.gif");
            case BeanInfo.ICON_MONO_32x32:
                return loadImage("img/gif32c/oauth.gif");
        }
        return null;
    }

    /**
     * Returns the full descriptor array, or null if any single descriptor cannot be built; a null
     * from a BeanInfo makes the Introspector fall back to reflecting over Oauth directly, so one
     * bad method name drops all descriptions, editors and hidden flags at once.
     */
    public PropertyDescriptor[] getPropertyDescriptors()  {
    	try  {
    		PropertyDescriptor aboutPd = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
        	// The About and RuntimeLicense properties are shown through dedicated editors instead
        	// of plain text fields.
        	aboutPd.setPropertyEditorClass(OauthAboutPropertyEditor.class);
        	
        	PropertyDescriptor runtimeLicensePd = new PropertyDescriptor("RuntimeLicense", beanClass, "getRuntimeLicense", "setRuntimeLicense");
        	runtimeLicensePd.setPropertyEditorClass(OauthRuntimeLicensePropertyEditor.class);
        	
        	PropertyDescriptor accessTokenPd = new PropertyDescriptor("accessToken", beanClass, "getAccessToken", "setAccessToken");
        	accessTokenPd.setShortDescription("The access token returned by the authorization server.");
        	
        	PropertyDescriptor authorizationCodePd = new PropertyDescriptor("authorizationCode", beanClass, "getAuthorizationCode", "setAuthorizationCode");
        	authorizationCodePd.setShortDescription("The authorization code that is exchanged for an access token.");
        	// Hidden properties stay introspectable and usable from code, but builder tools that
        	// honor the flag leave them out of their property sheets.
        	authorizationCodePd.setHidden(true);
        	
        	PropertyDescriptor authorizationScopePd = new PropertyDescriptor("authorizationScope", beanClass, "getAuthorizationScope", "setAuthorizationScope");
        	authorizationScopePd.setShortDescription("The scope request or response parameter used during authorization.");
        	
        	PropertyDescriptor clientIdPd = new PropertyDescriptor("clientId", beanClass, "getClientId", "setClientId");
        	clientIdPd.setShortDescription("The id of the client assigned when registering the application.");
        	
        	PropertyDescriptor clientProfilePd = new PropertyDescriptor("clientProfile", beanClass, "getClientProfile", "setClientProfile");
        	clientProfilePd.setShortDescription("The type of client that is requesting authorization.");
        	clientProfilePd.setPropertyEditorClass(OauthClientProfilePropertyEditor.class);
        	
        	PropertyDescriptor clientSecretPd = new PropertyDescriptor("clientSecret", beanClass, "getClientSecret", "setClientSecret");
        	clientSecretPd.setShortDescription("The secret value for the client assigned when registering the application.");
        	
        	// isConnected is passed as the read method name because the constructor accepts any
        	// named method; the property type is taken from its return type, and the setter must
        	// take that same type or the constructor throws.
        	PropertyDescriptor connectedPd = new PropertyDescriptor("connected", beanClass, "isConnected", "setConnected");
        	connectedPd.setShortDescription("Shows whether the bean is connected.");
        	connectedPd.setHidden(true);
        	
        	// A null write method name makes the property read-only; cookies, idle, params,
        	// SSLServerCert, transferredData and transferredHeaders are all built this way, so
        	// tools will not offer to edit them.
        	PropertyDescriptor cookiesPd = new PropertyDescriptor("cookies", beanClass, "getCookies", null);
        	cookiesPd.setShortDescription("Collection of cookies.");
        	cookiesPd.setHidden(true);
        	
        	PropertyDescriptor firewallPd = new PropertyDescriptor("firewall", beanClass, "getFirewall", "setFirewall");
        	firewallPd.setShortDescription("A set of properties related to firewall access.");
        	
        	PropertyDescriptor followRedirectsPd = new PropertyDescriptor("followRedirects", beanClass, "getFollowRedirects", "setFollowRedirects");
        	followRedirectsPd.setShortDescription("Determines what happens when the server issues a redirect.");
        	followRedirectsPd.setPropertyEditorClass(OauthFollowRedirectsPropertyEditor.class);
        	
        	PropertyDescriptor grantTypePd = new PropertyDescriptor("grantType", beanClass, "getGrantType", "setGrantType");
        	grantTypePd.setShortDescription("The OAuth grant type used to acquire an OAuth access token.");
        	// The grant type is held as an int; this editor shows it as one of four tag names,
        	// e.g. value 1 appears as ogtImplicit.
        	grantTypePd.setPropertyEditorClass(OauthGrantTypePropertyEditor.class);
        	
        	// idle is read-only and not hidden, so it appears in the property sheet as a status
        	// that can only be observed.
        	PropertyDescriptor idlePd = new PropertyDescriptor("idle", beanClass, "isIdle", null);
        	idlePd.setShortDescription("The current status of the bean.");
        	
        	PropertyDescriptor localHostPd = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
        	localHostPd.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
        	
        	PropertyDescriptor otherHeadersPd = new PropertyDescriptor("otherHeaders", beanClass, "getOtherHeaders", "setOtherHeaders");
        	otherHeadersPd.setShortDescription("Other headers as determined by the user (optional).");
        	otherHeadersPd.setHidden(true);
        	
        	PropertyDescriptor paramsPd = new PropertyDescriptor("params", beanClass, "getParams", null);
        	paramsPd.setShortDescription("The parameters to be included in the request to the authorization server, or received in the response.");
        	paramsPd.setHidden(true);
        	
        	PropertyDescriptor proxyPd = new PropertyDescriptor("proxy", beanClass, "getProxy", "setProxy");
        	proxyPd.setShortDescription("A set of properties related to proxy access.");
        	
        	PropertyDescriptor refreshTokenPd = new PropertyDescriptor("refreshToken", beanClass, "getRefreshToken", "setRefreshToken");
        	refreshTokenPd.setShortDescription("Specifies the refresh token received from or sent to the authorization server.");
        	
        	PropertyDescriptor returnURLPd = new PropertyDescriptor("returnURL", beanClass, "getReturnURL", "setReturnURL");
        	returnURLPd.setShortDescription("The URL where the user (browser) returns after authenticating.");
        	
        	PropertyDescriptor serverAuthURLPd = new PropertyDescriptor("serverAuthURL", beanClass, "getServerAuthURL", "setServerAuthURL");
        	serverAuthURLPd.setShortDescription("The URL of the authorization server.");
        	
        	PropertyDescriptor serverTokenURLPd = new PropertyDescriptor("serverTokenURL", beanClass, "getServerTokenURL", "setServerTokenURL");
        	serverTokenURLPd.setShortDescription("The URL used to obtain the access token.");
        	
        	PropertyDescriptor SSLAcceptServerCertPd = new PropertyDescriptor("SSLAcceptServerCert", beanClass, "getSSLAcceptServerCert", "setSSLAcceptServerCert");
        	SSLAcceptServerCertPd.setShortDescription("Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");
        	
        	PropertyDescriptor SSLCertPd = new PropertyDescriptor("SSLCert", beanClass, "getSSLCert", "setSSLCert");
        	SSLCertPd.setShortDescription("The certificate to be used during SSL negotiation.");
        	
        	PropertyDescriptor SSLServerCertPd = new PropertyDescriptor("SSLServerCert", beanClass, "getSSLServerCert", null);
        	SSLServerCertPd.setShortDescription("The server certificate for the last established connection.");
        	
        	PropertyDescriptor timeoutPd = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
        	timeoutPd.setShortDescription("A timeout for the bean.");
        	
        	PropertyDescriptor transferredDataPd = new PropertyDescriptor("transferredData", beanClass, "getTransferredData", null);
        	transferredDataPd.setShortDescription("The contents of the last response from the server.");
        	transferredDataPd.setHidden(true);
        	
        	PropertyDescriptor transferredHeadersPd = new PropertyDescriptor("transferredHeaders", beanClass, "getTransferredHeaders", null);
        	transferredHeadersPd.setShortDescription("The full set of headers as received from the server.");
        	transferredHeadersPd.setHidden(true);
        	
        	PropertyDescriptor webServerPortPd = new PropertyDescriptor("webServerPort", beanClass, "getWebServerPort", "setWebServerPort");
        	webServerPortPd.setShortDescription("The local port on which the embedded web server listens.");
        	
        	PropertyDescriptor webServerSSLCertPd = new PropertyDescriptor("webServerSSLCert", beanClass, "getWebServerSSLCert", "setWebServerSSLCert");
        	webServerSSLCertPd.setShortDescription("The certificate with private key to use when SSL is enabled.");
        	
        	PropertyDescriptor webServerSSLEnabledPd = new PropertyDescriptor("webServerSSLEnabled", beanClass, "isWebServerSSLEnabled", "setWebServerSSLEnabled");
        	webServerSSLEnabledPd.setShortDescription("Whether the web server requires SSL connections.");
        	
        	// Only descriptors listed here are returned, so a newly built descriptor must also be
        	// added or it is silently left out; the 29 ordinary properties come in
        	// case-insensitive alphabetical order, with About and RuntimeLicense moved to the end
        	// even though they are built first.
        	return new PropertyDescriptor[] {
        		accessTokenPd, authorizationCodePd, authorizationScopePd, clientIdPd, clientProfilePd, clientSecretPd, connectedPd, cookiesPd, firewallPd, followRedirectsPd, 
        		grantTypePd, idlePd, localHostPd, otherHeadersPd, paramsPd, proxyPd, refreshTokenPd, returnURLPd, serverAuthURLPd, serverTokenURLPd, 
        		SSLAcceptServerCertPd, SSLCertPd, SSLServerCertPd, timeoutPd, transferredDataPd, transferredHeadersPd, webServerPortPd, webServerSSLCertPd, webServerSSLEnabledPd,
        		aboutPd, runtimeLicensePd
        	};
    	} catch (IntrospectionException e)  {
    		// The exception is only printed; execution falls through to return null rather than
    		// propagating.
    		e.printStackTrace();
    	}
    	return null;
    }
}
