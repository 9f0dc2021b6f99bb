package teltetix;

import ObleZa.IpinfoEngine;
import ObleZa.IpComponent;
import ObleZa.NtlmException;
import ObleZa.RuntimeLicense;
import ObleZa.LicenseBase;

import java.beans.Beans;
import java.io.Serializable;
import java.util.TooManyListenersException;

/**
 * The Ipinfo class provides a link to underlying system TCP/IP statistics.
 *
 * The Ipinfo class can be used to launch resolution requests such as
 * <CODE>resolveAddress</CODE> and <CODE>resolveName</CODE>.
 */
public class Ipinfo implements IpComponent, Serializable {

	private transient String pendingText = null;

	public String getAbout() {
		return AboutPropertyEditor.getAboutText();
	}

	/**
	 * Does nothing; it exists so the About bean property has the setter that IpinfoBeanInfo names.
	 */
	public void setAbout(String about) {
	}

	private IpinfoEngine engine = null;

	/**
	 * Created in the constructor and handed to the engine, which shares it with this component.
	 */
	private Object lock = null;

	/**
	 * Creates an Ipinfo component without a runtime license.
	 */
	public Ipinfo() {
		// A null license is resolved later by getRuntimeLicense from the machine key.
		this(null);
	}

	public Ipinfo(String runtimeLicense) {
		// Stored as given. A null or empty value is only replaced when getRuntimeLicense is
		// called.
		this.runtimeLicense = runtimeLicense;

		try {
			lock = new Object();
			this.engine = new IpinfoEngine(this, lock);
			// Stays true while the defaults below are applied, and is cleared even if one of them
			// failed.
			engine.initializing = true;
			if (engine.isGuiAware()) {
				engine.setGuiAvailable(Beans.isGuiAvailable());
			}
			engine.setAdapterIndex(0);
			engine.setPendingRequests(0);
		} catch(NtlmException ex) {
			// Only a failure of the engine constructor aborts construction, since line 57 needs an
			// engine. Failures while applying the defaults are swallowed, leaving the component
			// with whatever state the engine reached.
			if(engine == null) throw ex;
		}
		engine.initializing = false;
	}

	// Property Access Methods

	/**
	 * The broadcast address of the adapter.
	 */
	public String getAdapterBroadcastAddress() { return engine.getAdapterBroadcastAddress(); }
	
	/**
	 * The number of adapters in the system.
	 */
	public int getAdapterCount() { return engine.getAdapterCount(); }
	
	/**
	 * The description of the adapter identified by AdapterIndex .
	 */
	public String getAdapterDescription() { return engine.getAdapterDescription(); }
	
	/**
	 * The system index of the adapter identified by AdapterIndex .
	 */
	public int getAdapterDeviceIndex() { return engine.getAdapterDeviceIndex(); }
	
	/**
	 * Shows whether or not the adapter identified by AdapterIndex has DHCP Enabled.
	 */
	public boolean isAdapterDHCPEnabled() { return engine.isAdapterDHCPEnabled(); }
	
	/**
	 * The DHCP server of the adapter identified by AdapterIndex .
	 */
	public String getAdapterDHCPServer() { return engine.getAdapterDHCPServer(); }
	
	/**
	 * The default gateway of the adapter identified by AdapterIndex .
	 */
	public String getAdapterGateway() { return engine.getAdapterGateway(); }
	
	/**
	 * Sets the current adapter.
	 */
	public int getAdapterIndex() { return engine.getAdapterIndex(); }
	/**
	 * Every setter follows this pattern: NtlmException from the engine is rethrown as
	 * TelteTixException with the original as cause.
	 */
	public void setAdapterIndex(int val) throws TelteTixException { try{ engine.setAdapterIndex(val); }catch(NtlmException ex) { throw new TelteTixException(ex); } }
	
	/**
	 * The IP address of the adapter identified by AdapterIndex .
	 */
	public String getAdapterIPAddress() { return engine.getAdapterIPAddress(); }
	
	/**
	 * The expiration date and time of the lease obtained by the adapter identified by AdapterIndex .
	 */
	public String getAdapterLeaseExpires() { return engine.getAdapterLeaseExpires(); }
	
	/**
	 * The date and time of when the current lease was obtained by the adapter identified by AdapterIndex .
	 */
	public String getAdapterLeaseObtained() { return engine.getAdapterLeaseObtained(); }
	
	/**
	 * The name of the adapter identified by AdapterIndex .
	 */
	public String getAdapterName() { return engine.getAdapterName(); }
	
	/**
	 * Other IP addresses leased by the adapter specified by AdapterIndex , if any.
	 */
	public String getAdapterOtherIPAddresses() { return engine.getAdapterOtherIPAddresses(); }
	
