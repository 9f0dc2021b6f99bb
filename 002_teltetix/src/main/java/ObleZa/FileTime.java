package ObleZa;

import java.time.Instant;

/**
 * A point in time for the log, given in milliseconds since 1970.
 */
class FileTime {

  private final long _millis;

  /**
   * Creates the time.
   */
  public FileTime(long millis) {
    _millis = millis;
  }

  /**
   * Returns the time in ISO-8601 form (UTC).
   */
  @Override
  public String toString() {
    return Instant.ofEpochMilli(_millis).toString();
  }

}
