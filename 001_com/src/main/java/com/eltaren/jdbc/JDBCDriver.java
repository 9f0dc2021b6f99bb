/*
 * Registers one instance of itself with DriverManager when the class loads, and opens connections
 * for URLs that URLParser can parse. connect parses the URL into a DataSourceDescriptor, lets the
 * "trace", "timeout" and "fetchsize" connect properties override the URL's options, then builds a
 * ConnectionImpl, which logs in. acceptsURL is true exactly when parsing does not throw.
 */
package com.eltaren.jdbc;

import com.eltaren.sdk.Version;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * JDBC driver
 *
 *
 */
public class JDBCDriver implements Driver
{

	public JDBCDriver()
	{
	}
	
	static
	{
		try
		{
			// Runs once when the class is initialized, for example through Class.forName; a
			// registration failure is only printed to standard error.
			java.sql.DriverManager.registerDriver(new JDBCDriver());
		}
		catch (Exception e)
		{
			System.err.println(e);
		}	
	}
	
	
	public Connection connect(String url, Properties info) throws SQLException
	{
		// A URL of another driver gets null, so DriverManager goes on to the next driver.
		if (!acceptsURL(url))
			return null;
		try
		{
			DataSourceDescriptor desc = URLParser.parse(url);
			
			//Check for driver properties overriding the url:
			if (info.getProperty("trace") != null)
				desc.setOption("trace", info.getProperty("trace"));
			
			if (info.getProperty("timeout") != null)
				desc.setOption("timeout", info.getProperty("timeout"));
			
			if (info.getProperty("fetchsize") != null)
				desc.setOption("fetchsize", info.getProperty("fetchsize"));
			
			if (desc == null)
				return null;
			else
				return new ConnectionImpl(desc, info);
		}
		catch (Exception e)
		{
			// Any failure, including a failed login, reaches the caller as an SQLException
			// carrying only the original message.
			throw new SQLException(e.getMessage());
		}
	}

	public boolean acceptsURL(String url) throws SQLException
	{
		try
		{
			// Any exception from parsing means the URL is not ours; the parse result is discarded
			// here, and connect parses again.
			URLParser.parse(url);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException
	{
		java.util.ArrayList<DriverPropertyInfo> rc = new java.util.ArrayList<DriverPropertyInfo>();
		
		String[] items = new String[]{"username", "password"};

		for (String item : items)
		{
			// Properties already present in info are left out of the result.
			if (info.get(item) == null)
			{
				rc.add(new DriverPropertyInfo(item, ""));
			}
		}
		
		return rc.toArray(new DriverPropertyInfo[0]);
	}

	public int getMajorVersion()
	{
		// The version strings must be numeric, or parseInt throws NumberFormatException.
		return Integer.parseInt(com.eltaren.sdk.Version.getMajor());
	}

	public int getMinorVersion()
	{
		return Integer.parseInt(com.eltaren.sdk.Version.getMinor());
	}

	public boolean jdbcCompliant()
	{
		return false;
	}

	/**
	 * The driver traces through DataSourceDescriptor, not java.util.logging.
	 */
	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException("not supported");
	}

}
