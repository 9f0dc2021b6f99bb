/*
 * Exposes a SyslogCore engine as a JavaBean. The constructor creates the engine with this object
 * as its event sink and applies default ports and a default remote host. The network and SSL
 * properties then pass straight through to the engine. The operations setActive, doEvents, reset,
 * sendPacket and config (for engine keys) first run a runtime license check once, and
 * runtimeKeyChecked records that it passed. The engine reports activity through the fire methods,
 * which fill an event object, call the single registered SyslogEventListener, and send any
 * exception the handler throws to the listener's error callback and the engine's handleError.
 */
package teltetix;

import ObleZa.LicenseBase;
import ObleZa.NtlmException;
import ObleZa.RuntimeLicense;
import ObleZa.SyslogCore;
import ObleZa.SyslogEventSink;
import ObleZa.TlsChannelBindings;

import java.beans.Beans;
import java.io.Serializable;
import java.util.TooManyListenersException;

/**
* The Syslog Component is a utility for receiving and sending Syslog messages.
*
*/
public class Syslog implements SyslogEventSink, Serializable 
{
  private transient String label = null;
  /**
   * Created once in the constructor and used by every property and operation; dispose releases it.
   */
  private SyslogCore engine = null;
  /**
   * Created fresh for each instance and handed to the engine together with this sink when the
   * engine is built.
   */
  private Object lock = null;

  /**
   * Holds at most one listener, and each fire method reads it once per event. It is transient, so
   * a deserialized instance has no listener.
   */
  private transient SyslogEventListener eventListener = null;

  public  String getAbout() { return AboutPropertyEditor.getAboutText(); }
  /**
   * Accepts and discards the value, so the About descriptor in SyslogBeanInfo can name a setter
   * while the text stays fixed.
   */
  public  void setAbout(String s) { }


  /**
   * Null or a non-empty key. It is filled by the constructor, by setRuntimeLicense, or lazily by
   * getRuntimeLicense from the machine key.
   */
  private String licenseKey = null;
  /**
   * Becomes true only after a license check returns normally. If the check throws, the flag stays
   * false and the next operation runs the check again.
   */
  private boolean runtimeKeyChecked = false;
  


  /**
   * Constructs a new component using a specific runtime key.
   * 
   * @param key The runtime license key to use.
   */
  public Syslog(String key) {
    licenseKey = key;
    try {
      lock	= new Object();

      engine	= new SyslogCore(this, lock);
      // Raised while the defaults below are applied and lowered after the try block, even when an
      // NtlmException from a default setter was swallowed.
      engine.initializing = true;
      // GUI availability is passed on only when the engine reports that it uses GUI mode;
      // Beans.isGuiAvailable describes the current environment.
      if (engine.usesGuiMode())
        engine.setGuiAvailable(Beans.isGuiAvailable());

      engine.setLocalPort(514);
      engine.setRemoteHost("255.255.255.255");
      engine.setRemotePort(514);
      engine.setSSLAuthenticateClients(false);
    } catch (NtlmException ntlmexc) {
      // A failure inside the SyslogCore constructor leaves engine null, and the constructor
      // rethrows because nothing usable exists. A failure in a default setter is swallowed, and
      // the component keeps whatever defaults were already applied.
      if (engine == null) 
        throw ntlmexc;
    }
    engine.initializing = false;
  }



  /**
   * Default constructor; uses no runtime key.
   */
  public Syslog() {
    // Leaves licenseKey null until setRuntimeLicense or getRuntimeLicense supplies one.
    this(null);
  }

  public boolean isActive() {
    return engine.isActive();
  }
  
  /**
   * Engine failures from every setter are rethrown wrapped in TelteTixException; getters do not
   * wrap them.
   */
  public void setActive(boolean bActive) throws TelteTixException {
    try {
      // The check runs on the first activation only, before the engine state changes, so a failed
      // check leaves the engine untouched.
      if(!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(62, Syslog.class, licenseKey);
        runtimeKeyChecked=true;
      }
      engine.setActive(bActive);
    } catch (NtlmException ntlmexc) {
      throw new TelteTixException(ntlmexc);
    }
  }
  