	/**
	 * The physical address of the adapter identified by AdapterIndex .
	 */
	public String getAdapterPhysicalAddress() { return engine.getAdapterPhysicalAddress(); }
	
	/**
	 * The primary WINS server of the adapter identified by AdapterIndex .
	 */
	public String getAdapterPrimaryWINSServer() { return engine.getAdapterPrimaryWINSServer(); }
	
	/**
	 * The secondary WINS server of the adapter identified by AdapterIndex .
	 */
	public String getAdapterSecondaryWINSServer() { return engine.getAdapterSecondaryWINSServer(); }
	
	/**
	 * Returns the current status of the adapter.
	 */
	public String getAdapterStatus() { return engine.getAdapterStatus(); }
	
	/**
	 * The subnet of the adapter identified by AdapterIndex .
	 */
	public String getAdapterSubnetMask() { return engine.getAdapterSubnetMask(); }
	
	/**
	 * The type of adapter identified by AdapterIndex .
	 */
	public String getAdapterType() { return engine.getAdapterType(); }
	
	/**
	 * Shows whether or not the adapter identified by AdapterIndex uses WINS.
	 */
	public boolean isAdapterUsesWINS() { return engine.isAdapterUsesWINS(); }
	
	/**
	 * Shows whether the local computer is acting as an ARP proxy.
	 */
	public boolean isARPProxy() { return engine.isARPProxy(); }
	
	/**
	 * The DHCP Scope of the DHCP server.
	 */
	public String getDHCPScope() { return engine.getDHCPScope(); }
	
	/**
	 * Shows whether DNS is enabled on the local computer.
	 */
	public boolean isDNSEnabled() { return engine.isDNSEnabled(); }
	
	/**
	 * The address of the DNS Server.
	 */
	public String getDNSServer() { return engine.getDNSServer(); }
	
	/**
	 * The current network domain on which the system resides.
	 */
	public String getDomainName() { return engine.getDomainName(); }
	
	/**
	 * An Internet Address in dotted format.  When set, it initiates a search
	 * for the corresponding host name.
	 */
	public String getHostAddress() { return engine.getHostAddress(); }
	public void setHostAddress(String val) throws TelteTixException { try{ if(!runtimeKeyChecked) { RuntimeLicense.checkRuntimeKey(15, Ipinfo.class, runtimeLicense); runtimeKeyChecked=true; } engine.setHostAddress(val); }catch(NtlmException ex) { throw new TelteTixException(ex); } }
	
	/**
	 * Other names corresponding to the host with the name HostName.
	 */
	public String getHostAliases() { return engine.getHostAliases(); }
	
	/**
	 * The Domain Name of an Internet host.  When set, it initiates a search
	 * for the corresponding address(es).
	 */
	public String getHostName() { return engine.getHostName(); }
	public void setHostName(String val) throws TelteTixException { try{ if(!runtimeKeyChecked) { RuntimeLicense.checkRuntimeKey(15, Ipinfo.class, runtimeLicense); runtimeKeyChecked=true; } engine.setHostName(val); }catch(NtlmException ex) { throw new TelteTixException(ex); } }
	
	/**
	 * The name of the local host.
	 */
	public String getLocalHost() { return engine.getLocalHost(); }
	
	/**
	 * The type of node for the system.
	 */
	public String getNodeType() { return engine.getNodeType(); }
	
	/**
	 * Other addresses for the host identified by HostName (for multihomed hosts).
	 */
	public String getOtherAddresses() { return engine.getOtherAddresses(); }
	
	/**
	 * Other DNS servers configured for the host machine.
	 */
	public String getOtherDNSServers() { return engine.getOtherDNSServers(); }
	
	/**
	 * The number of requests awaiting completion.
	 */
	public int getPendingRequests() { return engine.getPendingRequests(); }
	public void setPendingRequests(int val) throws TelteTixException { try{ engine.setPendingRequests(val); }catch(NtlmException ex) { throw new TelteTixException(ex); } }
	
	/**
	 * The handle of the last request.
	 */
	public int getRequestId() { return engine.getRequestId(); }
	
	/**
	 * Shows whether routing is enabled on the local computer.
	 */
	public boolean isRoutingEnabled() { return engine.isRoutingEnabled(); }

	// Runtime

	private boolean runtimeKeyChecked = false;
	/**
	 * Null means no license was given. The constructor, setRuntimeLicense and getRuntimeLicense
	 * all write it.
	 */
	private String runtimeLicense = null;
	public String getRuntimeLicense() {
		// The machine key lookup runs only while the value is null or empty. Any exception leaves
		// the field unchanged, so the lookup is retried on the next call.
		if (runtimeLicense == null || runtimeLicense.length() <= 0) try {
			 runtimeLicense = 
			 	RuntimeLicense.checkMachineKey(
					15, 
					Ipinfo.class, new int[1]);
		} catch (Exception e) {};
		// Never returns null; returns "" when no license is known.
		return (runtimeLicense==null)? "" : runtimeLicense;
	}
 
