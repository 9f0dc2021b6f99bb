/*
 * Stand-in for the Odata bean (an OData client), which is not in the project: only
 * OdataBeanInfo and the Odata property editors name it. It has exactly the properties
 * OdataBeanInfo describes, each holding the value set (read-only ones keep their default); it
 * talks to no server.
 */
package teltetix;

import standin.teltetixbeans.BeanBase;

/**
 * Stand-in for an OData client: the properties OdataBeanInfo describes, with nothing behind
 * them. The BeanInfo names no types; the pom.xml of this module says how they were chosen.
 */
public class Odata extends BeanBase {

	private String _authorization;
	private int _authScheme;
	private String _channel;
	private Object _cookies;
	private String _entryAuthor;
	private int _entryCount;
	private String _entryETag;
	private String _entryId;
	private int _entryIndex;
	private Object _entryLinks;
	private Object _entryProperties;
	private String _entrySummary;
	private String _entryTitle;
	private String _entryType;
	private String _entryUpdated;
	private String _entryXML;
	private Object _firewall;
	private boolean _idle;
	private String _localHost;
	private int _ODataVersion;
	private String _otherHeaders;
	private String _otherQueryOptions;
	private Object _parsedHeaders;
	private String _password;
	private Object _proxy;
	private String _queryFilter;
	private String _queryOrderBy;
	private String _querySelect;
	private String _querySkip;
	private String _querySkipToken;
	private String _queryTop;
	private String _resourcePath;
	private String _schemaAssociation;
	private int _schemaAssociationCount;
	private int _schemaAssociationIndex;
	private String _schemaEntity;
	private int _schemaEntityCount;
	private int _schemaEntityIndex;
	private String _schemaKeys;
	private String _schemaProperty;
	private int _schemaPropertyCount;
	private int _schemaPropertyIndex;
	private String _schemaTypeField;
	private int _schemaTypeFieldCount;
	private int _schemaTypeFieldIndex;
	private String _serviceRootURI;
	private Object _SSLAcceptServerCert;
	private Object _SSLCert;
	private Object _SSLServerCert;
	private int _timeout;
	private String _transferredData;
	private String _user;

