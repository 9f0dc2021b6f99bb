/*
 * Stand-in for the Rshell bean (a remote shell (rsh) client), which is not in the project: only
 * RshellBeanInfo and the Rshell property editors name it. It has exactly the properties
 * RshellBeanInfo describes, each holding the value set (read-only ones keep their default); it
 * talks to no server.
 */
package teltetix;

import standin.teltetixbeans.BeanBase;

/**
 * Stand-in for a remote shell (rsh) client: the properties RshellBeanInfo describes, with
 * nothing behind them. The BeanInfo names no types; the pom.xml of this module says how they
 * were chosen.
 */
public class Rshell extends BeanBase {

	private int _bytesSent;
	private String _command;
	private boolean _connected;
	private boolean _EOF;
	private byte[] _EOL;
	private byte[] _errEOL;
	private String _errorMessage;
	private Object _firewall;
	private String _localHost;
	private int _localPort;
	private String _localUser;
	private String _remoteHost;
	private int _remotePort;
	private String _remoteUser;
	private byte[] _stderr;
	private byte[] _stdin;
	private byte[] _stdout;
	private int _timeout;

	/** The number of bytes actually sent after an assignment to Stdin. Read-only: the stand-in keeps the default. */
	public int getBytesSent() { return _bytesSent; }
	/** The command to be sent to the remote host. */
	public String getCommand() { return _command; }
	public void setCommand(String value) { _command = value; }
	/** Shows whether the bean is connected. */
	public boolean isConnected() { return _connected; }
	public void setConnected(boolean value) { _connected = value; }
	/** If True, the connection has closed, and there is no buffered data available. Read-only: the stand-in keeps the default. */
	public boolean isEOF() { return _EOF; }
	/** Used to break the stdout data stream into chunks separated by its value. */
	public byte[] getEOL() { return _EOL; }
	public void setEOL(byte[] value) { _EOL = value; }
	/** Used to break the stderr data stream into chunks separated by its value. */
	public byte[] getErrEOL() { return _errEOL; }
	public void setErrEOL(byte[] value) { _errEOL = value; }
	/** The error message returned when any of the steps prior to command execution fail. Read-only: the stand-in keeps the default. */
	public String getErrorMessage() { return _errorMessage; }
	/** A set of properties related to firewall access. */
	public Object getFirewall() { return _firewall; }
	public void setFirewall(Object value) { _firewall = value; }
	/** The name of the local host or user-assigned IP interface through which connections are initiated or accepted. */
	public String getLocalHost() { return _localHost; }
	public void setLocalHost(String value) { _localHost = value; }
	/** The TCP port in the local host where the bean binds. */
	public int getLocalPort() { return _localPort; }
	public void setLocalPort(int value) { _localPort = value; }
	/** The identifier of the user on the local machine. */
	public String getLocalUser() { return _localUser; }
	public void setLocalUser(String value) { _localUser = value; }
	/** The address of the remote host.  Domain names are resolved to IP addresses. */
	public String getRemoteHost() { return _remoteHost; }
	public void setRemoteHost(String value) { _remoteHost = value; }
	/** The remote shell service port (default is 514). */
	public int getRemotePort() { return _remotePort; }
	public void setRemotePort(int value) { _remotePort = value; }
	/** The id of the user on the remote host. */
	public String getRemoteUser() { return _remoteUser; }
	public void setRemoteUser(String value) { _remoteUser = value; }
	/** Returns the standard error output (stderr) from the remote application. Read-only: the stand-in keeps the default. */
	public byte[] getStderr() { return _stderr; }
	/** A string of data to be sent to the remote host while connected. Write-only: the stand-in keeps the value set. */
	public void setStdin(byte[] value) { _stdin = value; }
	/** Provides the standard output (stdout) from the remote application. Read-only: the stand-in keeps the default. */
	public byte[] getStdout() { return _stdout; }
	/** A timeout for the bean. */
	public int getTimeout() { return _timeout; }
	public void setTimeout(int value) { _timeout = value; }
}
