/*
 * Wraps a WhoisCore engine as a serializable JavaBean: property accessors delegate to the engine
 * and rethrow its NtlmException as TelteTixException. The constructor builds the engine with this
 * object as its event sink and a lock object both share, then applies a default server, an empty
 * server and a timeout of 60. config (apart from NodeID and LicenseInfo), doEvents, interrupt,
 * query and reset check the runtime key once before calling the engine. The engine reports back
 * through the fire methods, which pass each event to the single registered listener and route a
 * handler's exception to engine.reportError.
 */
package teltetix;

import ObleZa.FirewallCore;
import ObleZa.WhoisCore;
import ObleZa.NtlmException;
import ObleZa.WhoisEventSink;
import ObleZa.RuntimeLicense;
import ObleZa.LicenseBase;

/**
	Queries Whois servers for information on domain names.
 */

public class Whois implements WhoisEventSink, java.io.Serializable {

  private transient String localText;
  private WhoisCore engine;
  /**
   * Created by the constructor and handed to WhoisCore, so the engine and this wrapper hold the
   * same lock instance.
   */
  private java.lang.Object lock;
  /**
   * Transient, so it is null after deserialization and the fire methods drop every event until a
   * listener is added again.
   */
  private transient teltetix.WhoisEventListener eventListener;
  /**
   * Key supplied by the caller or cached by getRuntimeLicense; null means none is known, and the
   * checks then pass null on.
   */
  private String runtimeKey;
  /**
   * Set only after checkRuntimeKey returns normally, so a failed check is repeated on the next
   * engine call.
   */
  private boolean keyChecked;


  public String getAbout() { return AboutPropertyEditor.getAboutText(); }
  /**
   * Ignores its argument; it exists because the About descriptor in WhoisBeanInfo names setAbout,
   * and PropertyDescriptor rejects a setter it cannot find.
   */
  public void setAbout(String s) { }
  public Whois() {
  	// Starts with no runtime key, so getRuntimeLicense falls back to the machine key lookup.
  	this(null);
  }

  public Whois(String theKey) {
  	localText = null;
    engine = null;
    lock = null;
    eventListener = null;
    runtimeKey = null;
    keyChecked = false;
    runtimeKey = theKey;

    try {
    	lock = new Object();
			engine = new WhoisCore(this,lock);
			// The defaults below are applied while initializing is true; it is reset after the
			// try, even when a default setter has thrown.
			engine.initializing=true;
			if (engine.supportsGui()) engine.setGuiAvailable(java.beans.Beans.isGuiAvailable());
			// set defaults
			engine.setDefaultServer("whois.internic.net");
			engine.setServer("");
			engine.setTimeout(60);
		} catch(NtlmException e) { if(engine == null) throw e; }
		engine.initializing=false;
  }

  // **********************************************************************
  // Properties
  // **********************************************************************
/**
	The default server from which to retrieve registrar information.
 */
  public String getDefaultServer() { return engine.getDefaultServer(); }
  public void setDefaultServer(String __val) throws TelteTixException { 	try { engine.setDefaultServer(__val); }

  catch (NtlmException ntlmEx ) { throw new TelteTixException(ntlmEx); } }

/**
	The information that is returned by the Server .
	@return String 	*/
  public String getDomainInfo() { return engine.getDomainInfo(); }
/**
	A set of properties related to firewall access.
	@return teltetix.Firewall 	*/
  public Firewall getFirewall() {
  	 FirewallCore tmp = engine.getFirewall();
  	 // A new Firewall wrapper is made on every call around the engine's current FirewallCore; null
  	 // stays null.
  	 return (tmp != null) ? new Firewall(tmp) : null;
  }
  /**
   * Passes the wrapped FirewallCore to the engine, or null to clear it.
   */
  public void setFirewall(Firewall __val) throws TelteTixException { 	try { engine.setFirewall((__val != null) ? __val.getFirewallCore() : null);
 }
 catch (NtlmException ntlmEx ) { throw new TelteTixException(ntlmEx); } }

/**
	The current status of the bean.
	@return boolean 	*/
  public boolean isIdle() { return engine.isIdle(); }
/**
	The name of the local host or user-assigned IP interface through which connections are initiated or accepted.
 */
  public String getLocalHost() { return engine.getLocalHost(); }
  public void setLocalHost(String __val) throws TelteTixException { 	try { engine.setLocalHost(__val); }

  catch (NtlmException ntlmEx ) { throw new TelteTixException(ntlmEx); } }

/**
	The server to request domain information from.
 */
  public String getServer() { return engine.getServer(); }
  public void setServer(String __val) throws TelteTixException { 	try { engine.setServer(__val); }

  catch (NtlmException ntlmEx ) { throw new TelteTixException(ntlmEx); } }

/**
	The server port for Whois (default 43).
 */
  public int getServerPort() { return engine.getServerPort(); }
  public void setServerPort(int __val) throws TelteTixException { 	try { engine.setServerPort(__val); }

  catch (NtlmException ntlmEx ) { throw new TelteTixException(ntlmEx); } }

/**
	A timeout for the bean.
 */
  public int getTimeout() { return engine.getTimeout(); }
  public void setTimeout(int __val) throws TelteTixException { 	try { engine.setTimeout(__val); }

  catch (NtlmException ntlmEx ) { throw new TelteTixException(ntlmEx); } }

/**
	The runtime license key; "-" clears it.
 */
  public String getRuntimeLicense() {
		// A non-empty stored key wins; an empty string is treated like null and triggers the
		// lookup below.
		if(runtimeKey != null && runtimeKey.length() > 0) return runtimeKey;
		// A found machine key is cached in runtimeKey, so later license checks use it; any
		// exception leaves the field unchanged.
		try { runtimeKey = RuntimeLicense.checkMachineKey(53,teltetix.Whois.class,new int[1]); } catch(Exception e) { }
		return (runtimeKey == null) ? "" : runtimeKey;
	}