	/** The Authorization string to be sent to the server. */
	public String getAuthorization() { return _authorization; }
	public void setAuthorization(String value) { _authorization = value; }
	/** The authentication scheme to use when server authorization is required. */
	public int getAuthScheme() { return _authScheme; }
	public void setAuthScheme(int value) { _authScheme = value; }
	/** The feed elements of a feed. */
	public String getChannel() { return _channel; }
	public void setChannel(String value) { _channel = value; }
	/** Collection of cookies. Read-only: the stand-in keeps the default. */
	public Object getCookies() { return _cookies; }
	/** The Author of the current entry in an OData feed. */
	public String getEntryAuthor() { return _entryAuthor; }
	public void setEntryAuthor(String value) { _entryAuthor = value; }
	/** The number of entries contained within an OData feed. Read-only: the stand-in keeps the default. */
	public int getEntryCount() { return _entryCount; }
	/** The ETag of the current entry in an OData feed. */
	public String getEntryETag() { return _entryETag; }
	public void setEntryETag(String value) { _entryETag = value; }
	/** The ID of the current entry in an OData feed. */
	public String getEntryId() { return _entryId; }
	public void setEntryId(String value) { _entryId = value; }
	/** The index of the current entry in an OData feed. */
	public int getEntryIndex() { return _entryIndex; }
	public void setEntryIndex(int value) { _entryIndex = value; }
	/** A collection of links in the current OData entry. Read-only: the stand-in keeps the default. */
	public Object getEntryLinks() { return _entryLinks; }
	/** A collection of elements in the current OData entry. Read-only: the stand-in keeps the default. */
	public Object getEntryProperties() { return _entryProperties; }
	/** The Summary of the current entry in an OData feed. */
	public String getEntrySummary() { return _entrySummary; }
	public void setEntrySummary(String value) { _entrySummary = value; }
	/** The Title of the current entry in an OData feed. */
	public String getEntryTitle() { return _entryTitle; }
	public void setEntryTitle(String value) { _entryTitle = value; }
	/** The entry category or type. */
	public String getEntryType() { return _entryType; }
	public void setEntryType(String value) { _entryType = value; }
	/** The Date-Time when current entry in an OData feed was updated. Read-only: the stand-in keeps the default. */
	public String getEntryUpdated() { return _entryUpdated; }
	/** The raw XML of the current entry in an OData feed. */
	public String getEntryXML() { return _entryXML; }
	public void setEntryXML(String value) { _entryXML = value; }
	/** A set of properties related to firewall access. */
	public Object getFirewall() { return _firewall; }
	public void setFirewall(Object value) { _firewall = value; }
	/** The current status of the bean. Read-only: the stand-in keeps the default. */
	public boolean isIdle() { return _idle; }
	/** The name of the local host or user-assigned IP interface through which connections are initiated or accepted. */
	public String getLocalHost() { return _localHost; }
	public void setLocalHost(String value) { _localHost = value; }
	/** The OData Version. */
	public int getODataVersion() { return _ODataVersion; }
	public void setODataVersion(int value) { _ODataVersion = value; }
	/** Other headers as determined by the user (optional). */
	public String getOtherHeaders() { return _otherHeaders; }
	public void setOtherHeaders(String value) { _otherHeaders = value; }
	/** Additional Query Options to be used when querying a service. */
	public String getOtherQueryOptions() { return _otherQueryOptions; }
	public void setOtherQueryOptions(String value) { _otherQueryOptions = value; }
	/** Collection of headers returned from the last request. Read-only: the stand-in keeps the default. */
	public Object getParsedHeaders() { return _parsedHeaders; }
	/** A password if authentication is to be used. */
	public String getPassword() { return _password; }
	public void setPassword(String value) { _password = value; }
	/** A set of properties related to proxy access. */
	public Object getProxy() { return _proxy; }
	public void setProxy(Object value) { _proxy = value; }
	/** Selects only the entries that satisfy the specified filter (expression). */
	public String getQueryFilter() { return _queryFilter; }
	public void setQueryFilter(String value) { _queryFilter = value; }
	/** The value used to order entries when querying a service. */
	public String getQueryOrderBy() { return _queryOrderBy; }
	public void setQueryOrderBy(String value) { _queryOrderBy = value; }
	/** Selects only the specified properties to be returned in an entry when querying a service. */
	public String getQuerySelect() { return _querySelect; }
	public void setQuerySelect(String value) { _querySelect = value; }
	/** The number of entries to skip when querying a service. */
	public String getQuerySkip() { return _querySkip; }
	public void setQuerySkip(String value) { _querySkip = value; }
	/** Token given by an OData server when the last query result collection is too large. */
	public String getQuerySkipToken() { return _querySkipToken; }
	public void setQuerySkipToken(String value) { _querySkipToken = value; }
	/** Selects the first N entries when querying a service. */
	public String getQueryTop() { return _queryTop; }
	public void setQueryTop(String value) { _queryTop = value; }
	/** The Resource Path of an OData service. */
	public String getResourcePath() { return _resourcePath; }
	public void setResourcePath(String value) { _resourcePath = value; }
	/** The navigation properties and their corresponding associations contained within an entity of a service schema. Read-only: the stand-in keeps the default. */
	public String getSchemaAssociation() { return _schemaAssociation; }
	/** The number of navigation properties contained within an OData schema entity. Read-only: the stand-in keeps the default. */
	public int getSchemaAssociationCount() { return _schemaAssociationCount; }
	/** The index of the current navigation property in an OData schema entity. */
	public int getSchemaAssociationIndex() { return _schemaAssociationIndex; }
	public void setSchemaAssociationIndex(int value) { _schemaAssociationIndex = value; }
	/** The entities contained within a service schema. Read-only: the stand-in keeps the default. */
	public String getSchemaEntity() { return _schemaEntity; }
	/** The number of entities contained within an OData schema. Read-only: the stand-in keeps the default. */
	public int getSchemaEntityCount() { return _schemaEntityCount; }
	/** The index of the current entity in an OData schema. */
	public int getSchemaEntityIndex() { return _schemaEntityIndex; }
	public void setSchemaEntityIndex(int value) { _schemaEntityIndex = value; }
	/** The keys of a schema entity. Read-only: the stand-in keeps the default. */
	public String getSchemaKeys() { return _schemaKeys; }
	/** The properties contained within an entity of a service schema. Read-only: the stand-in keeps the default. */
	public String getSchemaProperty() { return _schemaProperty; }
	/** The number of properties contained within an OData schema entity. Read-only: the stand-in keeps the default. */
	public int getSchemaPropertyCount() { return _schemaPropertyCount; }
	/** The index of the current property in an OData schema entity. */
	public int getSchemaPropertyIndex() { return _schemaPropertyIndex; }
	public void setSchemaPropertyIndex(int value) { _schemaPropertyIndex = value; }
	/** The fields (properties) contained within a complex type. Read-only: the stand-in keeps the default. */
	public String getSchemaTypeField() { return _schemaTypeField; }
	/** The number of properties contained within an OData schema complex type. Read-only: the stand-in keeps the default. */
	public int getSchemaTypeFieldCount() { return _schemaTypeFieldCount; }
	/** The index of the current field (property) in an OData schema complex type. */
	public int getSchemaTypeFieldIndex() { return _schemaTypeFieldIndex; }
	public void setSchemaTypeFieldIndex(int value) { _schemaTypeFieldIndex = value; }
	/** The root URI of an OData service. */
	public String getServiceRootURI() { return _serviceRootURI; }
	public void setServiceRootURI(String value) { _serviceRootURI = value; }
	/** Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate. */
	public Object getSSLAcceptServerCert() { return _SSLAcceptServerCert; }
	public void setSSLAcceptServerCert(Object value) { _SSLAcceptServerCert = value; }
	/** The certificate to be used during SSL negotiation. */
	public Object getSSLCert() { return _SSLCert; }
	public void setSSLCert(Object value) { _SSLCert = value; }
	/** The server certificate for the last established connection. Read-only: the stand-in keeps the default. */
	public Object getSSLServerCert() { return _SSLServerCert; }
	/** A timeout for the bean. */
	public int getTimeout() { return _timeout; }
	public void setTimeout(int value) { _timeout = value; }
	/** The contents of the last response from the server. Read-only: the stand-in keeps the default. */
	public String getTransferredData() { return _transferredData; }
	/** A user name if authentication is to be used. */
	public String getUser() { return _user; }
	public void setUser(String value) { _user = value; }
}
