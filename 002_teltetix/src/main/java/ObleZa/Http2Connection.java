package ObleZa;

/**
 * The per-connection HPACK state of an HTTP/2 connection: one header table for what
 * it sends and one for what it receives (RFC 7541 section 2.2), and the value of the
 * request's Connection header, whose listed headers are sent without indexing.
 */
class Http2Connection {

  private final HeaderTable _encodeTable = new HeaderTable(4096);
  private final HeaderTable _decodeTable = new HeaderTable(4096);
  private final String _connectionHeaderValue;

  /**
   * Creates the connection state.
   * @param connectionHeaderValue comma-separated header names from the Connection header, or ""
   */
  public Http2Connection(String connectionHeaderValue) {
    _connectionHeaderValue = (connectionHeaderValue == null) ? "" : connectionHeaderValue;
  }

  /**
   * Returns the table used to compress outgoing headers.
   */
  public HeaderTable getEncodeTable() {
    return _encodeTable;
  }

  /**
   * Returns the table used to decompress incoming headers.
   */
  public HeaderTable getDecodeTable() {
    return _decodeTable;
  }

  /**
   * Returns the Connection header value.
   */
  public String getConnectionHeaderValue() {
    return _connectionHeaderValue;
  }

}
