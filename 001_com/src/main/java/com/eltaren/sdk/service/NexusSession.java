package com.eltaren.sdk.service;

import com.eltaren.sdk.nxp.NXPConfiguration;

import java.io.Serializable;
import java.util.Map;

/**
 * A session on the nexus. This login session is specific to a
 * particular server. The properties of the session are
 * enough to return the token, etc, etc.
 *
 */
public class NexusSession implements Serializable {
	
	/**
	 * Generated Serial Version UID
	 */
	private static final long serialVersionUID = -84856449188897082L;
	private String _sessionId;
	/**
	 * This field is transient, so it is not serialized. A deserialized session has no controller
	 * until getAPIController builds one from the configuration.
	 */
	private transient APIController _controller;
	private NXPConfiguration _configuration;
	// caller's bonafide login name - use for informational purposes only
	private String _username;
	private boolean _valid;
	protected Map<String, Object> _connectionProperties;
	
	public NexusSession(String sessionId, NXPConfiguration configuration, String username, Map<String, Object> connectionProperties) {
		_sessionId = sessionId;
		_username = username;
		_configuration = configuration;
		// A session starts valid, and only setValid changes that.
		_valid = true;
		_connectionProperties = connectionProperties;
	}
	
	public String getSessionId() {
		return _sessionId;
	}
	
	/**
	 * Both accessors need a non-null configuration.
	 */
	public String getServer() {
		return _configuration.getServer();
	}
	
	public int getPort() {
		return _configuration.getPort();
	}
	
	public String getUsername() {
		return _username;
	}
	
	public boolean isValid() {
		return _valid;
	}
	
	public void setValid(boolean value) {
		_valid = value;
	}
	
	public Map<String, Object> getConnectionProperties() {
		return _connectionProperties;
	}
	
	public void setAPIController(APIController controller) {
		_controller = controller;
	}
	
	/**
	 * Synchronized so that concurrent first calls build only one controller. setAPIController is
	 * not synchronized.
	 */
	public synchronized APIController getAPIController() {
		if (_controller == null) {
			_controller = new APIController(_configuration);
		}
		return _controller;
	}
}