  public String getLocalHost() {
    return engine.getLocalHost();
  }
  
  public void setLocalHost(String sLocalHost) throws TelteTixException {
    try {
      engine.setLocalHost(sLocalHost);
    } catch (NtlmException ntlmexc) {
      throw new TelteTixException(ntlmexc);
    }
  }
  
  public int getLocalPort() {
    return engine.getLocalPort();
  }
  
  public void setLocalPort(int iLocalPort) throws TelteTixException {
    try {
      engine.setLocalPort(iLocalPort);
    } catch (NtlmException ntlmexc) {
      throw new TelteTixException(ntlmexc);
    }
  }
  
  public String getRemoteHost() {
    return engine.getRemoteHost();
  }
  
  public void setRemoteHost(String sRemoteHost) throws TelteTixException {
    try {
      engine.setRemoteHost(sRemoteHost);
    } catch (NtlmException ntlmexc) {
      throw new TelteTixException(ntlmexc);
    }
  }
  
  public int getRemotePort() {
    return engine.getRemotePort();
  }
  
  public void setRemotePort(int iRemotePort) throws TelteTixException {
    try {
      engine.setRemotePort(iRemotePort);
    } catch (NtlmException ntlmexc) {
      throw new TelteTixException(ntlmexc);
    }
  }
  
  public Certificate getSSLAcceptServerCert() {
    TlsChannelBindings hInvalue = engine.getSSLAcceptServerCert();
    // Each call builds a new Certificate around the engine's TlsChannelBindings; null from the
    // engine stays null.
    return (hInvalue != null) ? new Certificate(hInvalue) : null;
  }
  
  public void setSSLAcceptServerCert(Certificate certSSLAcceptServerCert) throws TelteTixException {
    try {
      // Passing null sends null to the engine, which clears the accepted certificate there.
      TlsChannelBindings oInvalue = null;
      if (certSSLAcceptServerCert != null) {
        oInvalue = certSSLAcceptServerCert.getDelegate();
      }
      engine.setSSLAcceptServerCert(oInvalue);
    } catch (NtlmException ntlmexc) {
      throw new TelteTixException(ntlmexc);
    }
  }
  
  public boolean isSSLAuthenticateClients() {
    return engine.isSSLAuthenticateClients();
  }
  
  public void setSSLAuthenticateClients(boolean bSSLAuthenticateClients) throws TelteTixException {
    try {
      engine.setSSLAuthenticateClients(bSSLAuthenticateClients);
    } catch (NtlmException ntlmexc) {
      throw new TelteTixException(ntlmexc);
    }
  }
  
  public Certificate getSSLCert() {
    TlsChannelBindings hInvalue = engine.getSSLCert();
    return (hInvalue != null) ? new Certificate(hInvalue) : null;
  }
  
  public void setSSLCert(Certificate certSSLCert) throws TelteTixException {
    try {
      TlsChannelBindings oInvalue = null;
      if (certSSLCert != null) {
        oInvalue = certSSLCert.getDelegate();
      }
      engine.setSSLCert(oInvalue);
    } catch (NtlmException ntlmexc) {
      throw new TelteTixException(ntlmexc);
    }
  }
  
  public boolean isSSLEnabled() {
    return engine.isSSLEnabled();
  }
  
  public void setSSLEnabled(boolean bSSLEnabled) throws TelteTixException {
    try {
      engine.setSSLEnabled(bSSLEnabled);
    } catch (NtlmException ntlmexc) {
      throw new TelteTixException(ntlmexc);
    }
  }
  
  public Certificate getSSLServerCert() {
    // Read-only: there is no setter, and SyslogBeanInfo registers this property without one.
    TlsChannelBindings hInvalue = engine.getSSLServerCert();
    return (hInvalue != null) ? new Certificate(hInvalue) : null;
  }
  
  public boolean isUseTCP() {
    return engine.isUseTCP();
  }
  
