/*
 * Supplies the JavaBeans introspection metadata for Caldav, which builder tools read to show icons
 * and edit properties. getIcon maps each icon kind to an image path, and getPropertyDescriptors
 * ties each property name to the Caldav getter and setter it names explicitly. Each descriptor
 * also gets a short description, a hidden flag or a custom editor class. Nothing is cached, so
 * every call builds fresh descriptor objects. If any single accessor cannot be resolved, the whole
 * result becomes null instead of a partial list.
 */
package teltetix;

import java.awt.Image;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/** <p>BeanInfo object for the Caldav class.</p> */ 
public class CaldavBeanInfo extends SimpleBeanInfo {
    /**
     * Class against which every descriptor below looks up its named getter and setter, so a
     * renamed Caldav accessor surfaces here as an IntrospectionException.
     */
    Class beanClass = Caldav.class;

  // Default constructor.
  public CaldavBeanInfo() { }

  // Get an icon for the bean.
  public Image getIcon(int iconType) {
    // Mono requests get the same colour images as the colour request of the same size, for example
    // ICON_MONO_16x16 loads the 16x16 colour file. loadImage resolves the path as a resource
    // relative to this class and yields null if it is absent.
    switch(iconType) {
      case ICON_COLOR_16x16:
        return loadImage("img/gif16c/caldav.gif");
      case ICON_COLOR_32x32:
        return loadImage("img/gif32c/caldav.gif");
      case ICON_MONO_16x16:
        return loadImage("img/gif16c/caldav.gif");
      case ICON_MONO_32x32:
        return loadImage("img/gif32c/caldav.gif");
      default:
        // Null is the SimpleBeanInfo convention for "no icon of this kind", so any other iconType
        // value falls through here.
        return null;
    }
  }


