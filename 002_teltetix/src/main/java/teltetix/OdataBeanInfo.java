/*
 * Describes the Odata bean to JavaBeans introspection, so builder tools can show it with icons and
 * a chosen set of properties. The constructor fixes the bean class in odataClass.
 * getPropertyDescriptors passes that class to every PropertyDescriptor, so each property name is
 * bound to named getter and setter methods found by reflection on Odata. getIcon maps the four
 * standard icon kinds to two image resources. getPropertyDescriptors builds the whole descriptor
 * array in one step, so a single bad accessor name makes it return null and leaves the tool to
 * fall back to automatic introspection.
 */
package teltetix;

import java.awt.Image;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Overrides only icons and property descriptors. Events, methods and the bean descriptor keep the
 * SimpleBeanInfo defaults, which return null and let the Introspector derive them.
 */
public class OdataBeanInfo extends SimpleBeanInfo 
{
	/**
	 * Bean class that every descriptor is resolved against. It is a raw Class, set once in the
	 * constructor and never reassigned in this class.
	 */
	Class odataClass;

	/**
	 * The Introspector creates BeanInfo classes through a public no-argument constructor, so the
	 * bean class is bound here rather than passed in.
	 */
	public OdataBeanInfo() {
		odataClass = Odata.class;
	}

	/**
	 * Returns an icon for the requested BeanInfo icon kind, or null for any other kind, which
	 * tells the tool that no icon exists.
	 */
	public Image getIcon(int type) 
	{
		switch (type) {
			case java.beans.BeanInfo.ICON_COLOR_16x16:
				// loadImage resolves the path as a resource relative to this class's package and
				// yields null if it cannot be found, so a missing gif just means no icon.
				return loadImage("img/gif16c/odata.gif");
			case java.beans.BeanInfo.ICON_COLOR_32x32:
				return loadImage("img/gif32c/odata.gif");
			// Monochrome requests reuse the colour images: a 16x16 mono request loads the same
			// file as ICON_COLOR_16x16, and a 32x32 mono request the same file as
			// ICON_COLOR_32x32.
			case java.beans.BeanInfo.ICON_MONO_16x16:
				return loadImage("img/gif16c/odata.gif");
			case java.beans.BeanInfo.ICON_MONO_32x32:
				return loadImage("img/gif32c/odata.gif");
		}

		return null;
	}

