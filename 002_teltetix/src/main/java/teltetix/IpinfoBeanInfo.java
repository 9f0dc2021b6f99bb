/*
 * Describes the Ipinfo component to JavaBeans tools. getIcon maps each requested icon kind to a
 * GIF resource, and getPropertyDescriptors builds one descriptor per exposed property, binding it
 * by name to Ipinfo's public accessors. About and RuntimeLicense get editor classes from this
 * package, and most other properties are read-only, with short descriptions that repeat Ipinfo's
 * doc comments. A tool reaches these through the Introspector, so renaming an accessor in Ipinfo
 * without changing the matching string here makes descriptor construction fail.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class IpinfoBeanInfo extends SimpleBeanInfo {
  /**
   * Every descriptor below is resolved against this class, so each accessor name given must exist
   * as a public method of Ipinfo.
   */
  Class beanClass = Ipinfo.class;

  @Override
  public Image getIcon(int iconType) {
    switch (iconType) {
    	case BeanInfo.ICON_COLOR_16x16:
	  	return loadImage("img/gif16c/ipinfo.gif");
	case BeanInfo.ICON_COLOR_32x32:
		return loadImage("img/gif32c/ipinfo.gif");
	// The monochrome kinds reuse the colour images, so a request for ICON_MONO_16x16 loads the
	// same file as ICON_COLOR_16x16.
	case BeanInfo.ICON_MONO_16x16:
		return loadImage("img/gif16c/ipinfo.gif");
	case BeanInfo.ICON_MONO_32x32:
		return loadImage("img/gif32c/ipinfo.gif");
    }
    // Any other iconType value gets null, meaning no icon; loadImage can also return null when the
    // resource is not found.
    return null;
  }

  @Override
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // About is read-write, but Ipinfo.setAbout ignores its argument, so edits never change what
      // getAbout returns.
      PropertyDescriptor _about = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      _about.setPropertyEditorClass(IpinfoAboutPropertyEditor.class);
      
      // On the Ipinfo side, setRuntimeLicense ignores null or empty text and treats the value "-"
      // as clearing the stored license.
      PropertyDescriptor _runtimeLicense = new PropertyDescriptor("RuntimeLicense", beanClass, "getRuntimeLicense", "setRuntimeLicense");
      _runtimeLicense.setPropertyEditorClass(IpinfoRuntimeLicensePropertyEditor.class);
      
      // A null write method name makes the property read-only; most descriptors below take this
      // form.
      PropertyDescriptor _adapterBroadcastAddress = new PropertyDescriptor("adapterBroadcastAddress", beanClass, "getAdapterBroadcastAddress", null);
      _adapterBroadcastAddress.setShortDescription("The broadcast address of the adapter.");
      PropertyDescriptor _adapterCount = new PropertyDescriptor("adapterCount", beanClass, "getAdapterCount", null);
      _adapterCount.setShortDescription("The number of adapters in the system.");
      PropertyDescriptor _adapterDescription = new PropertyDescriptor("adapterDescription", beanClass, "getAdapterDescription", null);
      _adapterDescription.setShortDescription("The description of the adapter identified by AdapterIndex .");
      PropertyDescriptor _adapterDeviceIndex = new PropertyDescriptor("adapterDeviceIndex", beanClass, "getAdapterDeviceIndex", null);
      _adapterDeviceIndex.setShortDescription("The system index of the adapter identified by AdapterIndex .");
      // Boolean properties name their is-prefixed getter explicitly, because this constructor uses
      // the names given rather than deriving them from the property name.
      PropertyDescriptor _adapterDHCPEnabled = new PropertyDescriptor("adapterDHCPEnabled", beanClass, "isAdapterDHCPEnabled", null);
      _adapterDHCPEnabled.setShortDescription("Shows whether or not the adapter identified by AdapterIndex has DHCP Enabled.");
      PropertyDescriptor _adapterDHCPServer = new PropertyDescriptor("adapterDHCPServer", beanClass, "getAdapterDHCPServer", null);
      _adapterDHCPServer.setShortDescription("The DHCP server of the adapter identified by AdapterIndex .");
      PropertyDescriptor _adapterGateway = new PropertyDescriptor("adapterGateway", beanClass, "getAdapterGateway", null);
      _adapterGateway.setShortDescription("The default gateway of the adapter identified by AdapterIndex .");
      // One of six writable properties, with About, RuntimeLicense, hostAddress, hostName and
      // pendingRequests; Ipinfo.setAdapterIndex rethrows engine failures as TelteTixException.
      PropertyDescriptor _adapterIndex = new PropertyDescriptor("adapterIndex", beanClass, "getAdapterIndex", "setAdapterIndex");
      _adapterIndex.setShortDescription("Sets the current adapter.");
      PropertyDescriptor _adapterIPAddress = new PropertyDescriptor("adapterIPAddress", beanClass, "getAdapterIPAddress", null);
      _adapterIPAddress.setShortDescription("The IP address of the adapter identified by AdapterIndex .");
      PropertyDescriptor _adapterLeaseExpires = new PropertyDescriptor("adapterLeaseExpires", beanClass, "getAdapterLeaseExpires", null);
      _adapterLeaseExpires.setShortDescription("The expiration date and time of the lease obtained by the adapter identified by AdapterIndex .");
      PropertyDescriptor _adapterLeaseObtained = new PropertyDescriptor("adapterLeaseObtained", beanClass, "getAdapterLeaseObtained", null);
      _adapterLeaseObtained.setShortDescription("The date and time of when the current lease was obtained by the adapter identified by AdapterIndex .");
      PropertyDescriptor _adapterName = new PropertyDescriptor("adapterName", beanClass, "getAdapterName", null);
      _adapterName.setShortDescription("The name of the adapter identified by AdapterIndex .");
      PropertyDescriptor _adapterOtherIPAddresses = new PropertyDescriptor("adapterOtherIPAddresses", beanClass, "getAdapterOtherIPAddresses", null);
      _adapterOtherIPAddresses.setShortDescription("Other IP addresses leased by the adapter specified by AdapterIndex , if any.");
      PropertyDescriptor _adapterPhysicalAddress = new PropertyDescriptor("adapterPhysicalAddress", beanClass, "getAdapterPhysicalAddress", null);
      _adapterPhysicalAddress.setShortDescription("The physical address of the adapter identified by AdapterIndex .");
      PropertyDescriptor _adapterPrimaryWINSServer = new PropertyDescriptor("adapterPrimaryWINSServer", beanClass, "getAdapterPrimaryWINSServer", null);
      _adapterPrimaryWINSServer.setShortDescription("The primary WINS server of the adapter identified by AdapterIndex .");
      PropertyDescriptor _adapterSecondaryWINSServer = new PropertyDescriptor("adapterSecondaryWINSServer", beanClass, "getAdapterSecondaryWINSServer", null);
      _adapterSecondaryWINSServer.setShortDescription("The secondary WINS server of the adapter identified by AdapterIndex .");
      PropertyDescriptor _adapterStatus = new PropertyDescriptor("adapterStatus", beanClass, "getAdapterStatus", null);
      _adapterStatus.setShortDescription("Returns the current status of the adapter.");
      PropertyDescriptor _adapterSubnetMask = new PropertyDescriptor("adapterSubnetMask", beanClass, "getAdapterSubnetMask", null);
      _adapterSubnetMask.setShortDescription("The subnet of the adapter identified by AdapterIndex .");
      PropertyDescriptor _adapterType = new PropertyDescriptor("adapterType", beanClass, "getAdapterType", null);
      _adapterType.setShortDescription("The type of adapter identified by AdapterIndex .");
      PropertyDescriptor _adapterUsesWINS = new PropertyDescriptor("adapterUsesWINS", beanClass, "isAdapterUsesWINS", null);
      _adapterUsesWINS.setShortDescription("Shows whether or not the adapter identified by AdapterIndex uses WINS.");
      // Names such as ARPProxy and DNSServer keep their upper-case spelling; since accessor names
      // are passed explicitly, the constructor does not derive them from this name.
      PropertyDescriptor _ARPProxy = new PropertyDescriptor("ARPProxy", beanClass, "isARPProxy", null);
      _ARPProxy.setShortDescription("Shows whether the local computer is acting as an ARP proxy.");
      PropertyDescriptor _DHCPScope = new PropertyDescriptor("DHCPScope", beanClass, "getDHCPScope", null);
      _DHCPScope.setShortDescription("The DHCP Scope of the DHCP server.");
      PropertyDescriptor _DNSEnabled = new PropertyDescriptor("DNSEnabled", beanClass, "isDNSEnabled", null);
      _DNSEnabled.setShortDescription("Shows whether DNS is enabled on the local computer.");
      PropertyDescriptor _DNSServer = new PropertyDescriptor("DNSServer", beanClass, "getDNSServer", null);
      _DNSServer.setShortDescription("The address of the DNS Server.");
      PropertyDescriptor _domainName = new PropertyDescriptor("domainName", beanClass, "getDomainName", null);
      _domainName.setShortDescription("The current network domain on which the system resides.");
      // hostAddress and hostName are writable; their Ipinfo setters run the runtime-key check on
      // first use before passing the value to the engine.
      PropertyDescriptor _hostAddress = new PropertyDescriptor("hostAddress", beanClass, "getHostAddress", "setHostAddress");
      _hostAddress.setShortDescription("An Internet Address in dotted format.  When set, it initiates a search for the corresponding host name.");
      PropertyDescriptor _hostAliases = new PropertyDescriptor("hostAliases", beanClass, "getHostAliases", null);
      _hostAliases.setShortDescription("Other names corresponding to the host with the name HostName.");
      PropertyDescriptor _hostName = new PropertyDescriptor("hostName", beanClass, "getHostName", "setHostName");
      _hostName.setShortDescription("The Domain Name of an Internet host.  When set, it initiates a search for the corresponding address(es).");
      PropertyDescriptor _localHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", null);
      _localHost.setShortDescription("The name of the local host.");
      PropertyDescriptor _nodeType = new PropertyDescriptor("nodeType", beanClass, "getNodeType", null);
      _nodeType.setShortDescription("The type of node for the system.");
      PropertyDescriptor _otherAddresses = new PropertyDescriptor("otherAddresses", beanClass, "getOtherAddresses", null);
      _otherAddresses.setShortDescription("Other addresses for the host identified by HostName (for multihomed hosts).");
      PropertyDescriptor _otherDNSServers = new PropertyDescriptor("otherDNSServers", beanClass, "getOtherDNSServers", null);
      _otherDNSServers.setShortDescription("Other DNS servers configured for the host machine.");
      // Hidden descriptors may be left out of a builder tool's property sheet, though the property
      // still exists.
      _otherDNSServers.setHidden(true);
      // pendingRequests is writable; the Ipinfo constructor also sets it to zero through the
      // engine.
      PropertyDescriptor _pendingRequests = new PropertyDescriptor("pendingRequests", beanClass, "getPendingRequests", "setPendingRequests");
      _pendingRequests.setShortDescription("The number of requests awaiting completion.");
      PropertyDescriptor _requestId = new PropertyDescriptor("requestId", beanClass, "getRequestId", null);
      _requestId.setShortDescription("The handle of the last request.");
      PropertyDescriptor _routingEnabled = new PropertyDescriptor("routingEnabled", beanClass, "isRoutingEnabled", null);
      _routingEnabled.setShortDescription("Shows whether routing is enabled on the local computer.");
      // routingEnabled is the second of the two hidden properties, after otherDNSServers.
      _routingEnabled.setHidden(true);

      // A tool receives properties in this array's order: the 35 engine-backed ones as built
      // above, then About and RuntimeLicense last.
      PropertyDescriptor rv[] = {_adapterBroadcastAddress, _adapterCount, _adapterDescription, _adapterDeviceIndex, _adapterDHCPEnabled, _adapterDHCPServer, _adapterGateway, _adapterIndex, _adapterIPAddress, _adapterLeaseExpires, _adapterLeaseObtained, _adapterName, _adapterOtherIPAddresses, _adapterPhysicalAddress, _adapterPrimaryWINSServer, _adapterSecondaryWINSServer, _adapterStatus, _adapterSubnetMask, _adapterType, _adapterUsesWINS, _ARPProxy, _DHCPScope, _DNSEnabled, _DNSServer, _domainName, _hostAddress, _hostAliases, _hostName, _localHost, _nodeType, _otherAddresses, _otherDNSServers, _pendingRequests, _requestId, _routingEnabled, _about, _runtimeLicense, };
      return rv;
    } catch (IntrospectionException e) {
      // A single failing descriptor discards the whole array; the stack trace goes to standard
      // error.
      e.printStackTrace();
      // Returning null tells the Introspector to fall back to its own reflection-based analysis of
      // Ipinfo.
      return null;
    }
  }
}