  public void setRuntimeLicense(String runtimeKey) { 
    // Null and empty input are ignored. "-" is first stored like any key and then cleared, so
    // setRuntimeLicense("-") leaves runtimeKey null and the next getRuntimeLicense looks the
    // machine key up again.
    if(runtimeKey != null && runtimeKey.length() > 0) this.runtimeKey = runtimeKey;
    if("-".equals(runtimeKey)) this.runtimeKey = null;
  }

  /** 
      Passes a configuration string to the engine; NodeID and LicenseInfo are answered by the license code.
  */
  public String config(String configurationString) throws TelteTixException
  {
    try
    {
      // NodeID and LicenseInfo, matched case-insensitively, are answered before the runtime key
      // check and never reach the engine.
      if("NodeID".equalsIgnoreCase(configurationString))
        return LicenseBase.LIC_GETNODEID(); 
      if("LicenseInfo".equalsIgnoreCase(configurationString))
        return RuntimeLicense.getLicenseInfo(53,teltetix.Whois.class,runtimeKey,"");
      // Any other string needs the one-time key check; config, doEvents, interrupt, query and
      // reset share keyChecked, so whichever runs first performs it.
      if(!keyChecked)
      {
        RuntimeLicense.checkRuntimeKey(53,teltetix.Whois.class,runtimeKey); 
        keyChecked = true;
      }
      return engine.config(configurationString);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }
  


  // *******************************************************************
  // ENGINE METHODS
  // *******************************************************************

  public void doEvents() throws TelteTixException {
    try {
      if(!keyChecked) {
        RuntimeLicense.checkRuntimeKey(53,teltetix.Whois.class,runtimeKey); 
        keyChecked = true;
      }
      engine.doEvents();
    }
    catch(NtlmException ntlmEx) {
      throw new TelteTixException(ntlmEx);
    }
  }

  /**
      Stop retrieving domain information.
  */
  public void interrupt() throws TelteTixException {
    try {
      if(!keyChecked) {
        RuntimeLicense.checkRuntimeKey(53,teltetix.Whois.class,runtimeKey); 
        keyChecked = true;
      }
      engine.interrupt();
    }
    catch(NtlmException ntlmEx) {
      throw new TelteTixException(ntlmEx);
    }
  }

  /**
      Retrieves domain information from the server.
      @param lookup   Name of entity to be looked up.
  */
  public void query(String lookup) throws TelteTixException {
    try {
      if(!keyChecked) {
        RuntimeLicense.checkRuntimeKey(53,teltetix.Whois.class,runtimeKey); 
        keyChecked = true;
      }
      engine.query(lookup);
    }
    catch(NtlmException ntlmEx) {
      throw new TelteTixException(ntlmEx);
    }
  }

  /**
      Reset the Whois control to its initial state. 
  */
  public void reset() throws TelteTixException {
    try {
      if(!keyChecked) {
        RuntimeLicense.checkRuntimeKey(53,teltetix.Whois.class,runtimeKey); 
        keyChecked = true;
      }
      engine.reset();
    }
    catch(NtlmException ntlmEx) {
      throw new TelteTixException(ntlmEx);
    }
  }


    public void dispose() throws TelteTixException
    {
        try {
			// engine can be null when the constructor threw before WhoisCore existed, and finalize
			// may still run on such an object.
			if(engine!=null)engine.dispose();
        } catch (NtlmException e)
        {
            throw new TelteTixException(e);
        }
    }

    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            // super.finalize runs in finally, so it still happens when dispose throws.
            dispose();
        }
        finally
        {
            super.finalize();
        }
    }                                                                                              


	/**
		This event notifies the application of a connection attempt.
	*/
	public void fireConnected(int statusCode, String description) {
		// Reading the field once into a local keeps the null check and the call on the same
		// listener even if it is replaced meanwhile.
		teltetix.WhoisEventListener listener = eventListener;
		if (listener != null) {
			WhoisConnectedEvent event = new WhoisConnectedEvent(this);
			event.statusCode = statusCode;
			event.description = description;
			try { listener.connected(event); }
			catch(Throwable fireEx_) {
				// The handler's Throwable becomes an NtlmException with code -1 whose message
				// names the event and appends the original message; it goes to the listener's
				// error handler and then to engine.reportError.
				NtlmException ntlmEx = new NtlmException(fireEx_, -1, "An unhandled error occurred in the Connected event handler: " + fireEx_.getMessage());
				WhoisErrorEvent fireEvent_ = new WhoisErrorEvent(this);
				fireEvent_.errorCode = ntlmEx.getCode();
				fireEvent_.description = ntlmEx.getMessage();
				// A Throwable from this error handler is not caught here, so it leaves the method
				// and engine.reportError is not reached.
				listener.error(fireEvent_);
				engine.reportError(ntlmEx);
			}
		}
		return;
	}

	/**
		This event notifies the application of the status of the connection.
	*/
	public void fireConnectionStatus(String connectionEvent, int statusCode, String description) {
		teltetix.WhoisEventListener listener = eventListener;
		if (listener != null) {
			WhoisConnectionStatusEvent event = new WhoisConnectionStatusEvent(this);
			event.connectionEvent = connectionEvent;
			event.statusCode = statusCode;
			event.description = description;
			try { listener.connectionStatus(event); }
			catch(Throwable fireEx_) {
				NtlmException ntlmEx = new NtlmException(fireEx_, -1, "An unhandled error occurred in the ConnectionStatus event handler: " + fireEx_.getMessage());
				WhoisErrorEvent fireEvent_ = new WhoisErrorEvent(this);
				fireEvent_.errorCode = ntlmEx.getCode();
				fireEvent_.description = ntlmEx.getMessage();
				listener.error(fireEvent_);
				engine.reportError(ntlmEx);
			}
		}
		return;
	}

	/**
		This event notifies the application that a connection has closed.
	*/
	public void fireDisconnected(int statusCode, String description) {
		teltetix.WhoisEventListener listener = eventListener;
		if (listener != null) {
			WhoisDisconnectedEvent event = new WhoisDisconnectedEvent(this);
			event.statusCode = statusCode;
			event.description = description;
			try { listener.disconnected(event); }
			catch(Throwable fireEx_) {
				NtlmException ntlmEx = new NtlmException(fireEx_, -1, "An unhandled error occurred in the Disconnected event handler: " + fireEx_.getMessage());
				WhoisErrorEvent fireEvent_ = new WhoisErrorEvent(this);
				fireEvent_.errorCode = ntlmEx.getCode();
				fireEvent_.description = ntlmEx.getMessage();
				listener.error(fireEvent_);
				engine.reportError(ntlmEx);
			}
		}
		return;
	}

	/**
		This event fires when the object encounters an exceptional error condition.
	*/
	public void fireError(int errorCode, String description) {
		teltetix.WhoisEventListener listener = eventListener;
		if (listener != null) {
			WhoisErrorEvent event = new WhoisErrorEvent(this);
			event.errorCode = errorCode;
			event.description = description;
			try { listener.error(event); }
			catch(Throwable fireEx_) {
				// The failure is not sent to listener.error again, which would re-enter the
				// handler that just threw; it only goes to engine.reportError.
				NtlmException ntlmEx = new NtlmException(fireEx_, -1, "An unhandled error occurred in the Error event handler: " + fireEx_.getMessage());
				
				engine.reportError(ntlmEx);
			}
		}
		return;
	}


  /**
   * Only one listener is held; a new one replaces the previous.
   */
  public synchronized void addWhoisEventListener(WhoisEventListener l) throws java.util.TooManyListenersException {
    eventListener = l;
  }

  public synchronized void removeWhoisEventListener(WhoisEventListener l) {
    eventListener = null;
  }

}
