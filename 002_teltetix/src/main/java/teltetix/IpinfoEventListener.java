package teltetix;

/**
 * Receives the events of an Ipinfo bean. Each method is called from the matching fire method;
 * when any handler other than error() throws, the failure is passed to error().
 */
public interface IpinfoEventListener extends java.util.EventListener {

  /** Called for each DNSCacheEntry event. */
  void DNSCacheEntry(IpinfoDNSCacheEntryEvent e);

  /** Called for the Error event. */
  void error(IpinfoErrorEvent e);

  /** Called for the RequestComplete event. */
  void requestComplete(IpinfoRequestCompleteEvent e);
}