  public void setUseTCP(boolean bUseTCP) throws TelteTixException {
    try {
      engine.setUseTCP(bUseTCP);
    } catch (NtlmException ntlmexc) {
      throw new TelteTixException(ntlmexc);
    }
  }
  
  
  public String getRuntimeLicense() {
	// A stored non-empty key is returned without touching the machine key.
	if (licenseKey != null && licenseKey.length() > 0)
		return licenseKey;

	try {
		int[] grbitFlags = new int[1];
		// Any exception from the lookup is swallowed, so licenseKey keeps whatever value it had,
		// and the method returns "" rather than null.
		licenseKey = RuntimeLicense.checkMachineKey(62, Syslog.class, grbitFlags);
	} catch (Exception e) {
	}
	return licenseKey == null ? "" : licenseKey;
  }

  public void setRuntimeLicense(String runtimeLicense) {
	// Null or empty input leaves the key unchanged. For "-", the first test stores "-" and the
	// second then resets the key to null, which lets a later getRuntimeLicense fall back to the
	// machine key.
	if (runtimeLicense != null && runtimeLicense.length() > 0)
		licenseKey = runtimeLicense;
	if ("-".equals(runtimeLicense))
		licenseKey = null;
  }
  
  public String config(String sConfigurationString) throws TelteTixException  {
    try {
    
	  // Both "NodeID" and "LicenseInfo" are matched case-insensitively and answered without the
	  // runtime key check, so they work while the license is still unverified.
	  if ("NodeID".equalsIgnoreCase(sConfigurationString))
        return LicenseBase.LIC_GETNODEID();

	  if ("LicenseInfo".equalsIgnoreCase(sConfigurationString))
		return RuntimeLicense.getLicenseInfo(62, Syslog.class, licenseKey, "");
	
	  else {
		// Every other string, such as "foo", first passes the one-time license check and then goes
		// to the engine, which produces the result.
		if (runtimeKeyChecked == false) {
			RuntimeLicense.checkRuntimeKey(62, Syslog.class, licenseKey);
			runtimeKeyChecked = true;
		}	
        return engine.config(sConfigurationString);
      }

    } catch (NtlmException ntlmexc) {
      throw new TelteTixException(ntlmexc);
    }
  }
  
  public void doEvents() throws TelteTixException {
    try {
      if (runtimeKeyChecked == false) {
	      RuntimeLicense.checkRuntimeKey(62, Syslog.class, licenseKey);
	      runtimeKeyChecked = true;
      }	
      engine.doEvents();
    } catch (NtlmException ntlmexc) {
      throw new TelteTixException(ntlmexc);
    }
  }
  
  public void reset() throws TelteTixException {
    try {
      if (runtimeKeyChecked == false) {
	      RuntimeLicense.checkRuntimeKey(62, Syslog.class, licenseKey);
	      runtimeKeyChecked = true;
      }	
      engine.reset();
    } catch (NtlmException ntlmexc) {
      throw new TelteTixException(ntlmexc);
    }
  }
  
  public void sendPacket(int iFacility, int iSeverity, String sLogEntry) throws TelteTixException {
    try {
      if (runtimeKeyChecked == false) {
	      RuntimeLicense.checkRuntimeKey(62, Syslog.class, licenseKey);
	      runtimeKeyChecked = true;
      }	
      engine.sendPacket(iFacility, iSeverity, sLogEntry);
    } catch (NtlmException ntlmexc) {
      throw new TelteTixException(ntlmexc);
    }
  }
  

