/*
 * Implements java.sql.Connection over a NexusSession that is logged in while the constructor runs,
 * using the server, port and SSL flag from the DataSourceDescriptor and the user and password from
 * the connect Properties. Statements, prepared statements and metadata objects are each built from
 * the same session, descriptor and this connection, so they all talk over one login. Closing runs
 * the "logout" API and drops the session; isClosed, isValid and abort all depend on that null
 * session. Transaction calls are mostly no-ops or rejections: commit and setAutoCommit do nothing,
 * rollback throws, and the connection always reports itself read-only. Every method first traces
 * its name through the descriptor.
 */
package com.eltaren.jdbc;

import com.eltaren.sdk.LoginService;
import com.eltaren.sdk.nxp.NXPConfiguration;
import com.eltaren.sdk.service.GenericService;
import com.eltaren.sdk.service.NexusSession;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.ClientInfoStatus;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Executor;

public class ConnectionImpl implements Connection
{
	private NexusSession _session;
	private DataSourceDescriptor _desc;

	ConnectionImpl(DataSourceDescriptor desc, Properties info)
	{
		_desc = desc;
		// A missing password becomes the empty string, but a missing user stays null and is passed
		// to login as is.
		String password = info.getProperty("password");
		if (password == null)
			password = "";
		String user = info.getProperty("user");
		
		// A fresh random UUID per connection gives each login its own resource name, such as
		// "jdbcdriver_" followed by the UUID text.
		UUID id = UUID.randomUUID();
		NXPConfiguration config = new NXPConfiguration();
		config.setXMPPServer(desc.getServer());
		config.setResource("jdbcdriver_" + id.toString()); 
		config.setPort(_desc.getPort());
		config.setUseSSL(_desc.isSSL());
		
		// No application settings are sent; the login gets an empty map.
		HashMap<String, String> appSettings = new HashMap<String, String>();
		LoginService loginService = new LoginService(config);
		// Login happens here, so a failure throws out of the constructor; JDBCDriver.connect turns
		// any such exception into an SQLException.
		_session = loginService.login(user, password, appSettings);
		
		trace("ConnectionImpl::ctor");
	}

	public void clearWarnings() throws SQLException
	{
		trace("clearWarnings");
		//no-op
	}

	public void close() throws SQLException
	{
		trace("close");
		// A second close sees the null session and does nothing.
		if (_session != null)
		{
			try
			{
				trace("Calling logout");
				GenericService serv = new GenericService(_session, "session");
				serv.runAPI("logout");
				// The session is cleared only after logout returns; if runAPI throws, the message
				// is traced, the session stays set and isClosed keeps returning false.
				_session = null;
			}
			catch (Exception e)
			{
				trace(e.getMessage());
			}
		}
			
	}

	public void commit() throws SQLException
	{
		trace("commit");
		//no-op
	}

	public Statement createStatement() throws SQLException
	{
		trace("createStatement");
		// The two- and three-argument overloads below ignore their result set type, concurrency
		// and holdability arguments and return this same kind of statement.
		return new StatementImpl(_session, _desc, this);
	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency)
			throws SQLException
	{
		trace("createStatement(int, int)");
		return createStatement();
	}

	public Statement createStatement(int resultSetType,
			int resultSetConcurrency, int resultSetHoldability)
			throws SQLException
	{
		trace("createStatement(int, int, int)");
		return createStatement();
	}

	public boolean getAutoCommit() throws SQLException
	{
		trace("getAutoCommit");
		// Reports false even though setAutoCommit ignores its argument, so the value never
		// changes.
		return false;
	}

	public String getCatalog() throws SQLException
	{
		trace("getCatalog");
		// The catalog reported is the server name from the descriptor, and setCatalog does not
		// change it.
		return _desc.getServer();
	}

	public int getHoldability() throws SQLException
	{
		trace("getHoldability");
		return 0;
	}

	public DatabaseMetaData getMetaData() throws SQLException
	{
		trace("getMetaData");
		return new DatabaseMetaDataImpl(_desc,_session,this);
	}

