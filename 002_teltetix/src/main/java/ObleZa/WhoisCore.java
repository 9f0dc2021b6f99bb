package ObleZa;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * The Whois engine behind teltetix.Whois: sends a query line over TCP to the Whois server
 * (RFC 3912) and reads the answer until the server closes the connection. Events go to the
 * {@link WhoisEventSink} on the calling thread.
 */
public class WhoisCore {

	/** The Whois port. */
	private static final int WHOIS_PORT = 43;

	/** True while the bean applies its defaults. */
	public boolean initializing;

	private final WhoisEventSink _sink;
	private final Object _lock;
	private boolean _guiAvailable;
	private String _defaultServer = "whois.internic.net";
	private String _server = "";
	private int _serverPort = WHOIS_PORT;
	private String _localHost = "";
	private int _timeout = 60;
	private FirewallCore _firewall;
	private String _domainInfo = "";
	private volatile Socket _socket;
	private volatile boolean _interrupted;
	private NtlmException _handlerError;

	/**
	 * An engine that reports to sink; queries are serialised on lock.
	 */
	public WhoisCore(WhoisEventSink sink, Object lock) {
		_sink = sink;
		_lock = lock;
	}

	/** Whether the engine wants to be told if a GUI is there: no, it never uses one. */
	public boolean supportsGui() {
		return false;
	}

	/** Tells the engine whether a GUI is there. */
	public void setGuiAvailable(boolean guiAvailable) {
		_guiAvailable = guiAvailable;
	}

	/** The server asked when {@link #getServer()} is empty. */
	public String getDefaultServer() {
		return _defaultServer;
	}

	/** Sets the server asked when no server is set. */
	public void setDefaultServer(String server) {
		_defaultServer = server == null ? "" : server;
	}

	/** The answer to the last query. */
	public String getDomainInfo() {
		return _domainInfo;
	}

	/** The firewall the connection goes through, or null. */
	public FirewallCore getFirewall() {
		return _firewall;
	}

	/** Sets the firewall the connection goes through (null for none). */
	public void setFirewall(FirewallCore firewall) {
		_firewall = firewall;
	}

	/** Whether no query is running. */
	public boolean isIdle() {
		return _socket == null;
	}

	/** The local address the connection is made from ("" for any). */
	public String getLocalHost() {
		return _localHost;
	}

	/** Sets the local address the connection is made from. */
	public void setLocalHost(String localHost) {
		_localHost = localHost == null ? "" : localHost;
	}

	/** The server asked ("" for the default server). */
	public String getServer() {
		return _server;
	}

	/** Sets the server asked ("" for the default server). */
	public void setServer(String server) {
		_server = server == null ? "" : server;
	}

	/** The server port (43). */
	public int getServerPort() {
		return _serverPort;
	}

	/**
	 * Sets the server port.
	 * @throws NtlmException for a port outside 1-65535
	 */
	public void setServerPort(int port) {
		if (port < 1 || port > 65535) {
			throw new NtlmException(-1, "Invalid server port: " + port + ".");
		}
		_serverPort = port;
	}

	/** The longest a query may take, in seconds (0: no limit). */
	public int getTimeout() {
		return _timeout;
	}

	/** Sets the longest a query may take, in seconds (0: no limit). */
	public void setTimeout(int timeout) {
		_timeout = timeout;
	}

	/**
	 * Gets or sets a configuration setting; the engine has none.
	 * @throws NtlmException always
	 */
	public String config(String setting) {
		throw new NtlmException(-1, "Unknown configuration setting: " + setting + ".");
	}

	/**
	 * Processes pending events: none are queued (events fire as they happen).
	 */
	public void doEvents() {
	}

	/**
	 * Stops a running query: it ends with an "interrupted" error.
	 */
	public void interrupt() {
		_interrupted = true;
		closeSocket();
	}

