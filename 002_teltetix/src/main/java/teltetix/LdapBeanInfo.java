/*
 * Describes the Ldap bean to JavaBeans tools: icons by size, and a fixed set of property
 * descriptors. Each descriptor names the property's getter and setter, its short description,
 * whether it is hidden and any custom editor. The descriptors are resolved by reflection against
 * the Ldap class, so a renamed or removed accessor makes getPropertyDescriptors fail as a whole.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class LdapBeanInfo extends SimpleBeanInfo {
	@SuppressWarnings("unchecked")
	Class beanClass = Ldap.class;

	/**
	 * The mono icon kinds reuse the color images of the same size; any other kind returns null,
	 * meaning no icon.
	 */
	public Image getIcon(int iconKind) {
		switch(iconKind) {
		case BeanInfo.ICON_COLOR_16x16:
			return loadImage("img/gif16c/ldap.gif");
		case BeanInfo.ICON_COLOR_32x32:
			return loadImage("img/gif32c/ldap.gif");
		case BeanInfo.ICON_MONO_16x16:
			return loadImage("img/gif16c/ldap.gif");
		case BeanInfo.ICON_MONO_32x32:
			return loadImage("img/gif32c/ldap.gif");
		}
		return null;
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Each PropertyDescriptor looks up the named methods on beanClass by reflection and
			// throws IntrospectionException if one is missing or has the wrong signature. The
			// first such failure skips all remaining descriptors.
			PropertyDescriptor about = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
			// Both license-related editors build their display from the runtime license check for
			// the Ldap class, and neither of these two properties gets a short description.
			about.setPropertyEditorClass(LdapAboutPropertyEditor.class);
			PropertyDescriptor runtimeLicense = new PropertyDescriptor("RuntimeLicense", beanClass, "getRuntimeLicense", "setRuntimeLicense");
			runtimeLicense.setPropertyEditorClass(LdapRuntimeLicensePropertyEditor.class);

			PropertyDescriptor acceptData = new PropertyDescriptor("acceptData", beanClass, "isAcceptData", "setAcceptData");
			acceptData.setShortDescription("Enables or disables data reception from the server.");
			// Hidden properties can still be used from code, but tools are meant to leave them out
			// of the property sheet shown to users.
			acceptData.setHidden(true);
			// A null write method makes the property read-only in tools; idle, references,
			// resultCode, resultDescription, resultDN and SSLServerCert are read-only in the same
			// way.
			PropertyDescriptor attributes = new PropertyDescriptor("attributes", beanClass, "getAttributes", null);
			attributes.setShortDescription("Attributes for the current entry.");
			attributes.setHidden(true);
			PropertyDescriptor authMechanism = new PropertyDescriptor("authMechanism", beanClass, "getAuthMechanism", "setAuthMechanism");
			authMechanism.setShortDescription("The authentication mechanism to be used when connecting to the LDAP server.");
			// The editor shows the stored integer as one of four names, e.g. 6 as lamKerberos.
			authMechanism.setPropertyEditorClass(LdapAuthMechanismPropertyEditor.class);
			PropertyDescriptor connected = new PropertyDescriptor("connected", beanClass, "isConnected", "setConnected");
			connected.setShortDescription("Shows whether the bean is connected.");
			connected.setHidden(true);
			PropertyDescriptor deleteOldRDN = new PropertyDescriptor("deleteOldRDN", beanClass, "isDeleteOldRDN", "setDeleteOldRDN");
			deleteOldRDN.setShortDescription("Controls whether the old RDN (Relative Distinguished Name) should be deleted.");
			deleteOldRDN.setHidden(true);
			// Because the accessor names are passed explicitly, they are not derived from the
			// property name, which is why names such as DN, LDAPVersion and SSLCert can keep their
			// capitals.
			PropertyDescriptor DN = new PropertyDescriptor("DN", beanClass, "getDN", "setDN");
			DN.setShortDescription("The Distinguished Name used as the base for LDAP operations.");
			PropertyDescriptor firewall = new PropertyDescriptor("firewall", beanClass, "getFirewall", "setFirewall");
			firewall.setShortDescription("A set of properties related to firewall access.");
			// For boolean-style properties, the is-prefixed read method is named directly; a plain
			// get-prefixed name would fail the lookup here if Ldap does not declare it.
			PropertyDescriptor idle = new PropertyDescriptor("idle", beanClass, "isIdle", null);
			idle.setShortDescription("The current status of the bean.");
			PropertyDescriptor LDAPVersion = new PropertyDescriptor("LDAPVersion", beanClass, "getLDAPVersion", "setLDAPVersion");
			LDAPVersion.setShortDescription("The version of LDAP used.");
			LDAPVersion.setHidden(true);
			PropertyDescriptor localHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
			localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
			PropertyDescriptor messageId = new PropertyDescriptor("messageId", beanClass, "getMessageId", "setMessageId");
			messageId.setShortDescription("The message identifier for the next LDAP request.");
			messageId.setHidden(true);
			PropertyDescriptor pageSize = new PropertyDescriptor("pageSize", beanClass, "getPageSize", "setPageSize");
			pageSize.setShortDescription("The maximum number of results per page for the Search method.");
			PropertyDescriptor password = new PropertyDescriptor("password", beanClass, "getPassword", "setPassword");
			password.setShortDescription("The password used to authenticate to the LDAP server.");
			password.setHidden(true);
			PropertyDescriptor references = new PropertyDescriptor("references", beanClass, "getReferences", null);
			references.setShortDescription("Collection of references returned from the server.");
			references.setHidden(true);
			PropertyDescriptor resultCode = new PropertyDescriptor("resultCode", beanClass, "getResultCode", null);
			resultCode.setShortDescription("The result code returned in the last server response.");
			PropertyDescriptor resultDescription = new PropertyDescriptor("resultDescription", beanClass, "getResultDescription", null);
			resultDescription.setShortDescription("The descriptive text returned in the last server response (if any).");
			PropertyDescriptor resultDN = new PropertyDescriptor("resultDN", beanClass, "getResultDN", null);
			resultDN.setShortDescription("The Distinguished Name returned in the last server response (if any).");
			PropertyDescriptor searchDerefAliases = new PropertyDescriptor("searchDerefAliases", beanClass, "getSearchDerefAliases", "setSearchDerefAliases");
			searchDerefAliases.setShortDescription("Controls alias dereferencing during searching.");
			// searchDerefAliases, searchScope and SSLStartMode also get custom editors, like
			// authMechanism.
			searchDerefAliases.setPropertyEditorClass(LdapSearchDerefAliasesPropertyEditor.class);
			PropertyDescriptor searchReturnValues = new PropertyDescriptor("searchReturnValues", beanClass, "isSearchReturnValues", "setSearchReturnValues");
			searchReturnValues.setShortDescription("Controls whether the search operation returns values of  attributes, or only types.");
			PropertyDescriptor searchScope = new PropertyDescriptor("searchScope", beanClass, "getSearchScope", "setSearchScope");
			searchScope.setShortDescription("Controls the scope of LDAP search operations.");
			searchScope.setPropertyEditorClass(LdapSearchScopePropertyEditor.class);
			PropertyDescriptor searchSizeLimit = new PropertyDescriptor("searchSizeLimit", beanClass, "getSearchSizeLimit", "setSearchSizeLimit");
			searchSizeLimit.setShortDescription("Maximum number of entries that can be returned by the next search  operation.");
			PropertyDescriptor searchTimeLimit = new PropertyDescriptor("searchTimeLimit", beanClass, "getSearchTimeLimit", "setSearchTimeLimit");
			searchTimeLimit.setShortDescription("A time limit for the next search operation (in seconds).");
			PropertyDescriptor serverName = new PropertyDescriptor("serverName", beanClass, "getServerName", "setServerName");
			serverName.setShortDescription("The name or address of the LDAP server.");
			PropertyDescriptor serverPort = new PropertyDescriptor("serverPort", beanClass, "getServerPort", "setServerPort");
			serverPort.setShortDescription("The server port for the LDAP connection (default is 389).");
			serverPort.setHidden(true);
			PropertyDescriptor sortAttributes = new PropertyDescriptor("sortAttributes", beanClass, "getSortAttributes", "setSortAttributes");
			sortAttributes.setShortDescription("A string of attribute names to sort on with optional relative matching rules.");
			PropertyDescriptor SSLAcceptServerCert = new PropertyDescriptor("SSLAcceptServerCert", beanClass, "getSSLAcceptServerCert", "setSSLAcceptServerCert");
			SSLAcceptServerCert.setShortDescription("Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");
			PropertyDescriptor SSLCert = new PropertyDescriptor("SSLCert", beanClass, "getSSLCert", "setSSLCert");
			SSLCert.setShortDescription("The certificate to be used during SSL negotiation.");
			PropertyDescriptor SSLEnabled = new PropertyDescriptor("SSLEnabled", beanClass, "isSSLEnabled", "setSSLEnabled");
			SSLEnabled.setShortDescription("Whether TLS/SSL is enabled.");
			SSLEnabled.setHidden(true);
			PropertyDescriptor SSLServerCert = new PropertyDescriptor("SSLServerCert", beanClass, "getSSLServerCert", null);
			SSLServerCert.setShortDescription("The server certificate for the last established connection.");
			PropertyDescriptor SSLStartMode = new PropertyDescriptor("SSLStartMode", beanClass, "getSSLStartMode", "setSSLStartMode");
			SSLStartMode.setShortDescription("Determines how the bean starts the SSL negotiation.");
			SSLStartMode.setPropertyEditorClass(LdapSSLStartModePropertyEditor.class);
			PropertyDescriptor timeout = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
			timeout.setShortDescription("A timeout for the bean.");


			// Tools receive the descriptors in this order, with About and RuntimeLicense last even
			// though they are built first. A descriptor built above but left out of this array
			// would not be offered to tools.
			PropertyDescriptor pds[] = {acceptData, attributes, authMechanism, connected, deleteOldRDN, DN, firewall, idle, LDAPVersion, localHost, messageId, pageSize, password, references, resultCode, resultDescription, resultDN, searchDerefAliases, searchReturnValues, searchScope, searchSizeLimit, searchTimeLimit, serverName, serverPort, sortAttributes, SSLAcceptServerCert, SSLCert, SSLEnabled, SSLServerCert, SSLStartMode, timeout, about, runtimeLicense};
			return pds;
		} catch (IntrospectionException e) {
			// On failure the stack trace is printed and null is returned; under the BeanInfo
			// contract, null tells the Introspector to fall back to its own reflection on Ldap.
			e.printStackTrace();
			return null;
		}
	}
}