	public int getTransactionIsolation() throws SQLException
	{
		trace("getTransactionIsolation");
		// 0 is Connection.TRANSACTION_NONE.
		return 0;
	}

	public Map<String, Class<?>> getTypeMap() throws SQLException
	{
		trace("getTypeMap");
		// A new empty map on each call; setTypeMap keeps nothing.
		return new HashMap<String, Class<?>>();
	}

	public SQLWarning getWarnings() throws SQLException
	{
		trace("getWarnings");
		return null;
	}

	public boolean isClosed() throws SQLException
	{
		trace("isClosed");
		// Closed state depends only on whether the session reference is null.
		return _session == null;
	}

	public boolean isReadOnly() throws SQLException
	{
		trace("isReadOnly");
		return true;
	}

	public String nativeSQL(String sql) throws SQLException
	{
		trace("nativeSQL");
		return sql;
	}

	public CallableStatement prepareCall(String sql) throws SQLException
	{
		trace("prepareCall");
		throw new SQLException("not supported");
	}

	public CallableStatement prepareCall(String sql, int resultSetType,
			int resultSetConcurrency) throws SQLException
	{
		trace("prepareCall");
		throw new SQLException("not supported");
	}

	public CallableStatement prepareCall(String sql, int resultSetType,
			int resultSetConcurrency, int resultSetHoldability)
			throws SQLException
	{
		trace("prepareCall");
		throw new SQLException("not supported");
	}

	public PreparedStatement prepareStatement(String sql)
			throws SQLException
	{
		trace("prepareStatement");
		// Every prepareStatement overload builds the same statement from the SQL text alone;
		// generated-key flags, column arrays and result set options are ignored.
		return new PreparedStatementImpl(_session, _desc, this, sql);
	}

	public PreparedStatement prepareStatement(String sql,
			int autoGeneratedKeys) throws SQLException
	{
		trace("prepareStatement(string, int)");
		return new PreparedStatementImpl(_session, _desc, this, sql);
	}

	public PreparedStatement prepareStatement(String sql, int[] columnIndexes)
			throws SQLException
	{
		trace("prepareStatement(*string, int[])");
		return new PreparedStatementImpl(_session, _desc, this, sql);
	}

	public PreparedStatement prepareStatement(String sql, String[] columnNames)
			throws SQLException
	{
		trace("prepareStatement(string, string[])");
		return new PreparedStatementImpl(_session, _desc, this, sql);
	}

	public PreparedStatement prepareStatement(String sql,
			int resultSetType, int resultSetConcurrency)
			throws SQLException
	{
		trace("prepareStatement(string, int, int");
		return new PreparedStatementImpl(_session, _desc, this, sql);
	}

	public PreparedStatement prepareStatement(String sql,
			int resultSetType, int resultSetConcurrency, int resultSetHoldability)
			throws SQLException
	{
		trace("prepareStatement(string, int, int, int)");
		return new PreparedStatementImpl(_session, _desc, this, sql);
	}

	public void releaseSavepoint(Savepoint savepoint) throws SQLException
	{
		trace("releaseSavepoint");
		throw new SQLException("not supported");
	}

	public void rollback() throws SQLException
	{
		trace("rollback");
		// Unlike commit, which silently succeeds, both rollback forms throw.
		throw new SQLException("not supported");
	}

	public void rollback(Savepoint savepoint) throws SQLException
	{
		trace("rollback");
		throw new SQLException("not supported");
	}

	public void setAutoCommit(boolean autoCommit) throws SQLException
	{
		trace("setAutoCommit");
		//no-op
	}

	public void setCatalog(String catalog) throws SQLException
	{
		trace("setCatalog: " + catalog);
		//no-op
	}

	public void setHoldability(int holdability) throws SQLException
	{
		trace("setHoldability");
		//no-op
	}

	public void setReadOnly(boolean readOnly) throws SQLException
	{
		trace("setReadOnly");
		//no-op
	}

	public Savepoint setSavepoint() throws SQLException
	{
		trace("setSavepoint");
		// Both setSavepoint forms return null instead of throwing.
		return null;
	}

