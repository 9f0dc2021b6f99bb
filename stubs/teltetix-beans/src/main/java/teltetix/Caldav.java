/*
 * Stand-in for the Caldav bean (a CalDAV calendar client), which is not in the project: only
 * CaldavBeanInfo and the Caldav property editors name it. It has exactly the properties
 * CaldavBeanInfo describes, each holding the value set (read-only ones keep their default); it
 * talks to no server.
 */
package teltetix;

import standin.teltetixbeans.BeanBase;

/**
 * Stand-in for a CalDAV calendar client: the properties CaldavBeanInfo describes, with nothing
 * behind them. The BeanInfo names no types; the pom.xml of this module says how they were
 * chosen.
 */
public class Caldav extends BeanBase {

	private Object _alarms;
	private String _attendees;
	private String _authorization;
	private int _authScheme;
	private String _categories;
	private String _classification;
	private String _completed;
	private boolean _connected;
	private Object _cookies;
	private String _created;
	private Object _customProperties;
	private int _depth;
	private String _description;
	private String _displayName;
	private String _dueDate;
	private String _duration;
	private String _endDate;
	private String _ETag;
	private int _eventType;
	private Object _firewall;
	private int _followRedirects;
	private Object _freeBusy;
	private boolean _idle;
	private String _lastModified;
	private String _localHost;
	private String _location;
	private String _lockProperties;
	private String _organizer;
	private String _otherHeaders;
	private Object _parsedHeaders;
	private String _password;
	private String _priority;
	private Object _proxy;
	private String _recurrence;
	private String _reportFilter;
	private int _sequence;
	private Object _SSLAcceptServerCert;
	private Object _SSLCert;
	private Object _SSLServerCert;
	private String _startDate;
	private String _status;
	private String _statusLine;
	private String _summary;
	private int _timeout;
	private String _timestamp;
	private String _timezone;
	private String _transparency;
	private String _UID;
	private String _URL;
	private String _user;