  // Get the properties of the bean.
  public PropertyDescriptor[] getPropertyDescriptors() {
    // Each PropertyDescriptor constructor throws IntrospectionException when the named method is
    // missing or its signature does not fit, so one bad name aborts the whole list.
    try {
      // These two use capitalised names and get custom editors but no short description; they are
      // placed last in the returned array.
      PropertyDescriptor _about = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      _about.setPropertyEditorClass(CaldavAboutPropertyEditor.class);

      PropertyDescriptor _runtimeLicense = new PropertyDescriptor("RuntimeLicense", beanClass, "getRuntimeLicense", "setRuntimeLicense");
      _runtimeLicense.setPropertyEditorClass(CaldavRuntimeLicensePropertyEditor.class);

      // A null setter name makes the property read-only. The same applies to cookies,
      // customProperties, freeBusy, idle, parsedHeaders, SSLServerCert, statusLine and URL.
      PropertyDescriptor _Alarms = new PropertyDescriptor("alarms", beanClass, "getAlarms", null);
      _Alarms.setShortDescription("An alarm related to the event.");

      PropertyDescriptor _Attendees = new PropertyDescriptor("attendees", beanClass, "getAttendees", "setAttendees");
      _Attendees.setShortDescription("Defines one or more participants that have been invited to the event.");

      PropertyDescriptor _Authorization = new PropertyDescriptor("authorization", beanClass, "getAuthorization", "setAuthorization");
      _Authorization.setShortDescription("The Authorization string to be sent to the server.");

      PropertyDescriptor _AuthScheme = new PropertyDescriptor("authScheme", beanClass, "getAuthScheme", "setAuthScheme");
      _AuthScheme.setShortDescription("The authentication scheme to use when server authorization is required.");
      // The editor class replaces the default type-based editor in property sheets; authScheme,
      // depth, eventType and followRedirects are set up this way.
      _AuthScheme.setPropertyEditorClass(CaldavAuthSchemePropertyEditor.class);

      PropertyDescriptor _Categories = new PropertyDescriptor("categories", beanClass, "getCategories", "setCategories");
      _Categories.setShortDescription("Used to specify categories or subtypes of the calendar event.");

      PropertyDescriptor _Classification = new PropertyDescriptor("classification", beanClass, "getClassification", "setClassification");
      _Classification.setShortDescription("Defines the access classification for a calendar bean.");

      PropertyDescriptor _Completed = new PropertyDescriptor("completed", beanClass, "getCompleted", "setCompleted");
      _Completed.setShortDescription("Date and time that a to-do was actually completed.");

      // The boolean getter is named isConnected, and a setter is given, so this property stays
      // writable while being hidden.
      PropertyDescriptor _Connected = new PropertyDescriptor("connected", beanClass, "isConnected", "setConnected");
      _Connected.setShortDescription("Shows whether the bean is connected.");
      // Hidden descriptors are meant to be left out of ordinary property sheets; connected,
      // cookies, customProperties, otherHeaders, parsedHeaders and statusLine are hidden.
      _Connected.setHidden(true);

      PropertyDescriptor _Cookies = new PropertyDescriptor("cookies", beanClass, "getCookies", null);
      _Cookies.setShortDescription("Collection of cookies.");
      _Cookies.setHidden(true);

      PropertyDescriptor _Created = new PropertyDescriptor("created", beanClass, "getCreated", "setCreated");
      _Created.setShortDescription("Date and time calendar information created.");

      PropertyDescriptor _CustomProps = new PropertyDescriptor("customProperties", beanClass, "getCustomProperties", null);
      _CustomProps.setShortDescription("List of extra properties that may be used to extend the functionality of this bean.");
      _CustomProps.setHidden(true);

      PropertyDescriptor _Depth = new PropertyDescriptor("depth", beanClass, "getDepth", "setDepth");
      _Depth.setShortDescription("The depth associated with the current operation.");
      _Depth.setPropertyEditorClass(CaldavDepthPropertyEditor.class);

      PropertyDescriptor _Description = new PropertyDescriptor("description", beanClass, "getDescription", "setDescription");
      _Description.setShortDescription("Provides a complete description of the calendar event.");

      PropertyDescriptor _DisplayName = new PropertyDescriptor("displayName", beanClass, "getDisplayName", "setDisplayName");
      _DisplayName.setShortDescription("Provides the display name of the calendar being created.");

      PropertyDescriptor _DueDate = new PropertyDescriptor("dueDate", beanClass, "getDueDate", "setDueDate");
      _DueDate.setShortDescription("Specifies the due date for a calendar event.");

      PropertyDescriptor _Duration = new PropertyDescriptor("duration", beanClass, "getDuration", "setDuration");
      _Duration.setShortDescription("Duration of the calendar event.");

      PropertyDescriptor _EndDate = new PropertyDescriptor("endDate", beanClass, "getEndDate", "setEndDate");
      _EndDate.setShortDescription("Specifies the date and time that a calendar event ends.");

      // The name is passed as is, and the accessors are named explicitly, so no decapitalising
      // rule affects the lookup of getETag and setETag.
      PropertyDescriptor _ETag = new PropertyDescriptor("ETag", beanClass, "getETag", "setETag");
      _ETag.setShortDescription("Identifier returned by the CalDAV server which is used to synchronize edits.");

      PropertyDescriptor _EventType = new PropertyDescriptor("eventType", beanClass, "getEventType", "setEventType");
      _EventType.setShortDescription("Indicates the type of calendar object resource.");
      _EventType.setPropertyEditorClass(CaldavEventTypePropertyEditor.class);

      PropertyDescriptor _Firewall = new PropertyDescriptor("firewall", beanClass, "getFirewall", "setFirewall");
      _Firewall.setShortDescription("A set of properties related to firewall access.");

      PropertyDescriptor _FollowRedirects = new PropertyDescriptor("followRedirects", beanClass, "getFollowRedirects", "setFollowRedirects");
      _FollowRedirects.setShortDescription("Determines what happens when the server issues a redirect.");
      _FollowRedirects.setPropertyEditorClass(CaldavFollowRedirectsPropertyEditor.class);

      PropertyDescriptor _FreeBusy = new PropertyDescriptor("freeBusy", beanClass, "getFreeBusy", null);
      _FreeBusy.setShortDescription("Specifies the times when the calendar owner is free or busy.");

      // Read-only boolean reached through an is-style getter.
      PropertyDescriptor _Idle = new PropertyDescriptor("idle", beanClass, "isIdle", null);
      _Idle.setShortDescription("The current status of the bean.");

      PropertyDescriptor _LastModified = new PropertyDescriptor("lastModified", beanClass, "getLastModified", "setLastModified");
      _LastModified.setShortDescription("The date and time that the information associated with the calendar event was last revised in the calendar store.");

      PropertyDescriptor _LocalHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
      _LocalHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");

      PropertyDescriptor _Location = new PropertyDescriptor("location", beanClass, "getLocation", "setLocation");
      _Location.setShortDescription("Defines the intended venue for the activity defined by a calendar bean.");

      PropertyDescriptor _LockProperties = new PropertyDescriptor("lockProperties", beanClass, "getLockProperties", "setLockProperties");
      _LockProperties.setShortDescription("Fields used when locking and unlocking a calendar resource.");

      PropertyDescriptor _Organizer = new PropertyDescriptor("organizer", beanClass, "getOrganizer", "setOrganizer");
      _Organizer.setShortDescription("Defines the organizer of a calendar event.");

      PropertyDescriptor _OtherHeaders = new PropertyDescriptor("otherHeaders", beanClass, "getOtherHeaders", "setOtherHeaders");
      _OtherHeaders.setShortDescription("Other headers as determined by the user (optional).");
      _OtherHeaders.setHidden(true);

      PropertyDescriptor _ParsedHeaders = new PropertyDescriptor("parsedHeaders", beanClass, "getParsedHeaders", null);
      _ParsedHeaders.setShortDescription("Collection of headers returned from the last request.");
      _ParsedHeaders.setHidden(true);

      PropertyDescriptor _Password = new PropertyDescriptor("password", beanClass, "getPassword", "setPassword");
      _Password.setShortDescription("A password if authentication is to be used.");

      PropertyDescriptor _Priority = new PropertyDescriptor("priority", beanClass, "getPriority", "setPriority");
      _Priority.setShortDescription("Defines the relative priority for a calendar event.");

      PropertyDescriptor _Proxy = new PropertyDescriptor("proxy", beanClass, "getProxy", "setProxy");
      _Proxy.setShortDescription("A set of properties related to proxy access.");

      PropertyDescriptor _Recurrence = new PropertyDescriptor("recurrence", beanClass, "getRecurrence", "setRecurrence");
      _Recurrence.setShortDescription("Defines the recurrence set for the event.");

      PropertyDescriptor _ReportFilter = new PropertyDescriptor("reportFilter", beanClass, "getReportFilter", "setReportFilter");
      _ReportFilter.setShortDescription("Criteria used to filter reports.");

      PropertyDescriptor _Sequence = new PropertyDescriptor("sequence", beanClass, "getSequence", "setSequence");
      _Sequence.setShortDescription("Defines the revision sequence number of the event within a sequence of revisions.");

      PropertyDescriptor _SSLAcceptServerCert = new PropertyDescriptor("SSLAcceptServerCert", beanClass, "getSSLAcceptServerCert", "setSSLAcceptServerCert");
      _SSLAcceptServerCert.setShortDescription("Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");

      PropertyDescriptor _SSLCert = new PropertyDescriptor("SSLCert", beanClass, "getSSLCert", "setSSLCert");
      _SSLCert.setShortDescription("The certificate to be used during SSL negotiation.");

      PropertyDescriptor _SSLServerCert = new PropertyDescriptor("SSLServerCert", beanClass, "getSSLServerCert", null);
      _SSLServerCert.setShortDescription("The server certificate for the last established connection.");

      PropertyDescriptor _StartDate = new PropertyDescriptor("startDate", beanClass, "getStartDate", "setStartDate");
      _StartDate.setShortDescription("Specifies the date and time that an event begins.");

      PropertyDescriptor _Status = new PropertyDescriptor("status", beanClass, "getStatus", "setStatus");
      _Status.setShortDescription("Defines the overall status or confirmation for the calendar event.");

      PropertyDescriptor _StatusLine = new PropertyDescriptor("statusLine", beanClass, "getStatusLine", null);
      _StatusLine.setShortDescription("The first line of the last server response.");
      _StatusLine.setHidden(true);

      PropertyDescriptor _Summary = new PropertyDescriptor("summary", beanClass, "getSummary", "setSummary");
      _Summary.setShortDescription("Defines a short summary or subject for the calendar event.");

      PropertyDescriptor _Timeout = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
      _Timeout.setShortDescription("A timeout for the bean.");

      PropertyDescriptor _Timestamp = new PropertyDescriptor("timestamp", beanClass, "getTimestamp", "setTimestamp");
      _Timestamp.setShortDescription("Specifies the date and time that the instance of the event was created.");

      // The property name is the lowercase timezone, matching getTimezone and setTimezone rather
      // than the variable's spelling.
      PropertyDescriptor _TimeZone = new PropertyDescriptor("timezone", beanClass, "getTimezone", "setTimezone");
      _TimeZone.setShortDescription("Specifies a time zone on a calendar collection.");

      PropertyDescriptor _Transparency = new PropertyDescriptor("transparency", beanClass, "getTransparency", "setTransparency");
      _Transparency.setShortDescription("Defines whether or not an event is transparent to busy time searches.");

      PropertyDescriptor _UID = new PropertyDescriptor("UID", beanClass, "getUID", "setUID");
      _UID.setShortDescription("A persistent, globally unique  identifier for the calendar event.");

      PropertyDescriptor _URL = new PropertyDescriptor("URL", beanClass, "getURL", null);
      _URL.setShortDescription("Location of the event resource on the CalDAV server.");

      PropertyDescriptor _User = new PropertyDescriptor("user", beanClass, "getUser", "setUser");
      _User.setShortDescription("A user name if authentication is to be used.");

      // Each of the 52 descriptors built above appears exactly once; dropping one here removes
      // that property from builder tools even though its descriptor is still constructed.
      return new PropertyDescriptor[]{_Alarms, _Attendees, _Authorization, _AuthScheme, 
      	_Categories, _Classification, _Completed, _Connected, 
      	_Cookies, _Created, _CustomProps, _Depth, 
      	_Description, _DisplayName, _DueDate, _Duration, 
      	_EndDate, _ETag, _EventType, _Firewall, 
      	_FollowRedirects, _FreeBusy, _Idle, _LastModified, 
      	_LocalHost, _Location, _LockProperties, _Organizer, 
      	_OtherHeaders, _ParsedHeaders, _Password, _Priority, 
      	_Proxy, _Recurrence, _ReportFilter, _Sequence, 
      	_SSLAcceptServerCert, _SSLCert, _SSLServerCert, _StartDate, 
      	_Status, _StatusLine, _Summary, _Timeout, 
      	_Timestamp, _TimeZone, _Transparency, _UID, 
      	_URL, _User, _about, _runtimeLicense
 };
    }
    catch (IntrospectionException ex) {
      // The stack trace goes to standard error, and the failure is not rethrown to the caller.
      ex.printStackTrace();
      // Returning null is the SimpleBeanInfo signal that no explicit descriptors exist, so the
      // Introspector falls back to reflective analysis of Caldav.
      return null;
    }
  }
}
