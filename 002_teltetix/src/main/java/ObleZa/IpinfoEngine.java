package ObleZa;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The engine behind teltetix.Ipinfo: host name and address lookups through the system resolver
 * (at once when HostName or HostAddress is set, in the background with resolveName and
 * resolveAddress, which fire RequestComplete), and the local host's names, DNS servers and
 * network adapters as far as Java can read them.
 * <p>
 * Not served here, since neither the JDK nor the system files give them: the adapters' gateway,
 * DHCP, lease and WINS settings (empty text or false), NodeType and DHCPScope (empty), ARPProxy and
 * RoutingEnabled (false), the MAC address of another host (an error), DHCPRelease and DHCPRenew (an
 * error). The system's DNS cache and the JVM's address cache cannot be read or emptied from Java:
 * displayDNSCache fires no DNSCacheEntry and returns "", flushDNSCache returns false. DNS servers
 * come from /etc/resolv.conf where there is one.
 */
public class IpinfoEngine {

  /** A numeric IPv4 or IPv6 address. */
  private static final Pattern IP_ADDRESS = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}|[0-9A-Fa-f:.]*:[0-9A-Fa-f:.%\\w]*");
  /** The resolver settings of Unix systems. */
  private static final Path RESOLV_CONF = Paths.get("/etc/resolv.conf");

  /** True while the bean applies its defaults. */
  public boolean initializing;

  private final IpComponent _sink;
  private final Object _lock;
  private List<NetworkInterface> _adapters;
  private int _adapterIndex;
  private String _hostName = "";
  private String _hostAddress = "";
  private String _otherAddresses = "";
  private int _requestId;
  private int _pendingRequests;
  /** Raised when pending requests are dropped; a request of an older generation fires nothing. */
  private int _generation;
  private volatile NtlmException _handlerError;

  /**
   * An engine that reports to sink, firing events while holding lock.
   */
  public IpinfoEngine(IpComponent sink, Object lock) {
    _sink = sink;
    _lock = lock;
  }

  /** Whether the engine wants to be told if a GUI is there: no, it never uses one. */
  public boolean isGuiAware() {
    return false;
  }

  /** Tells the engine whether a GUI is there; it uses none, so the flag is ignored. */
  public void setGuiAvailable(boolean guiAvailable) {
  }

  /** The broadcast address of the current adapter's IPv4 address, or "". */
  public String getAdapterBroadcastAddress() {
    InterfaceAddress a = adapterAddress();
    return a == null || a.getBroadcast() == null ? "" : a.getBroadcast().getHostAddress();
  }

  /** The adapter's DHCP server: not served here, always "". */
  public String getAdapterDHCPServer() {
    return "";
  }

  /** The system's description of the current adapter, or "". */
  public String getAdapterDescription() {
    NetworkInterface ni = adapter();
    return ni == null || ni.getDisplayName() == null ? "" : ni.getDisplayName();
  }

  /** The adapter's default gateway: not served here, always "". */
  public String getAdapterGateway() {
    return "";
  }

  /** The current adapter's (first IPv4, else first) address, or "". */
  public String getAdapterIPAddress() {
    InterfaceAddress a = adapterAddress();
    return a == null ? "" : text(a.getAddress());
  }

  /** When the adapter's lease expires: not served here, always "". */
  public String getAdapterLeaseExpires() {
    return "";
  }

  /** When the adapter's lease was obtained: not served here, always "". */
  public String getAdapterLeaseObtained() {
    return "";
  }

  /** The system's name of the current adapter, or "". */
  public String getAdapterName() {
    NetworkInterface ni = adapter();
    return ni == null ? "" : ni.getName();
  }

  /** The current adapter's other addresses, space-separated. */
  public String getAdapterOtherIPAddresses() {
    NetworkInterface ni = adapter();
    InterfaceAddress first = adapterAddress();
    StringBuilder sb = new StringBuilder();
    if (ni != null) {
      for (InterfaceAddress a : ni.getInterfaceAddresses()) {
        if (a != first) {
          sb.append(sb.length() > 0 ? " " : "").append(text(a.getAddress()));
        }
      }
    }
    return sb.toString();
  }

  /** The current adapter's hardware address (hex bytes joined by ':'), or "". */
  public String getAdapterPhysicalAddress() {
    NetworkInterface ni = adapter();
    try {
      return ni == null ? "" : mac(ni.getHardwareAddress());
    }
    catch (SocketException e) {
      return "";
    }
  }

  /** The adapter's primary WINS server: not served here, always "". */
  public String getAdapterPrimaryWINSServer() {
    return "";
  }

  /** The adapter's secondary WINS server: not served here, always "". */
  public String getAdapterSecondaryWINSServer() {
    return "";
  }

  /** "Up" or "Down" for the current adapter, or "". */
  public String getAdapterStatus() {
    NetworkInterface ni = adapter();
    try {
      return ni == null ? "" : ni.isUp() ? "Up" : "Down";
    }
    catch (SocketException e) {
      return "";
    }
  }

  /** The subnet mask of the current adapter's IPv4 address (dotted), or "". */
  public String getAdapterSubnetMask() {
    InterfaceAddress a = adapterAddress();
    if (a == null || !(a.getAddress() instanceof Inet4Address)) {
      return "";
    }
    int mask = a.getNetworkPrefixLength() == 0 ? 0 : -1 << (32 - a.getNetworkPrefixLength());
    return (mask >>> 24) + "." + (mask >>> 16 & 255) + "." + (mask >>> 8 & 255) + "." + (mask & 255);
  }

  /** The kind of the current adapter: Loopback, PPP, Virtual, Ethernet or Other ("" for none). */
  public String getAdapterType() {
    NetworkInterface ni = adapter();
    if (ni == null) {
      return "";
    }
    try {
      byte[] hw = ni.getHardwareAddress();
      return ni.isLoopback() ? "Loopback" : ni.isPointToPoint() ? "PPP" : ni.isVirtual() ? "Virtual" : hw != null && hw.length == 6 ? "Ethernet" : "Other";
    }
    catch (SocketException e) {
      return "Other";
    }
  }

  /** The DHCP scope: not served here, always "". */
  public String getDHCPScope() {
    return "";
  }

  /** The first DNS server of /etc/resolv.conf, or "". */
  public String getDNSServer() {
    List<String> servers = dnsServers();
    return servers.isEmpty() ? "" : servers.get(0);
  }

  /** The local host's domain: from its full name, else from /etc/resolv.conf, else "". */
  public String getDomainName() {
    try {
      String name = InetAddress.getLocalHost().getCanonicalHostName();
      int dot = name.indexOf('.');
      if (dot > 0 && !IP_ADDRESS.matcher(name).matches()) {
        return name.substring(dot + 1);
      }
    }
    catch (UnknownHostException e) {
      // try the resolver settings
    }
    for (String line : resolvConf()) {
      String[] w = line.trim().split("\\s+");
      if (w.length > 1 && (w[0].equals("domain") || w[0].equals("search"))) {
        return w[1];
      }
    }
    return "";
  }

  /** The address found for HostName, or the address set. */
  public synchronized String getHostAddress() {
    return _hostAddress;
  }

  /**
   * Sets an address and looks up its host name into HostName.
   * @throws NtlmException when the text is not an IP address or no name is found
   */
  public void setHostAddress(String address) {
    address = address == null ? "" : address.trim();
    if (initializing || address.isEmpty()) {
      synchronized (this) {
        _hostAddress = address;
      }
      return;
    }
    String name = nameOf(address);
    synchronized (this) {
      _hostAddress = address;
      _hostName = name;
      _otherAddresses = "";
    }
  }

  /** Other names of HostName: the JDK gives none, always "". */
  public String getHostAliases() {
    return "";
  }

  /** The host name set, or the one found for HostAddress. */
  public synchronized String getHostName() {
    return _hostName;
  }

  /**
   * Sets a host name and looks up its addresses into HostAddress and OtherAddresses.
   * @throws NtlmException when the name is not found
   */
  public void setHostName(String name) {
    name = name == null ? "" : name.trim();
    if (initializing || name.isEmpty()) {
      synchronized (this) {
        _hostName = name;
      }
      return;
    }
    InetAddress[] all = addressesOf(name);
    synchronized (this) {
      setAddresses(name, all);
    }
  }

  /** The local host's name, without its domain, or "". */
  public String getLocalHost() {
    try {
      return HostNameResolver.getLocalHostName();
    }
    catch (UnknownHostException e) {
      return "";
    }
  }

  /** The NetBIOS node type: not served here, always "". */
  public String getNodeType() {
    return "";
  }

  /** The addresses found for HostName after the first, space-separated. */
  public synchronized String getOtherAddresses() {
    return _otherAddresses;
  }

  /** The DNS servers of /etc/resolv.conf after the first, space-separated. */
  public String getOtherDNSServers() {
    List<String> servers = dnsServers();
    return servers.size() < 2 ? "" : String.join(" ", servers.subList(1, servers.size()));
  }

  /** Whether the local host is an ARP proxy: not served here, always false. */
  public boolean isARPProxy() {
    return false;
  }

  /** Whether the adapter gets its address by DHCP: not served here, always false. */
  public boolean isAdapterDHCPEnabled() {
    return false;
  }

  /** Whether the adapter uses WINS: not served here, always false. */
  public boolean isAdapterUsesWINS() {
    return false;
  }

  /** Whether a DNS server is set in /etc/resolv.conf. */
  public boolean isDNSEnabled() {
    return !dnsServers().isEmpty();
  }

  /** Whether the local host routes packets: not served here, always false. */
  public boolean isRoutingEnabled() {
    return false;
  }

  /** The number of network adapters. */
  public int getAdapterCount() {
    return adapters().size();
  }

  /** The system's index of the current adapter, or -1. */
  public int getAdapterDeviceIndex() {
    NetworkInterface ni = adapter();
    return ni == null ? -1 : ni.getIndex();
  }

  /** The index of the current adapter, from 0. */
  public int getAdapterIndex() {
    return _adapterIndex;
  }

  /** The number of resolveName and resolveAddress requests not yet complete. */
  public synchronized int getPendingRequests() {
    return _pendingRequests;
  }

  /** The id of the last request. */
  public synchronized int getRequestId() {
    return _requestId;
  }

  /**
   * Makes another adapter current; the adapters are read again.
   * @throws NtlmException for an index outside the adapters
   */
  public void setAdapterIndex(int index) {
    _adapters = null;
    if (index < 0 || index > 0 && index >= adapters().size()) {
      throw new NtlmException(-1, "Invalid AdapterIndex: " + index + ".");
    }
    _adapterIndex = index;
  }

  /**
   * Setting 0 drops the pending requests: their lookups end unseen, with no RequestComplete.
   * @throws NtlmException for another value
   */
  public synchronized void setPendingRequests(int count) {
    if (count != 0) {
      throw new NtlmException(-1, "PendingRequests can only be set to 0.");
    }
    _pendingRequests = 0;
    _generation++;
  }

  /**
   * Gets or sets a configuration setting; the engine has none.
   * @throws NtlmException always
   */
  public String config(String setting) {
    throw new NtlmException(-1, "Unknown configuration setting: " + setting + ".");
  }

  /**
   * Releases the DHCP address: not served here.
   * @throws NtlmException always
   */
  public void dhcpRelease() {
    throw new NtlmException(-1, "DHCPRelease is not supported on this system.");
  }

  /**
   * Renews the DHCP address: not served here.
   * @throws NtlmException always
   */
  public void dhcpRenew() {
    throw new NtlmException(-1, "DHCPRenew is not supported on this system.");
  }

  /**
   * Lists the DNS cache: neither the system's nor the JVM's can be read from Java, so no
   * DNSCacheEntry fires and the answer is "".
   */
  public String displayDNSCache() {
    return "";
  }

  /**
   * Processes pending events: none are queued (RequestComplete fires from the lookup's thread).
   * @throws NtlmException the error of an event handler that threw since the last call
   */
  public void doEvents() {
    NtlmException e = _handlerError;
    if (e != null) {
      _handlerError = null;
      throw e;
    }
  }

  /**
   * Empties the DNS cache: neither the system's nor the JVM's can be emptied from Java.
   * @return false
   */
  public boolean flushDNSCache() {
    return false;
  }

  /**
   * Returns the hardware address of the local adapter that holds host's address ("" for one
   * without, like the loopback).
   * @throws NtlmException when host is not found or is not a local address (the address
   * tables of other hosts are not served here)
   */
  public String getMAC(String host) {
    try {
      NetworkInterface ni = NetworkInterface.getByInetAddress(addressesOf(host)[0]);
      if (ni == null) {
        throw new NtlmException(-1, "The MAC address is only known for local addresses: " + host + ".");
      }
      return mac(ni.getHardwareAddress());
    }
    catch (SocketException e) {
      throw SocketErrors.of(e);
    }
  }

  /**
   * Drops the pending requests and clears the lookups and the adapter choice.
   */
  public synchronized void reset() {
    setPendingRequests(0);
    _hostName = "";
    _hostAddress = "";
    _otherAddresses = "";
    _adapterIndex = 0;
    _adapters = null;
    _handlerError = null;
  }

  /**
   * Looks up a host name's addresses in the background; RequestComplete then gives them
   * (space-separated) and they are in HostAddress and OtherAddresses.
   * @return the request's id (also in RequestId)
   */
  public synchronized String resolveName(String host) {
    String name = host == null ? "" : host.trim();
    int generation = _generation;
    return request(() -> {
      InetAddress[] all = addressesOf(name);
      synchronized (this) {
        if (generation == _generation) {
          setAddresses(name, all);
        }
        return _hostAddress + (_otherAddresses.isEmpty() ? "" : " " + _otherAddresses);
      }
    });
  }

  /**
   * Looks up an address's host name in the background; RequestComplete then gives it and it is
   * in HostName.
   * @return the request's id (also in RequestId)
   */
  public synchronized String resolveAddress(String address) {
    String a = address == null ? "" : address.trim();
    int generation = _generation;
    return request(() -> {
      String name = nameOf(a);
      synchronized (this) {
        if (generation == _generation) {
          _hostAddress = a;
          _hostName = name;
          _otherAddresses = "";
        }
      }
      return name;
    });
  }

  /**
   * Drops the pending requests.
   */
  public void dispose() {
    setPendingRequests(0);
  }

  /**
   * Takes the error of an event handler that threw; the next doEvents throws it.
   */
  public void reportError(NtlmException e) {
    _handlerError = e;
  }

  /** A lookup that gives its answer as text. */
  private interface Lookup {
    String run();
  }

  /** Runs a lookup on a thread of its own and fires RequestComplete with its answer. */
  private synchronized String request(Lookup lookup) {
    int id = ++_requestId;
    int generation = _generation;
    _pendingRequests++;
    Thread t = new Thread(() -> {
      int status = 0;
      String answer;
      try {
        answer = lookup.run();
      }
      catch (NtlmException e) {
        status = e.getCode();
        answer = e.getMessage();
      }
      synchronized (this) {
        if (generation != _generation) {
          return;
        }
        _pendingRequests--;
      }
      synchronized (_lock) {
        _sink.fireRequestComplete(id, status, answer);
      }
    }, "Ipinfo request " + id);
    t.setDaemon(true);
    t.start();
    return String.valueOf(id);
  }

  /** Stores a name and its addresses (caller holds the monitor). */
  private void setAddresses(String name, InetAddress[] all) {
    _hostName = name;
    _hostAddress = text(all[0]);
    StringBuilder sb = new StringBuilder();
    for (int i = 1; i < all.length; i++) {
      sb.append(i > 1 ? " " : "").append(text(all[i]));
    }
    _otherAddresses = sb.toString();
  }

  private static InetAddress[] addressesOf(String name) {
    if (name.isEmpty()) {
      throw new NtlmException(SocketErrors.HOST_NOT_FOUND, "No host name given.");
    }
    try {
      return InetAddress.getAllByName(name);
    }
    catch (UnknownHostException e) {
      throw new NtlmException(e, SocketErrors.HOST_NOT_FOUND, "Host not found: " + name + ".");
    }
  }

  private static String nameOf(String address) {
    if (!IP_ADDRESS.matcher(address).matches()) {
      throw new NtlmException(-1, "Not an IP address: " + address + ".");
    }
    try {
      InetAddress a = InetAddress.getByName(address);
      String name = a.getCanonicalHostName();
      if (name.equals(a.getHostAddress())) {
        throw new NtlmException(SocketErrors.HOST_NOT_FOUND, "No host name found for " + address + ".");
      }
      return name;
    }
    catch (UnknownHostException e) {
      throw new NtlmException(e, SocketErrors.HOST_NOT_FOUND, "Not an IP address: " + address + ".");
    }
  }

  /** The adapters, read once until the index is set again or the engine is reset. */
  private List<NetworkInterface> adapters() {
    List<NetworkInterface> list = _adapters;
    if (list == null) {
      try {
        list = Collections.list(NetworkInterface.getNetworkInterfaces());
      }
      catch (SocketException | NullPointerException e) {
        list = new ArrayList<>();
      }
      _adapters = list;
    }
    return list;
  }

  private NetworkInterface adapter() {
    List<NetworkInterface> list = adapters();
    return _adapterIndex < list.size() ? list.get(_adapterIndex) : null;
  }

  /** The current adapter's first IPv4 address, else its first address, or null. */
  private InterfaceAddress adapterAddress() {
    NetworkInterface ni = adapter();
    if (ni == null || ni.getInterfaceAddresses().isEmpty()) {
      return null;
    }
    for (InterfaceAddress a : ni.getInterfaceAddresses()) {
      if (a.getAddress() instanceof Inet4Address) {
        return a;
      }
    }
    return ni.getInterfaceAddresses().get(0);
  }

  /** An address as text, without an IPv6 scope. */
  private static String text(InetAddress a) {
    String s = a.getHostAddress();
    int pct = s.indexOf('%');
    return pct < 0 ? s : s.substring(0, pct);
  }

  private static String mac(byte[] hw) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; hw != null && i < hw.length; i++) {
      sb.append(i > 0 ? ":" : "").append(String.format("%02X", hw[i] & 255));
    }
    return sb.toString();
  }

  private static List<String> dnsServers() {
    List<String> servers = new ArrayList<>();
    for (String line : resolvConf()) {
      String[] w = line.trim().split("\\s+");
      if (w.length > 1 && w[0].equals("nameserver")) {
        servers.add(w[1]);
      }
    }
    return servers;
  }

  private static List<String> resolvConf() {
    try {
      return Files.isReadable(RESOLV_CONF) ? Files.readAllLines(RESOLV_CONF) : Collections.emptyList();
    }
    catch (IOException e) {
      return Collections.emptyList();
    }
  }
}
