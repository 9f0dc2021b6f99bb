package teltetix;

/**
 * An IpinfoEventListener whose methods do nothing, to extend when only some events matter.
 */
public class DefaultIpinfoEventListener implements IpinfoEventListener {

  /** Does nothing. */
  @Override
  public void DNSCacheEntry(IpinfoDNSCacheEntryEvent e) {
  }

  /** Does nothing. */
  @Override
  public void error(IpinfoErrorEvent e) {
  }

  /** Does nothing. */
  @Override
  public void requestComplete(IpinfoRequestCompleteEvent e) {
  }
}