  /**
   * The engine null test only matters if construction failed before the engine was assigned. In
   * every other case, the engine's dispose is called each time this method runs.
   */
  public void dispose() throws TelteTixException {
	try {	
	  if (engine != null)
	  	engine.dispose();
	} catch (NtlmException ntlmexc) {
      throw new TelteTixException(ntlmexc);
    }
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      // super.finalize runs even if dispose throws.
      dispose();
    } finally {
      super.finalize();
    }
  }

  public void fireConnected(String remoteAddress, int remotePort, int statusCode, String description)  {
    SyslogConnectedEvent e;
    // The listener is copied to a local variable so that a concurrent remove between the null test
    // and the call cannot cause a null dereference.
    SyslogEventListener listener = eventListener;
    if (listener != null) {
      e = new SyslogConnectedEvent(this);
      e.remoteAddress = remoteAddress;
      e.remotePort = remotePort;
      e.statusCode = statusCode;
      e.description = description;
      try {
        listener.connected(e);
      } catch (Throwable t) {
         // Any Throwable from the handler becomes an NtlmException with code -1 and a message
         // naming the event. It is delivered to the same listener's error callback and then to the
         // engine's handleError, so it does not reach the engine's calling thread.
         NtlmException ntlmExc = new NtlmException(
            t, -1, 
            "An unhandled error occurred in the Connected event handler: " + t.getMessage());
          SyslogErrorEvent en = new SyslogErrorEvent(this);
          en.errorCode = ntlmExc.getCode();
          en.description = ntlmExc.getMessage();
          listener.error(en);
          engine.handleError(ntlmExc);
      }
    }
  }
  public void fireConnectionStatus(String connectionEvent, int statusCode, String description)  {
    SyslogConnectionStatusEvent e;
    SyslogEventListener listener = eventListener;
    if (listener != null) {
      e = new SyslogConnectionStatusEvent(this);
      e.connectionEvent = connectionEvent;
      e.statusCode = statusCode;
      e.description = description;
      try {
        listener.connectionStatus(e);
      } catch (Throwable t) {
         NtlmException ntlmExc = new NtlmException(
            t, -1, 
            "An unhandled error occurred in the ConnectionStatus event handler: " + t.getMessage());
          SyslogErrorEvent en = new SyslogErrorEvent(this);
          en.errorCode = ntlmExc.getCode();
          en.description = ntlmExc.getMessage();
          listener.error(en);
          engine.handleError(ntlmExc);
      }
    }
  }
  public void fireDisconnected(String remoteAddress, int remotePort, int statusCode, String description)  {
    SyslogDisconnectedEvent e;
    SyslogEventListener listener = eventListener;
    if (listener != null) {
      e = new SyslogDisconnectedEvent(this);
      e.remoteAddress = remoteAddress;
      e.remotePort = remotePort;
      e.statusCode = statusCode;
      e.description = description;
      try {
        listener.disconnected(e);
      } catch (Throwable t) {
         NtlmException ntlmExc = new NtlmException(
            t, -1, 
            "An unhandled error occurred in the Disconnected event handler: " + t.getMessage());
          SyslogErrorEvent en = new SyslogErrorEvent(this);
          en.errorCode = ntlmExc.getCode();
          en.description = ntlmExc.getMessage();
          listener.error(en);
          engine.handleError(ntlmExc);
      }
    }
  }
  /**
   * Unlike the other fire methods, a handler exception here goes only to the engine's handleError
   * and is not sent back to error, which avoids re-entering the handler that just failed.
   */
  public void fireError(int errorCode, String description)  {
    SyslogErrorEvent e;
    SyslogEventListener listener = eventListener;
    if (listener != null) {
      e = new SyslogErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      try {
        listener.error(e);
      } catch (Throwable t) {
         NtlmException ntlmExc = new NtlmException(
            t, -1, 
            "An unhandled error occurred in the Error event handler: " + t.getMessage());
          engine.handleError(ntlmExc);
      }
    }
  }
  public void firePacketIn(int facilityCode, String facility, int severityCode, String severity, String timestamp, String hostname, String message, boolean conforms, byte[] packet, String sourceAddress, int sourcePort)  {
    SyslogPacketInEvent e;
    SyslogEventListener listener = eventListener;
    if (listener != null) {
      e = new SyslogPacketInEvent(this);
      e.facilityCode = facilityCode;
      e.facility = facility;
      e.severityCode = severityCode;
      e.severity = severity;
      e.timestamp = timestamp;
      e.hostname = hostname;
      e.message = message;
      e.conforms = conforms;
      e.packet = packet;
      e.sourceAddress = sourceAddress;
      e.sourcePort = sourcePort;
      try {
        listener.packetIn(e);
      } catch (Throwable t) {
         NtlmException ntlmExc = new NtlmException(
            t, -1, 
            "An unhandled error occurred in the PacketIn event handler: " + t.getMessage());
          SyslogErrorEvent en = new SyslogErrorEvent(this);
          en.errorCode = ntlmExc.getCode();
          en.description = ntlmExc.getMessage();
          listener.error(en);
          engine.handleError(ntlmExc);
      }
    }
  }
  /**
   * accept is an in/out array of at least one element. Its first element seeds the event, and the
   * handler's final choice is written back after the handler returns or throws, so a throwing
   * handler still leaves whatever value it set.
   */
  public void fireSSLClientAuthentication(String remoteAddress, int remotePort, byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept)  {
    SyslogSSLClientAuthenticationEvent e;
    SyslogEventListener listener = eventListener;
    if (listener != null) {
      e = new SyslogSSLClientAuthenticationEvent(this);
      e.remoteAddress = remoteAddress;
      e.remotePort = remotePort;
      e.certEncoded = certEncoded;
      e.certSubject = certSubject;
      e.certIssuer = certIssuer;
      e.status = status;
      // Copies the engine's current accept decision into the event before the handler sees it.
      e.accept = accept[0];
      try {
        listener.SSLClientAuthentication(e);
      } catch (Throwable t) {
         NtlmException ntlmExc = new NtlmException(
            t, -1, 
            "An unhandled error occurred in the SSLClientAuthentication event handler: " + t.getMessage());
          SyslogErrorEvent en = new SyslogErrorEvent(this);
          en.errorCode = ntlmExc.getCode();
          en.description = ntlmExc.getMessage();
          listener.error(en);
          engine.handleError(ntlmExc);
      }
      // Runs after the try/catch, so the decision is returned to the engine in every case that
      // does not throw from the catch block.
      accept[0] = e.accept;
    }
  }
  /**
   * Works the same way as the client-side method: accept is read from and written back to its
   * first element around the handler call.
   */
  public void fireSSLServerAuthentication(String remoteAddress, int remotePort, byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept)  {
    SyslogSSLServerAuthenticationEvent e;
    SyslogEventListener listener = eventListener;
    if (listener != null) {
      e = new SyslogSSLServerAuthenticationEvent(this);
      e.remoteAddress = remoteAddress;
      e.remotePort = remotePort;
      e.certEncoded = certEncoded;
      e.certSubject = certSubject;
      e.certIssuer = certIssuer;
      e.status = status;
      e.accept = accept[0];
      try {
        listener.SSLServerAuthentication(e);
      } catch (Throwable t) {
         NtlmException ntlmExc = new NtlmException(
            t, -1, 
            "An unhandled error occurred in the SSLServerAuthentication event handler: " + t.getMessage());
          SyslogErrorEvent en = new SyslogErrorEvent(this);
          en.errorCode = ntlmExc.getCode();
          en.description = ntlmExc.getMessage();
          listener.error(en);
          engine.handleError(ntlmExc);
      }
      accept[0] = e.accept;
    }
  }
  public void fireSSLStatus(String remoteAddress, int remotePort, String message)  {
    SyslogSSLStatusEvent e;
    SyslogEventListener listener = eventListener;
    if (listener != null) {
      e = new SyslogSSLStatusEvent(this);
      e.remoteAddress = remoteAddress;
      e.remotePort = remotePort;
      e.message = message;
      try {
        listener.SSLStatus(e);
      } catch (Throwable t) {
         NtlmException ntlmExc = new NtlmException(
            t, -1, 
            "An unhandled error occurred in the SSLStatus event handler: " + t.getMessage());
          SyslogErrorEvent en = new SyslogErrorEvent(this);
          en.errorCode = ntlmExc.getCode();
          en.description = ntlmExc.getMessage();
          listener.error(en);
          engine.handleError(ntlmExc);
      }
    }
  }
  /**
   * Only one listener slot exists, so a second add replaces the first without throwing.
   */
  public synchronized void addSyslogEventListener(SyslogEventListener newListener) throws TooManyListenersException
  {
    eventListener = newListener;
  }

  /**
   * The argument is not compared; any call empties the slot.
   */
  public synchronized void removeSyslogEventListener(SyslogEventListener oldListener)
  {
    eventListener = null;
  }
 
}
