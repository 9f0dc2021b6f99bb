package ObleZa;

/**
 * The callbacks through which {@link IpinfoEngine} reports to its bean (teltetix.Ipinfo).
 */
public interface IpComponent {

  /** An entry of the local DNS cache. */
  void fireDNSCacheEntry(String recordName, int recordType, int timeToLive, int dataLength, String section, String recordValue, String recordInfo);

  /** An error happened. */
  void fireError(int errorCode, String description);

  /** An asynchronous request ended (status 0) or failed. */
  void fireRequestComplete(int requestId, int statusCode, String description);
}
