/*
 * Holds the settings an XMPP endpoint connects with: server, port, SSL flag, username, password,
 * resource and whether frames are logged. It also holds a default timeout in a static field that
 * every instance shares. The constructors chain, so each one sets one more value on top of the
 * shorter one it calls. Only setXMPPServer sets the configured flag. Until it has been called,
 * getXMPPServer throws even if a constructor was given a server, while getServer returns the field
 * without any check.
 */
package com.eltaren.sdk.nxp;

import java.io.Serializable;

public class NXPConfiguration implements Serializable
{
	private static final long	serialVersionUID	= -8632102788065343244L;
	/**
	 * Set only by setXMPPServer; the constructors leave it false.
	 */
	private boolean				_configured			= false;
    private String _xmppserver;
	private String				_resource			= "eltaren";
	private String				_username			= "presentation";
	private String				_password			= "password";
	/**
	 * Static, so setDefaultTimeout changes the value for every configuration in the process, not
	 * just one instance.
	 */
	private static int			_defaulttimeout		= 30 * 1000;
	private boolean				_logFrames;
	/**
	 * 5223 goes with the SSL default below; when turning SSL off, the port usually has to be set
	 * as well.
	 */
	private int					_port				= 5223;
	private boolean				_useSSL				= true;

	public NXPConfiguration()
	{
	}

	public NXPConfiguration(String xmppServer)
	{
		this();
		this._xmppserver = xmppServer;
	}

	public NXPConfiguration(String xmppServer, String resource)
	{
		this(xmppServer);
		_resource = resource;
	}

	public NXPConfiguration(String xmppServer, String resource, int port)
	{
		this(xmppServer, resource);
		_port = port;
	}

	public NXPConfiguration(String xmppServer, String resource, int port, boolean useSSL)
	{
		this(xmppServer, resource, port);
		_useSSL = useSSL;
	}

    /**
     * Package-private checked read; it throws unless setXMPPServer ran first, whereas getServer
     * below does no check.
     */
    String getXMPPServer()
    {
        testConfigured();
        return _xmppserver;
    }

    public void setXMPPServer(String xmppServer)
    {
        _configured = true;
        this._xmppserver = xmppServer;
    }

    /**
     * Throws a RuntimeException, so a caller that skips setXMPPServer fails on first use rather
     * than at construction.
     */
    private void testConfigured()
    {
        if (!_configured)
            throw new RuntimeException("EltaRen has not been properly configured. No xmppserver specified.");
    }

    public String getServer()
    {
        return _xmppserver;
    }

	public void setUsername(String username)
	{
		this._username = username;
	}

	public String getUsername()
	{
		return _username;
	}

	public void setPassword(String password)
	{
		this._password = password;
	}

	/**
	 * Package-private so only classes in this package, such as the endpoint's login, can read the
	 * password.
	 */
	String getPassword()
	{
		return _password;
	}

	public void setResource(String resource)
	{
		this._resource = resource;
	}

	public String getResource()
	{
		return _resource;
	}

	/**
	 * Default timeout. Defaults to 30 seconds.
	 * 
	 * @param timeout
	 *            Timeout in milli seconds.
	 */
	public static void setDefaultTimeout(int timeout)
	{
		_defaulttimeout = timeout;
	}

	/**
	 * Returns the default timeout value (defaults to 30 seconds). See
	 * {@link #setDefaultTimeout(int)}
	 * 
	 * @return timeout in milli seconds
	 */
	public static int getDefaultTimeout()
	{
		return _defaulttimeout;
	}

	/**
	 * If set to true, logs all frames in the log as DEBUG level items.
	 * 
	 * @param log
	 *            whether frames are logged
	 */
	public void setLogFrames(boolean log)
	{
		_logFrames = log;
	}

	/**
	 * Package-private; the endpoint reads it before each inbound or outbound frame to decide on
	 * debug logging.
	 */
	boolean getLogFrames()
	{
		return _logFrames;
	}

	public int getPort()
	{
		return _port;
	}

	public void setPort(int port)
	{
		this._port = port;
	}

	public boolean getUseSSL()
	{
		return _useSSL;
	}

	public void setUseSSL(boolean useSSL)
	{
		this._useSSL = useSSL;
	}

}