	/** An alarm related to the event. Read-only: the stand-in keeps the default. */
	public Object getAlarms() { return _alarms; }
	/** Defines one or more participants that have been invited to the event. */
	public String getAttendees() { return _attendees; }
	public void setAttendees(String value) { _attendees = value; }
	/** The Authorization string to be sent to the server. */
	public String getAuthorization() { return _authorization; }
	public void setAuthorization(String value) { _authorization = value; }
	/** The authentication scheme to use when server authorization is required. */
	public int getAuthScheme() { return _authScheme; }
	public void setAuthScheme(int value) { _authScheme = value; }
	/** Used to specify categories or subtypes of the calendar event. */
	public String getCategories() { return _categories; }
	public void setCategories(String value) { _categories = value; }
	/** Defines the access classification for a calendar bean. */
	public String getClassification() { return _classification; }
	public void setClassification(String value) { _classification = value; }
	/** Date and time that a to-do was actually completed. */
	public String getCompleted() { return _completed; }
	public void setCompleted(String value) { _completed = value; }
	/** Shows whether the bean is connected. */
	public boolean isConnected() { return _connected; }
	public void setConnected(boolean value) { _connected = value; }
	/** Collection of cookies. Read-only: the stand-in keeps the default. */
	public Object getCookies() { return _cookies; }
	/** Date and time calendar information created. */
	public String getCreated() { return _created; }
	public void setCreated(String value) { _created = value; }
	/** List of extra properties that may be used to extend the functionality of this bean. Read-only: the stand-in keeps the default. */
	public Object getCustomProperties() { return _customProperties; }
	/** The depth associated with the current operation. */
	public int getDepth() { return _depth; }
	public void setDepth(int value) { _depth = value; }
	/** Provides a complete description of the calendar event. */
	public String getDescription() { return _description; }
	public void setDescription(String value) { _description = value; }
	/** Provides the display name of the calendar being created. */
	public String getDisplayName() { return _displayName; }
	public void setDisplayName(String value) { _displayName = value; }
	/** Specifies the due date for a calendar event. */
	public String getDueDate() { return _dueDate; }
	public void setDueDate(String value) { _dueDate = value; }
	/** Duration of the calendar event. */
	public String getDuration() { return _duration; }
	public void setDuration(String value) { _duration = value; }
	/** Specifies the date and time that a calendar event ends. */
	public String getEndDate() { return _endDate; }
	public void setEndDate(String value) { _endDate = value; }
	/** Identifier returned by the CalDAV server which is used to synchronize edits. */
	public String getETag() { return _ETag; }
	public void setETag(String value) { _ETag = value; }
	/** Indicates the type of calendar object resource. */
	public int getEventType() { return _eventType; }
	public void setEventType(int value) { _eventType = value; }
	/** A set of properties related to firewall access. */
	public Object getFirewall() { return _firewall; }
	public void setFirewall(Object value) { _firewall = value; }
	/** Determines what happens when the server issues a redirect. */
	public int getFollowRedirects() { return _followRedirects; }
	public void setFollowRedirects(int value) { _followRedirects = value; }
	/** Specifies the times when the calendar owner is free or busy. Read-only: the stand-in keeps the default. */
	public Object getFreeBusy() { return _freeBusy; }
	/** The current status of the bean. Read-only: the stand-in keeps the default. */
	public boolean isIdle() { return _idle; }
	/** The date and time that the information associated with the calendar event was last revised in the calendar store. */
	public String getLastModified() { return _lastModified; }
	public void setLastModified(String value) { _lastModified = value; }
	/** The name of the local host or user-assigned IP interface through which connections are initiated or accepted. */
	public String getLocalHost() { return _localHost; }
	public void setLocalHost(String value) { _localHost = value; }
	/** Defines the intended venue for the activity defined by a calendar bean. */
	public String getLocation() { return _location; }
	public void setLocation(String value) { _location = value; }
	/** Fields used when locking and unlocking a calendar resource. */
	public String getLockProperties() { return _lockProperties; }
	public void setLockProperties(String value) { _lockProperties = value; }
	/** Defines the organizer of a calendar event. */
	public String getOrganizer() { return _organizer; }
	public void setOrganizer(String value) { _organizer = value; }
	/** Other headers as determined by the user (optional). */
	public String getOtherHeaders() { return _otherHeaders; }
	public void setOtherHeaders(String value) { _otherHeaders = value; }
	/** Collection of headers returned from the last request. Read-only: the stand-in keeps the default. */
	public Object getParsedHeaders() { return _parsedHeaders; }
	/** A password if authentication is to be used. */
	public String getPassword() { return _password; }
	public void setPassword(String value) { _password = value; }
	/** Defines the relative priority for a calendar event. */
	public String getPriority() { return _priority; }
	public void setPriority(String value) { _priority = value; }
	/** A set of properties related to proxy access. */
	public Object getProxy() { return _proxy; }
	public void setProxy(Object value) { _proxy = value; }
	/** Defines the recurrence set for the event. */
	public String getRecurrence() { return _recurrence; }
	public void setRecurrence(String value) { _recurrence = value; }
	/** Criteria used to filter reports. */
	public String getReportFilter() { return _reportFilter; }
	public void setReportFilter(String value) { _reportFilter = value; }
	/** Defines the revision sequence number of the event within a sequence of revisions. */
	public int getSequence() { return _sequence; }
	public void setSequence(int value) { _sequence = value; }
	/** Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate. */
	public Object getSSLAcceptServerCert() { return _SSLAcceptServerCert; }
	public void setSSLAcceptServerCert(Object value) { _SSLAcceptServerCert = value; }
	/** The certificate to be used during SSL negotiation. */
	public Object getSSLCert() { return _SSLCert; }
	public void setSSLCert(Object value) { _SSLCert = value; }
	/** The server certificate for the last established connection. Read-only: the stand-in keeps the default. */
	public Object getSSLServerCert() { return _SSLServerCert; }
	/** Specifies the date and time that an event begins. */
	public String getStartDate() { return _startDate; }
	public void setStartDate(String value) { _startDate = value; }
	/** Defines the overall status or confirmation for the calendar event. */
	public String getStatus() { return _status; }
	public void setStatus(String value) { _status = value; }
	/** The first line of the last server response. Read-only: the stand-in keeps the default. */
	public String getStatusLine() { return _statusLine; }
	/** Defines a short summary or subject for the calendar event. */
	public String getSummary() { return _summary; }
	public void setSummary(String value) { _summary = value; }
	/** A timeout for the bean. */
	public int getTimeout() { return _timeout; }
	public void setTimeout(int value) { _timeout = value; }
	/** Specifies the date and time that the instance of the event was created. */
	public String getTimestamp() { return _timestamp; }
	public void setTimestamp(String value) { _timestamp = value; }
	/** Specifies a time zone on a calendar collection. */
	public String getTimezone() { return _timezone; }
	public void setTimezone(String value) { _timezone = value; }
	/** Defines whether or not an event is transparent to busy time searches. */
	public String getTransparency() { return _transparency; }
	public void setTransparency(String value) { _transparency = value; }
	/** A persistent, globally unique  identifier for the calendar event. */
	public String getUID() { return _UID; }
	public void setUID(String value) { _UID = value; }
	/** Location of the event resource on the CalDAV server. Read-only: the stand-in keeps the default. */
	public String getURL() { return _URL; }
	/** A user name if authentication is to be used. */
	public String getUser() { return _user; }
	public void setUser(String value) { _user = value; }
}
