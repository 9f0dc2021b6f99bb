package teltetix;

import ObleZa.IpdaemonConnection;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The client connections of an Ipdaemon bean by id, as they were when the map was made, in the
 * order they were taken.
 */
public class ConnectionMap extends AbstractMap<String, Connection> {

  private final Map<String, Connection> _map = new LinkedHashMap<>();
  private final boolean _readOnly;

  /**
   * A map of the given engine connections; a read-only map refuses changes.
   */
  public ConnectionMap(Map<String, IpdaemonConnection> connections, boolean readOnly) {
    for (Map.Entry<String, IpdaemonConnection> e : connections.entrySet()) {
      _map.put(e.getKey(), new Connection(e.getValue()));
    }
    _readOnly = readOnly;
  }

  /** The entries; unmodifiable when the map is read-only. */
  @Override
  public Set<Map.Entry<String, Connection>> entrySet() {
    return _readOnly ? Collections.unmodifiableMap(_map).entrySet() : _map.entrySet();
  }

  /**
   * Adds or replaces a connection.
   * @throws UnsupportedOperationException when the map is read-only
   */
  @Override
  public Connection put(String id, Connection c) {
    if (_readOnly) {
      throw new UnsupportedOperationException("The connection map is read-only.");
    }
    return _map.put(id, c);
  }
}