	public void setRuntimeLicense(String s) {
		// Null or empty input is ignored and keeps the current value.
		if (s != null && s.length()>0) runtimeLicense = s;
		// "-" is stored by the line above and then cleared to null here, which resets the license.
		if ("-".equals(s)) runtimeLicense = null;
	}

	// Methods

	/**
	 * Used to set miscellaneous configuration settings.
	 * "NodeID" and "LicenseInfo" are answered without a runtime key check.
	 */
	public String config(String configurationString) throws TelteTixException {
		try {
			// Both keys match case-insensitively and are answered before the runtime key check, so
			// they work even when that check would fail.
			if ("NodeID".equalsIgnoreCase(configurationString)) return LicenseBase.LIC_GETNODEID();
			if ("LicenseInfo".equalsIgnoreCase(configurationString))
				return RuntimeLicense.getLicenseInfo(15, Ipinfo.class, runtimeLicense,"");
			// The flag is set only after checkRuntimeKey returns without throwing, so a failing
			// check is repeated on every call. Once true, it stays true; a later setRuntimeLicense
			// does not cause a new check. The field is passed as stored and may be null.
			if (!runtimeKeyChecked) {
				RuntimeLicense.checkRuntimeKey(15, Ipinfo.class, runtimeLicense);
				runtimeKeyChecked = true;
			}
			return engine.config(configurationString);
		} catch(NtlmException ex) { throw new TelteTixException(ex); }
	}

	/**
	 * Instructs the system to release the DHCP-assigned IP address.
	 */
	public void DHCPRelease() throws TelteTixException {
		try {
			// Same one-time runtime key check as in config; every engine method below repeats it
			// before delegating.
			if (!runtimeKeyChecked) {
				RuntimeLicense.checkRuntimeKey(15, Ipinfo.class, runtimeLicense);
				runtimeKeyChecked = true;
			}
			engine.dhcpRelease();
		} catch(NtlmException ex) { throw new TelteTixException(ex); }
	}

	/**
	 * Instructs the system to renew the DHCP-assigned IP address.
	 */
	public void DHCPRenew() throws TelteTixException {
		try {
			if (!runtimeKeyChecked) {
				RuntimeLicense.checkRuntimeKey(15, Ipinfo.class, runtimeLicense);
				runtimeKeyChecked = true;
			}
			engine.dhcpRenew();
		} catch(NtlmException ex) { throw new TelteTixException(ex); }
	}

	/**
	 * Retrieves the local DNS cache and fires the DNSCacheEntry event for each
	 * entry in the cache.
	 */
	public String displayDNSCache() throws TelteTixException {
		try {
			if (!runtimeKeyChecked) {
				RuntimeLicense.checkRuntimeKey(15, Ipinfo.class, runtimeLicense);
				runtimeKeyChecked = true;
			}
			return engine.displayDNSCache();
		} catch(NtlmException ex) { throw new TelteTixException(ex); }
	}

	/**
	 * Processes events from the internal message queue.
	 */
	public void doEvents() throws TelteTixException {
		try {
			if (!runtimeKeyChecked) {
				RuntimeLicense.checkRuntimeKey(15, Ipinfo.class, runtimeLicense);
				runtimeKeyChecked = true;
			}
			engine.doEvents();
		} catch(NtlmException ex) { throw new TelteTixException(ex); }
	}

	/**
	 * Empties the local DNS cache.
	 */
	public boolean flushDNSCache() throws TelteTixException {
		try {
			if (!runtimeKeyChecked) {
				RuntimeLicense.checkRuntimeKey(15, Ipinfo.class, runtimeLicense);
				runtimeKeyChecked = true;
			}
			return engine.flushDNSCache();
		} catch(NtlmException ex) { throw new TelteTixException(ex); }
	}

	/**
	 * Returns the MAC address for the given host.
	 *
	 * @param hostName The host whose MAC address is looked up.
	 */
	public String getMAC(String hostName) throws TelteTixException {
		try {
			if (!runtimeKeyChecked) {
				RuntimeLicense.checkRuntimeKey(15, Ipinfo.class, runtimeLicense);
				runtimeKeyChecked = true;
			}
			return engine.getMAC(hostName);
		} catch(NtlmException ex) { throw new TelteTixException(ex); }
	}

	/**
	 * Resets the component to its initial state.
	 */
	public void reset() throws TelteTixException {
		try {
			if (!runtimeKeyChecked) {
				RuntimeLicense.checkRuntimeKey(15, Ipinfo.class, runtimeLicense);
				runtimeKeyChecked = true;
			}
			engine.reset();
		} catch(NtlmException ex) { throw new TelteTixException(ex); }
	}

