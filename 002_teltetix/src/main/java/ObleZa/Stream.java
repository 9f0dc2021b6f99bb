package ObleZa;

import java.util.Vector;

/**
 * An HTTP/2 stream: the headers to send on it and the connection it belongs to.
 */
class Stream {

  /** The {@link HeaderField}s a HEADERS frame on this stream sends. */
  Vector headers = new Vector();

  private final Http2Connection _connection;

  /**
   * Creates a stream on the given connection.
   */
  public Stream(Http2Connection connection) {
    _connection = connection;
  }

  /**
   * Returns the connection the stream belongs to.
   */
  public Http2Connection getConnection() {
    return _connection;
  }

}