	public Savepoint setSavepoint(String name) throws SQLException
	{
		trace("setSavepoint");
		return null;
	}

	public void setTransactionIsolation(int level) throws SQLException
	{
		trace("setTransactionIsolation");
		//no-op
	}

	public void setTypeMap(Map<String, Class<?>> map) throws SQLException
	{
		trace("setTypeMap");
		//no-op
	}
	
	private void trace(String s)
	{
		// Guards trace calls that could run with no descriptor.
		if (_desc != null)
			_desc.trace(s);
	}

	public Array createArrayOf(String typeName, Object[] elements) throws SQLException
	{
		trace("createArrayOf");
		// The JDBC 4 creators throw SQLFeatureNotSupportedException, a subclass of SQLException,
		// so callers catching SQLException still handle them.
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public Blob createBlob() throws SQLException
	{
		trace("createBlob");
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public Clob createClob() throws SQLException
	{
		trace("createClob");
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public NClob createNClob() throws SQLException
	{
		trace("createNClob");
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public SQLXML createSQLXML() throws SQLException
	{
		trace("createSQLXML");
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public Struct createStruct(String typeName, Object[] attributes) throws SQLException
	{
		trace("createStruct");
		throw new SQLFeatureNotSupportedException("not supported");
	}

	/**
	 * The connection keeps no client info, so the properties are always empty.
	 */
	public Properties getClientInfo() throws SQLException
	{
		trace("getClientInfo");
		return new Properties();
	}

	public String getClientInfo(String name) throws SQLException
	{
		trace("getClientInfo: " + name);
		return null;
	}

	/**
	 * No client info property is known, so every property given is reported as failed.
	 */
	public void setClientInfo(Properties properties) throws SQLClientInfoException
	{
		trace("setClientInfo");
		Map<String, ClientInfoStatus> failed = new HashMap<String, ClientInfoStatus>();
		// An empty Properties still throws, with an empty failure map.
		for (String name : properties.stringPropertyNames())
			failed.put(name, ClientInfoStatus.REASON_UNKNOWN_PROPERTY);
		throw new SQLClientInfoException("not supported", failed);
	}

	public void setClientInfo(String name, String value) throws SQLClientInfoException
	{
		trace("setClientInfo: " + name);
		Map<String, ClientInfoStatus> failed = new HashMap<String, ClientInfoStatus>();
		failed.put(name, ClientInfoStatus.REASON_UNKNOWN_PROPERTY);
		throw new SQLClientInfoException("not supported", failed);
	}

	/**
	 * Valid while the session is logged in; the server is not asked.
	 */
	public boolean isValid(int timeout) throws SQLException
	{
		trace("isValid");
		// A negative timeout is rejected, but any other value is unused because no round trip is
		// made.
		if (timeout < 0)
			throw new SQLException("timeout must not be negative");
		return !isClosed();
	}

	public String getSchema() throws SQLException
	{
		trace("getSchema");
		// The appliance has no schemas.
		return null;
	}

	public void setSchema(String schema) throws SQLException
	{
		trace("setSchema: " + schema);
		//no-op
	}

	/**
	 * Logs out on the given executor.
	 */
	public void abort(Executor executor) throws SQLException
	{
		trace("abort");
		if (executor == null)
			throw new SQLException("executor must not be null");
		// close runs on the executor's thread, so its SQLException can only be traced, not passed
		// back to the caller of abort.
		executor.execute(new Runnable()
		{
			public void run()
			{
				try
				{
					close();
				}
				catch (SQLException e)
				{
					trace(e.getMessage());
				}
			}
		});
	}

	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException
	{
		trace("setNetworkTimeout");
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public int getNetworkTimeout() throws SQLException
	{
		trace("getNetworkTimeout");
		// No network timeout is set on the connection; the "timeout" option applies to statements.
		return 0;
	}

	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		// The connection wraps nothing else, so only interfaces or classes that this object itself
		// implements can be unwrapped.
		if (iface.isInstance(this))
			return iface.cast(this);
		throw new SQLException("not a wrapper for " + iface.getName());
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException
	{
		return iface.isInstance(this);
	}
}
