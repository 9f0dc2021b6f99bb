package teltetix;

/**
 * Fired for each entry of the local DNS cache.
 */
public class IpinfoDNSCacheEntryEvent extends java.util.EventObject {

  /** The name the record is for. */
  public String recordName;

  /** The record type (1 A, 28 AAAA, ...). */
  public int recordType;

  /** The seconds the entry is still kept. */
  public int timeToLive;

  /** The length of the record's data. */
  public int dataLength;

  /** The section of the answer the record is from. */
  public String section;

  /** The record's value. */
  public String recordValue;

  /** More about the record. */
  public String recordInfo;

  /**
   * Creates the event for its source bean.
   */
  public IpinfoDNSCacheEntryEvent(Object source) {
    super(source);
  }
}