	/**
	 * Asks the server (or the default server) about lookup and keeps the answer in DomainInfo.
	 * @throws NtlmException when the query fails, times out or is interrupted, or when an event
	 * handler threw
	 */
	public void query(String lookup) {
		synchronized (_lock) {
			String host = _server.isEmpty() ? _defaultServer : _server;
			_domainInfo = "";
			_interrupted = false;
			_handlerError = null;
			long deadline = _timeout > 0 ? System.currentTimeMillis() + _timeout * 1000L : 0;
			try {
				Proxy proxy = proxy();
				Socket socket = proxy != null ? new Socket(proxy) : new Socket();
				_socket = socket;
				if (!_localHost.isEmpty()) {
					socket.bind(new InetSocketAddress(_localHost, 0));
				}
				socket.connect(new InetSocketAddress(host, _serverPort), remaining(deadline));
				_sink.fireConnectionStatus("Remote host connected", 0, "OK");
				_sink.fireConnected(0, "OK");
				OutputStream out = socket.getOutputStream();
				out.write((lookup + "\r\n").getBytes(StandardCharsets.UTF_8));
				out.flush();
				InputStream in = socket.getInputStream();
				ByteArrayOutputStream answer = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				do {
					socket.setSoTimeout(remaining(deadline));
					n = in.read(buf);
					if (n > 0) {
						answer.write(buf, 0, n);
					}
				} while (n >= 0);
				_domainInfo = answer.toString(StandardCharsets.UTF_8);
				closeSocket();
				_sink.fireConnectionStatus("Remote host disconnected", 0, "OK");
				_sink.fireDisconnected(0, "OK");
			}
			catch (IOException e) {
				boolean connected = _socket != null && _socket.isConnected();
				closeSocket();
				NtlmException err = _interrupted
					? new NtlmException(e, SocketErrors.INTERRUPTED, "Query interrupted.")
					: e instanceof SocketTimeoutException
						? new NtlmException(e, SocketErrors.TIMED_OUT, "Timeout: no answer from " + host + " within " + _timeout + " seconds.")
						: SocketErrors.of(e);
				if (connected) {
					_sink.fireDisconnected(err.getCode(), err.getMessage());
				}
				throw err;
			}
			if (_handlerError != null) {
				throw _handlerError;
			}
		}
	}

	/**
	 * Stops any query and restores the defaults.
	 */
	public void reset() {
		interrupt();
		synchronized (_lock) {
			_defaultServer = "whois.internic.net";
			_server = "";
			_serverPort = WHOIS_PORT;
			_localHost = "";
			_timeout = 60;
			_firewall = null;
			_domainInfo = "";
		}
	}

	/**
	 * Stops any query and frees the connection.
	 */
	public void dispose() {
		interrupt();
	}

	/**
	 * Takes the error of an event handler that threw; the running query then ends with it.
	 */
	public void reportError(NtlmException e) {
		if (_handlerError == null) {
			_handlerError = e;
		}
	}

	/**
	 * The proxy the connection goes through: null (the system's choice) with AutoDetect, none for
	 * type 0 or no host, else an HTTP tunnel (type 1, port 80 by default) or SOCKS (port 1080).
	 */
	private Proxy proxy() {
		FirewallCore f = _firewall;
		if (f != null && f.getAutoDetect()) {
			return null;
		}
		if (f == null || f.getFirewallType() == 0 || f.getHost() == null || f.getHost().isEmpty()) {
			return Proxy.NO_PROXY;
		}
		boolean tunnel = f.getFirewallType() == 1;
		int port = f.getPort() != 0 ? f.getPort() : (tunnel ? 80 : 1080);
		return new Proxy(tunnel ? Proxy.Type.HTTP : Proxy.Type.SOCKS, new InetSocketAddress(f.getHost(), port));
	}

	/** Milliseconds left before the deadline (0 = no deadline gives 0, no limit). */
	private static int remaining(long deadline) throws SocketTimeoutException {
		if (deadline == 0) {
			return 0;
		}
		long left = deadline - System.currentTimeMillis();
		if (left <= 0) {
			throw new SocketTimeoutException("Timed out");
		}
		return (int) Math.min(left, Integer.MAX_VALUE);
	}

	private void closeSocket() {
		Socket s = _socket;
		_socket = null;
		if (s != null) {
			try {
				s.close();
			}
			catch (IOException e) {
				// already closed
			}
		}
	}
}
