/*
 * Holds one data source's target, a server name (empty by default) and a port (5223 by default),
 * plus a map of string options that typed getters parse on each call. Option defaults differ:
 * "ssl" is true when absent, "trace" is false, and "fetchsize" and "timeout" are 0. The trace
 * method builds a tracer lazily from the "traceclass" option the first time tracing is enabled,
 * then reuses it.
 */
package com.eltaren.jdbc;

import com.eltaren.exception.SystemFatalException;
import com.eltaren.util.AbstractTrace;
import com.eltaren.util.SystemErrTrace;

import java.util.HashMap;

public class DataSourceDescriptor
{
	private String _server = "";
	private int _port = 5223;
	private java.util.HashMap<String, String> _options = new java.util.HashMap<String, String>();
	private AbstractTrace _tracer = null;

	public void trace(String str)
	{
		try
		{
			if (isTraceEnabled())
			{
				// The tracer is built once and cached, so changing "traceclass" after the first
				// enabled trace has no effect.
				if (_tracer == null)
				{
					AbstractTrace tracer = null;
					if (_options.containsKey("traceclass"))
					{
						String className = _options.get("traceclass");
						try
						{
							Class cls = Class.forName(className);
							// A class that is not an AbstractTrace leaves tracer null, and the
							// fallback below picks SystemErrTrace without reporting it.
							if (AbstractTrace.class.isAssignableFrom(cls))
							{
								tracer = (AbstractTrace)cls.newInstance();
							}
						}
						catch (Exception e)
						{
							// A class that cannot be loaded or instantiated falls back to
							// SystemErrTrace, and the failure is reported through that fallback.
							tracer = new SystemErrTrace();
							tracer.trace("Failed to instantiate tracer class: " + className + " - " + e.getMessage());
						}
					}
						
					if (tracer == null)
					{
						tracer = new SystemErrTrace();
					}
					_tracer = tracer;
				}
				
				if (_tracer != null)
				{
					_tracer.trace(str);
				}
			}
		}
		catch (Exception e)
		{
			// Any failure while tracing, including one thrown by the tracer itself, becomes an
			// unchecked SystemFatalException that aborts the JDBC call that traced.
			throw new com.eltaren.exception.SystemFatalException(e);
		}
	}

		

	public int getPort()
	{
		return _port;
	}
	
	public String getServer()
	{
		return _server;
	}
	
	public void setPort(int val)
	{
		_port = val;
	}
	
	public void setServer(String val)
	{
		_server = val;
	}
	
	public String toURL()
	{
		// For example, server "db" and port 5223 give "jdbc:eltaren:/db:5223".
		return "jdbc:eltaren:/" + _server + ":" + _port;
	}
	
	public String toString()
	{
		return toURL();
	}
	
	public void setTraceEnabled(boolean v)
	{
		setBoolOption("trace", v);
	}
	
	public boolean isTraceEnabled()
	{
		return getBoolOption("trace");
	}
	
	public int getFetchSize()
	{
		return getIntOption("fetchsize");
	}
	
	public int getTimeout()
	{
		return getIntOption("timeout");
	}
	
	
	
	//Misc. Option Access
	//----------------------------------
	public void setOption(String opt, String value)
	{
		_options.put(opt, value);
	}

	public void setBoolOption(String opt, boolean value)
	{
		// Stored as the text "true" or "false".
		_options.put(opt, value + "");
	}

	public String getOption(String opt)
	{
		if (_options.containsKey(opt))
		{
			return _options.get(opt);
		}
		return null;
	}

	public boolean getBoolOption(String name)
	{
		return getBoolOption(name, false);
	}

	public boolean getBoolOption(String name, boolean defaultValue)
	{
		String val = getOption(name);
		if (val == null)
		{
			return defaultValue;
		}
		else if (val.equals("1"))
		{
			return true;
		}
		else if (val.equals("0"))
		{
			return false;
		}
		else
		{
			return Boolean.parseBoolean(val);
		}
	}
	
	public int getIntOption(String name)
	{
		String av = getOption(name);
		if (av == null)
		{
			return 0;
		}
		else 
		{
			// A non-numeric value such as "10s" throws NumberFormatException.
			return Integer.parseInt(av);
		}
	}

	public boolean isSSL()
	{
		// SSL stays on unless the option is explicitly set to a false value.
		return getBoolOption("ssl", true);
	}
	
}