	/**
	 * Each descriptor ties a display name to explicit read and write method names, so method
	 * lookup does not depend on how the name is capitalised. A null write name makes the property
	 * read-only.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() 
	{
		// All descriptors are built inside one try block. An IntrospectionException from any one
		// of them (a missing accessor, or a setter whose parameter type differs from the getter's
		// return type) discards all of them.
		try {
			// About is created first but placed near the end of the returned array. It carries a
			// custom editor and, unlike most descriptors, no short description.
			PropertyDescriptor About = new PropertyDescriptor("About",
					odataClass, "getAbout", "setAbout");
			About.setPropertyEditorClass(OdataAboutPropertyEditor.class);
		
			// RuntimeLicense is paired with OdataRuntimeLicensePropertyEditor, whose getAsText
			// refreshes the value before returning its text.
			PropertyDescriptor RuntimeLicense = new PropertyDescriptor("RuntimeLicense", odataClass,
					"getRuntimeLicense", "setRuntimeLicense");
			RuntimeLicense.setPropertyEditorClass(OdataRuntimeLicensePropertyEditor.class);
			PropertyDescriptor authorization = new PropertyDescriptor("authorization", odataClass, 
					"getAuthorization", "setAuthorization");
			// Short descriptions are text that builder tools show beside a property. They are
			// metadata only and are not passed to Odata.
			authorization.setShortDescription("The Authorization string to be sent to the server.");

			PropertyDescriptor authScheme = new PropertyDescriptor("authScheme", odataClass, 
					"getAuthScheme", "setAuthScheme");
			authScheme.setShortDescription("The authentication scheme to use when server authorization is required.");
			// authScheme gets its own editor, while plain values such as authorization are left to
			// the default editor for their type.
			authScheme.setPropertyEditorClass(OdataAuthSchemePropertyEditor.class);

			PropertyDescriptor channel = new PropertyDescriptor("channel", odataClass, 
					"getChannel", "setChannel");
			channel.setShortDescription("The feed elements of a feed.");

			// A null write method name makes cookies read-only. setHidden marks it for tool use
			// only, so normal property sheets leave it out.
			PropertyDescriptor cookies = new PropertyDescriptor("cookies", odataClass, 
					"getCookies", null);
			cookies.setShortDescription("Collection of cookies.");
			cookies.setHidden(true);

			PropertyDescriptor entryAuthor = new PropertyDescriptor("entryAuthor", odataClass, 
					"getEntryAuthor", "setEntryAuthor");
			entryAuthor.setShortDescription("The Author of the current entry in an OData feed.");
			entryAuthor.setHidden(true);

			// Entry data follows one pattern: entryCount is read-only, entryIndex is writable, and
			// most per-entry fields (author, ETag, id, summary, title, type, XML) are writable but
			// hidden.
			PropertyDescriptor entryCount = new PropertyDescriptor("entryCount", odataClass, 
					"getEntryCount", null);
			entryCount.setShortDescription("The number of entries contained within an OData feed.");
			entryCount.setHidden(true);

			PropertyDescriptor entryETag = new PropertyDescriptor("entryETag", odataClass, 
					"getEntryETag", "setEntryETag");
			entryETag.setShortDescription("The ETag of the current entry in an OData feed.");
			entryETag.setHidden(true);

			PropertyDescriptor entryId = new PropertyDescriptor("entryId", odataClass, 
					"getEntryId", "setEntryId");
			entryId.setShortDescription("The ID of the current entry in an OData feed.");
			entryId.setHidden(true);

			PropertyDescriptor entryIndex = new PropertyDescriptor("entryIndex", odataClass, 
					"getEntryIndex", "setEntryIndex");
			entryIndex.setShortDescription("The index of the current entry in an OData feed.");
			entryIndex.setHidden(true);

			// entryLinks and entryProperties are read-only but not hidden, so they stay visible
			// while the scalar entry fields are hidden.
			PropertyDescriptor entryLinks = new PropertyDescriptor("entryLinks", odataClass, 
					"getEntryLinks", null);
			entryLinks.setShortDescription("A collection of links in the current OData entry.");

			PropertyDescriptor entryProperties = new PropertyDescriptor("entryProperties", odataClass, 
					"getEntryProperties", null);
			entryProperties.setShortDescription("A collection of elements in the current OData entry.");

			PropertyDescriptor entrySummary = new PropertyDescriptor("entrySummary", odataClass, 
					"getEntrySummary", "setEntrySummary");
			entrySummary.setShortDescription("The Summary of the current entry in an OData feed.");
			entrySummary.setHidden(true);

			PropertyDescriptor entryTitle = new PropertyDescriptor("entryTitle", odataClass, 
					"getEntryTitle", "setEntryTitle");
			entryTitle.setShortDescription("The Title of the current entry in an OData feed.");
			entryTitle.setHidden(true);

			PropertyDescriptor entryType = new PropertyDescriptor("entryType", odataClass, 
					"getEntryType", "setEntryType");
			entryType.setShortDescription("The entry category or type.");
			entryType.setHidden(true);

			// Unlike entryAuthor or entryTitle, entryUpdated has no setter and is not hidden, so
			// it appears as a visible read-only value.
			PropertyDescriptor entryUpdated = new PropertyDescriptor("entryUpdated", odataClass, 
					"getEntryUpdated", null);
			entryUpdated.setShortDescription("The Date-Time when current entry in an OData feed was updated.");

			PropertyDescriptor entryXML = new PropertyDescriptor("entryXML", odataClass, 
					"getEntryXML", "setEntryXML");
			entryXML.setShortDescription("The raw XML of the current entry in an OData feed.");
			entryXML.setHidden(true);

			PropertyDescriptor firewall = new PropertyDescriptor("firewall", odataClass, 
					"getFirewall", "setFirewall");
			firewall.setShortDescription("A set of properties related to firewall access.");

			// The boolean idle property is read through isIdle, the JavaBeans is-prefix getter,
			// named explicitly. With no setter it is read-only.
			PropertyDescriptor idle = new PropertyDescriptor("idle", odataClass, 
					"isIdle", null);
			idle.setShortDescription("The current status of the bean.");

			PropertyDescriptor localHost = new PropertyDescriptor("localHost", odataClass, 
					"getLocalHost", "setLocalHost");
			localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");

			// The display name ODataVersion is capitalised unlike its neighbours. Because the
			// method names are given explicitly, that spelling does not change which methods are
			// found.
			PropertyDescriptor odataVersion = new PropertyDescriptor("ODataVersion", odataClass, 
					"getODataVersion", "setODataVersion");
			odataVersion.setShortDescription("The OData Version.");
			odataVersion.setHidden(true);
			odataVersion.setPropertyEditorClass(OdataODataVersionPropertyEditor.class);

			PropertyDescriptor otherHeaders = new PropertyDescriptor("otherHeaders", odataClass, 
					"getOtherHeaders", "setOtherHeaders");
			otherHeaders.setShortDescription("Other headers as determined by the user (optional).");
			otherHeaders.setHidden(true);

			// The query options (filter, order by, select, skip, skip token, top) are all writable
			// and hidden, so a property sheet does not offer them.
			PropertyDescriptor otherQueryOptions = new PropertyDescriptor("otherQueryOptions", odataClass, 
					"getOtherQueryOptions", "setOtherQueryOptions");
			otherQueryOptions.setShortDescription("Additional Query Options to be used when querying a service.");
			otherQueryOptions.setHidden(true);

			// parsedHeaders is read-only and hidden: by its description it reports headers from
			// the last request rather than accepting input.
			PropertyDescriptor parsedHeaders = new PropertyDescriptor("parsedHeaders", odataClass, 
					"getParsedHeaders", null);
			parsedHeaders.setShortDescription("Collection of headers returned from the last request.");
			parsedHeaders.setHidden(true);

			PropertyDescriptor password = new PropertyDescriptor("password", odataClass, 
					"getPassword", "setPassword");
			password.setShortDescription("A password if authentication is to be used.");

			PropertyDescriptor proxy = new PropertyDescriptor("proxy", odataClass, 
					"getProxy", "setProxy");
			proxy.setShortDescription("A set of properties related to proxy access.");


			PropertyDescriptor queryFilter = new PropertyDescriptor("queryFilter", odataClass, 
					"getQueryFilter", "setQueryFilter");
			queryFilter.setShortDescription("Selects only the entries that satisfy the specified filter (expression).");
			queryFilter.setHidden(true);

			PropertyDescriptor queryOrderBy = new PropertyDescriptor("queryOrderBy", odataClass, 
					"getQueryOrderBy", "setQueryOrderBy");
			queryOrderBy.setShortDescription("The value used to order entries when querying a service.");
			queryOrderBy.setHidden(true);

			PropertyDescriptor querySelect = new PropertyDescriptor("querySelect", odataClass, 
					"getQuerySelect", "setQuerySelect");
			querySelect.setShortDescription("Selects only the specified properties to be returned in an entry when querying a service.");
			querySelect.setHidden(true);

			PropertyDescriptor querySkip = new PropertyDescriptor("querySkip", odataClass, 
					"getQuerySkip", "setQuerySkip");
			querySkip.setShortDescription("The number of entries to skip when querying a service.");
			querySkip.setHidden(true);

			PropertyDescriptor querySkipToken = new PropertyDescriptor("querySkipToken", odataClass, 
					"getQuerySkipToken", "setQuerySkipToken");
			querySkipToken.setShortDescription("Token given by an OData server when the last query result collection is too large.");
			querySkipToken.setHidden(true);

			PropertyDescriptor queryTop = new PropertyDescriptor("queryTop", odataClass, 
					"getQueryTop", "setQueryTop");
			queryTop.setShortDescription("Selects the first N entries when querying a service.");
			queryTop.setHidden(true);

			PropertyDescriptor resourcePath = new PropertyDescriptor("resourcePath", odataClass, 
					"getResourcePath", "setResourcePath");
			resourcePath.setShortDescription("The Resource Path of an OData service.");
			resourcePath.setHidden(true);

			// Each schema collection (association, entity, property, type field) uses the same
			// trio, all hidden: a read-only item getter, a read-only count and a writable index.
			PropertyDescriptor schemaAssociation = new PropertyDescriptor("schemaAssociation", odataClass, 
					"getSchemaAssociation", null);
			schemaAssociation.setShortDescription("The navigation properties and their corresponding associations contained within an entity of a service schema.");
			schemaAssociation.setHidden(true);

			PropertyDescriptor schemaAssociationCount = new PropertyDescriptor("schemaAssociationCount", odataClass, 
					"getSchemaAssociationCount", null);
			schemaAssociationCount.setShortDescription("The number of navigation properties contained within an OData schema entity.");
			schemaAssociationCount.setHidden(true);

			PropertyDescriptor schemaAssociationIndex = new PropertyDescriptor("schemaAssociationIndex", odataClass, 
					"getSchemaAssociationIndex", "setSchemaAssociationIndex");
			schemaAssociationIndex.setShortDescription("The index of the current navigation property in an OData schema entity.");
			schemaAssociationIndex.setHidden(true);

			PropertyDescriptor schemaEntity = new PropertyDescriptor("schemaEntity", odataClass, 
					"getSchemaEntity", null);
			schemaEntity.setShortDescription("The entities contained within a service schema.");
			schemaEntity.setHidden(true);

			PropertyDescriptor schemaEntityCount = new PropertyDescriptor("schemaEntityCount", odataClass, 
					"getSchemaEntityCount", null);
			schemaEntityCount.setShortDescription("The number of entities contained within an OData schema.");
			schemaEntityCount.setHidden(true);

			PropertyDescriptor schemaEntityIndex = new PropertyDescriptor("schemaEntityIndex", odataClass, 
					"getSchemaEntityIndex", "setSchemaEntityIndex");
			schemaEntityIndex.setShortDescription("The index of the current entity in an OData schema.");
			schemaEntityIndex.setHidden(true);

			// schemaKeys has no count or index companion. It is a single read-only, hidden getter.
			PropertyDescriptor schemaKeys = new PropertyDescriptor("schemaKeys", odataClass, 
					"getSchemaKeys", null);
			schemaKeys.setShortDescription("The keys of a schema entity.");
			schemaKeys.setHidden(true);

			PropertyDescriptor schemaProperty = new PropertyDescriptor("schemaProperty", odataClass, 
					"getSchemaProperty", null);
			schemaProperty.setShortDescription("The properties contained within an entity of a service schema.");
			schemaProperty.setHidden(true);

			PropertyDescriptor schemaPropertyCount = new PropertyDescriptor("schemaPropertyCount", odataClass, 
					"getSchemaPropertyCount", null);
			schemaPropertyCount.setShortDescription("The number of properties contained within an OData schema entity.");
			schemaPropertyCount.setHidden(true);

			PropertyDescriptor schemaPropertyIndex = new PropertyDescriptor("schemaPropertyIndex", odataClass, 
					"getSchemaPropertyIndex", "setSchemaPropertyIndex");
			schemaPropertyIndex.setShortDescription("The index of the current property in an OData schema entity.");
			schemaPropertyIndex.setHidden(true);

			PropertyDescriptor schemaTypeField = new PropertyDescriptor("schemaTypeField", odataClass, 
					"getSchemaTypeField", null);
			schemaTypeField.setShortDescription("The fields (properties) contained within a complex type.");
			schemaTypeField.setHidden(true);

			PropertyDescriptor schemaTypeFieldCount = new PropertyDescriptor("schemaTypeFieldCount", odataClass, 
					"getSchemaTypeFieldCount", null);
			schemaTypeFieldCount.setShortDescription("The number of properties contained within an OData schema complex type.");
			schemaTypeFieldCount.setHidden(true);

			PropertyDescriptor schemaTypeFieldIndex = new PropertyDescriptor("schemaTypeFieldIndex", odataClass, 
					"getSchemaTypeFieldIndex", "setSchemaTypeFieldIndex");
			schemaTypeFieldIndex.setShortDescription("The index of the current field (property) in an OData schema complex type.");
			schemaTypeFieldIndex.setHidden(true);

			// serviceRootURI and resourcePath are writable but hidden, so a property sheet does
			// not show them even though they can be set.
			PropertyDescriptor serviceRootURI = new PropertyDescriptor("serviceRootURI", odataClass, 
					"getServiceRootURI", "setServiceRootURI");
			serviceRootURI.setShortDescription("The root URI of an OData service.");
			serviceRootURI.setHidden(true);

			// The three SSL descriptors stay visible. Only SSLServerCert is read-only; by its
			// description it reports the last connection's certificate.
			PropertyDescriptor SSLAcceptServerCert = new PropertyDescriptor("SSLAcceptServerCert", odataClass, 
					"getSSLAcceptServerCert", "setSSLAcceptServerCert");
			SSLAcceptServerCert.setShortDescription("Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");

			PropertyDescriptor SSLCert = new PropertyDescriptor("SSLCert", odataClass, 
					"getSSLCert", "setSSLCert");
			SSLCert.setShortDescription("The certificate to be used during SSL negotiation.");

			PropertyDescriptor SSLServerCert = new PropertyDescriptor("SSLServerCert", odataClass, 
					"getSSLServerCert", null);
			SSLServerCert.setShortDescription("The server certificate for the last established connection.");

			PropertyDescriptor timeout = new PropertyDescriptor("timeout", odataClass, 
					"getTimeout", "setTimeout");
			timeout.setShortDescription("A timeout for the bean.");

			// transferredData is read-only and hidden. By its description it exposes the body of
			// the last response.
			PropertyDescriptor transferredData = new PropertyDescriptor("transferredData", odataClass, 
					"getTransferredData", null);
			transferredData.setShortDescription("The contents of the last response from the server.");
			transferredData.setHidden(true);

			// user and password are visible and writable, next to authorization and authScheme
			// among the credential properties.
			PropertyDescriptor user = new PropertyDescriptor("user", odataClass, 
					"getUser", "setUser");
			user.setShortDescription("A user name if authentication is to be used.");

				// The array lists properties in case-insensitive alphabetical order by name,
				// except that About and RuntimeLicense are appended after user.
				return new PropertyDescriptor[] {
					authorization, 
					authScheme, 
					channel, 
					cookies, 
					entryAuthor, 
					entryCount, 
					entryETag, 
					entryId, 
					entryIndex, 
					entryLinks, 
					entryProperties, 
					entrySummary, 
					entryTitle, 
					entryType, 
					entryUpdated, 
					entryXML, 
					firewall, 
					idle, 
					localHost, 
					odataVersion, 
					otherHeaders, 
					otherQueryOptions, 
					parsedHeaders, 
					password, 
					proxy, 
					queryFilter, 
					queryOrderBy, 
					querySelect, 
					querySkip, 
					querySkipToken, 
					queryTop, 
					resourcePath, 
					schemaAssociation, 
					schemaAssociationCount, 
					schemaAssociationIndex, 
					schemaEntity, 
					schemaEntityCount, 
					schemaEntityIndex, 
					schemaKeys, 
					schemaProperty, 
					schemaPropertyCount, 
					schemaPropertyIndex, 
					schemaTypeField, 
					schemaTypeFieldCount, 
					schemaTypeFieldIndex, 
					serviceRootURI, 
					SSLAcceptServerCert, 
					SSLCert, 
					SSLServerCert, 
					timeout, 
					transferredData, 
					user,
					About,
					RuntimeLicense };
		} catch (IntrospectionException e) {
			// After the trace is printed, execution falls through to the null return below.
			e.printStackTrace();
		}
		// A null result tells the Introspector to derive properties by its own reflection on
		// Odata. The hidden flags, descriptions and custom editors above are then not applied.
		return null;
	}
}
