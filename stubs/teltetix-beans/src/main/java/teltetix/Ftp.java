/*
 * Stand-in for the Ftp bean (an FTP client), which is not in the project: only FtpBeanInfo and
 * the Ftp property editors name it. It has exactly the properties FtpBeanInfo describes, each
 * holding the value set (read-only ones keep their default); it talks to no server.
 */
package teltetix;

import standin.teltetixbeans.BeanBase;

/**
 * Stand-in for an FTP client: the properties FtpBeanInfo describes, with nothing behind them.
 * The BeanInfo names no types; the pom.xml of this module says how they were chosen.
 */
public class Ftp extends BeanBase {

	private String _account;
	private String _command;
	private boolean _connected;
	private Object _dirList;
	private boolean _fileExists;
	private int _fileSize;
	private String _fileTime;
	private Object _firewall;
	private boolean _idle;
	private String _lastReply;
	private String _localFile;
	private String _localHost;
	private boolean _overwrite;
	private boolean _passive;
	private String _password;
	private String _remoteFile;
	private String _remoteHost;
	private String _remotePath;
	private int _remotePort;
	private Object _SSLAcceptServerCert;
	private Object _SSLCert;
	private boolean _SSLEnabled;
	private Object _SSLServerCert;
	private int _SSLStartMode;
	private int _startByte;
	private int _timeout;
	private int _transferMode;
	private String _user;

	/** The user account to login with. */
	public String getAccount() { return _account; }
	public void setAccount(String value) { _account = value; }
	/** Used to send additional commands directly to the server. Write-only: the stand-in keeps the value set. */
	public void setCommand(String value) { _command = value; }
	/** Shows whether the bean is connected. */
	public boolean isConnected() { return _connected; }
	public void setConnected(boolean value) { _connected = value; }
	/** Collection of entries resulting in the last directory listing. Read-only: the stand-in keeps the default. */
	public Object getDirList() { return _dirList; }
	/** Returns True if the file specified by RemoteFile exists on the remote server. Read-only: the stand-in keeps the default. */
	public boolean isFileExists() { return _fileExists; }
	/** The size of the file pointed to by RemoteFile . Read-only: the stand-in keeps the default. */
	public int getFileSize() { return _fileSize; }
	/** The last modification time of the file pointed to by RemoteFile . Read-only: the stand-in keeps the default. */
	public String getFileTime() { return _fileTime; }
	/** A set of properties related to firewall access. */
	public Object getFirewall() { return _firewall; }
	public void setFirewall(Object value) { _firewall = value; }
	/** The current status of the bean. Read-only: the stand-in keeps the default. */
	public boolean isIdle() { return _idle; }
	/** The last reply from the server. Read-only: the stand-in keeps the default. */
	public String getLastReply() { return _lastReply; }
	/** The path to a local file for download/upload.  If the file exists, it is overwritten. */
	public String getLocalFile() { return _localFile; }
	public void setLocalFile(String value) { _localFile = value; }
	/** The name of the local host or user-assigned IP interface through which connections are initiated or accepted. */
	public String getLocalHost() { return _localHost; }
	public void setLocalHost(String value) { _localHost = value; }
	/** Indicates whether or not the bean should overwrite files during transfer. */
	public boolean isOverwrite() { return _overwrite; }
	public void setOverwrite(boolean value) { _overwrite = value; }
	/** Controls whether to direct the server into passive mode.  Recommended if behind a firewall. */
	public boolean isPassive() { return _passive; }
	public void setPassive(boolean value) { _passive = value; }
	/** The password to log in. */
	public String getPassword() { return _password; }
	public void setPassword(String value) { _password = value; }
	/** The name of the remote file for uploading, downloading, etc. */
	public String getRemoteFile() { return _remoteFile; }
	public void setRemoteFile(String value) { _remoteFile = value; }
	/** The domain name or IP address of the FTP server. */
	public String getRemoteHost() { return _remoteHost; }
	public void setRemoteHost(String value) { _remoteHost = value; }
	/** The current path in the FTP server. */
	public String getRemotePath() { return _remotePath; }
	public void setRemotePath(String value) { _remotePath = value; }
	/** The port for the FTP service (default is 21). */
	public int getRemotePort() { return _remotePort; }
	public void setRemotePort(int value) { _remotePort = value; }
	/** Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate. */
	public Object getSSLAcceptServerCert() { return _SSLAcceptServerCert; }
	public void setSSLAcceptServerCert(Object value) { _SSLAcceptServerCert = value; }
	/** The certificate to be used during SSL negotiation. */
	public Object getSSLCert() { return _SSLCert; }
	public void setSSLCert(Object value) { _SSLCert = value; }
	/** Whether TLS/SSL is enabled. */
	public boolean isSSLEnabled() { return _SSLEnabled; }
	public void setSSLEnabled(boolean value) { _SSLEnabled = value; }
	/** The server certificate for the last established connection. Read-only: the stand-in keeps the default. */
	public Object getSSLServerCert() { return _SSLServerCert; }
	/** Determines how the bean starts the SSL negotiation. */
	public int getSSLStartMode() { return _SSLStartMode; }
	public void setSSLStartMode(int value) { _SSLStartMode = value; }
	/** The byte index in RemoteFile and LocalFile from which to start the transmission. */
	public int getStartByte() { return _startByte; }
	public void setStartByte(int value) { _startByte = value; }
	/** A timeout for the bean. */
	public int getTimeout() { return _timeout; }
	public void setTimeout(int value) { _timeout = value; }
	/** The transfer mode (ASCII or Binary).  If the value is 0 (default), the initial server mode will be used. */
	public int getTransferMode() { return _transferMode; }
	public void setTransferMode(int value) { _transferMode = value; }
	/** The user identifier to use for login. */
	public String getUser() { return _user; }
	public void setUser(String value) { _user = value; }
}