	/**
	 * Initiates an asynchronous query to resolve the specified IP address.
	 *
	 * @param ipAddress The IP address to resolve.
	 */
	public String resolveAddress(String ipAddress) throws TelteTixException {
		try {
			if (!runtimeKeyChecked) {
				RuntimeLicense.checkRuntimeKey(15, Ipinfo.class, runtimeLicense);
				runtimeKeyChecked = true;
			}
			return engine.resolveAddress(ipAddress);
		} catch(NtlmException ex) { throw new TelteTixException(ex); }
	}

	/**
	 * Initiates an asynchronous query to resolve the specified host.
	 *
	 * @param hostName The host to resolve.
	 */
	public String resolveName(String hostName) throws TelteTixException {
		try {
			if (!runtimeKeyChecked) {
				RuntimeLicense.checkRuntimeKey(15, Ipinfo.class, runtimeLicense);
				runtimeKeyChecked = true;
			}
			return engine.resolveName(hostName);
		} catch(NtlmException ex) { throw new TelteTixException(ex); }
	}

	public void dispose() throws TelteTixException {
		try {
			// The engine can be null when its constructor threw, and finalize may still run on
			// that partly built object.
			if(engine != null) engine.dispose();
		} catch(NtlmException ex) { throw new TelteTixException(ex); }
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			this.dispose();
		} finally {
			// Runs even if dispose throws.
			super.finalize();
		}
	}

	/**
	 * Holds at most one listener. It is transient, so a deserialized component has no listener.
	 */
	private transient IpinfoEventListener eventListener = null;

	/**
	 * Fires the DNSCacheEntry event for an entry in the local DNS cache.
	 */
	public void fireDNSCacheEntry(String recordName, int recordType, int timeToLive, int dataLength, String section, String recordValue, String recordInfo) {
		// With no listener the event is dropped and no event object is built.
		IpinfoEventListener listener = eventListener;
		if (listener != null) {
			IpinfoDNSCacheEntryEvent e = new IpinfoDNSCacheEntryEvent(this);
			e.recordName = recordName;
			e.recordType = recordType;
			e.timeToLive = timeToLive;
			e.dataLength = dataLength;
			e.section = section;
			e.recordValue = recordValue;
			e.recordInfo = recordInfo;
			try {
				listener.DNSCacheEntry(e);
			} catch (Throwable _t) {
				NtlmException _ex = new NtlmException(_t, -1, "An unhandled error occurred in the DNSCacheEntry event handler: " + _t.getMessage());
				IpinfoErrorEvent err = new IpinfoErrorEvent(this);
				err.errorCode = _ex.getErrorCode();
				err.description = _ex.getMessage();
				listener.error(err);
				engine.reportError(_ex);
			}
		}
	}

	/**
	 * Fires the Error event.
	 */
	public void fireError(int errorCode, String description) {
		IpinfoEventListener listener = eventListener;
		if (listener != null) {
			IpinfoErrorEvent e = new IpinfoErrorEvent(this);
			e.errorCode = errorCode;
			e.description = description;
			try {
				listener.error(e);
			} catch (Throwable _t) {
				NtlmException _ex = new NtlmException(_t, -1, "An unhandled error occurred in the Error event handler: " + _t.getMessage());
				engine.reportError(_ex);
			}
		}
	}

	/**
	 * Fires the RequestComplete event when an asynchronous request has
	 * completed.  The request ID and status code are also provided.
	 */
	public void fireRequestComplete(int requestId, int statusCode, String description) {
		IpinfoEventListener listener = eventListener;
		if (listener != null) {
			IpinfoRequestCompleteEvent e = new IpinfoRequestCompleteEvent(this);
			e.requestId = requestId;
			e.statusCode = statusCode;
			e.description = description;
			try {
				listener.requestComplete(e);
			} catch (Throwable _t) {
				// Same handling as in fireDNSCacheEntry.
				NtlmException _ex = new NtlmException(_t, -1, "An unhandled error occurred in the RequestComplete event handler: " + _t.getMessage());
				IpinfoErrorEvent err = new IpinfoErrorEvent(this);
				err.errorCode = _ex.getErrorCode();
				err.description = _ex.getMessage();
				listener.error(err);
				engine.reportError(_ex);
			}
		}
	}

	/**
	 * Registers event handlers for the Ipinfo component.
	 */
	public synchronized void addIpinfoEventListener(IpinfoEventListener l)
		throws TooManyListenersException {
		// Replaces any existing listener; TooManyListenersException is never thrown.
		eventListener = l;
	}

	/**
	 * Unregisters event handlers for the Ipinfo component.
	 */
	public synchronized void removeIpinfoEventListener(IpinfoEventListener l) {
		// Clears the listener whatever l is, even if l was never registered.
		eventListener = null;
	}
}
