/*
 * Answers JDBC metadata questions for a read-only connection, almost all of them with fixed
 * values. Only a few answers come from outside: the URL and catalog name from the data source
 * descriptor, the user name from the session, and the database version from one SystemVersion call
 * to the appliance, cached in _serverVersion. Catalogue queries wrap a ListTableModel in a
 * TableModelResultSet that carries the standard JDBC column names. Those result sets have no rows,
 * except the single catalog row and the three type rows. Catalogue and refused calls mostly write
 * their name to the descriptor's trace first, and features the driver lacks throw
 * SQLFeatureNotSupportedException instead of answering.
 */
package com.eltaren.jdbc;

import com.eltaren.sdk.Version;
import com.eltaren.sdk.service.GenericService;
import com.eltaren.sdk.service.NexusSession;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Types;
import java.util.Map;

/**
 * Metadata of a read-only connection to the appliance. The appliance offers no catalogue of
 * tables, so the table and column lists are empty result sets with the standard JDBC columns.
 * Transactions, updates, batches, procedures and generated keys are not supported, and the
 * feature questions answer accordingly.
 */
public class DatabaseMetaDataImpl implements DatabaseMetaData
{
	/**
	 * Supplies the trace sink, the URL and the server name used as the one catalog; trace checks
	 * it for null before use.
	 */
	private DataSourceDescriptor _desc;
	/**
	 * Session of the owning connection: source of the user name and the channel for the
	 * SystemVersion call.
	 */
	private NexusSession _session;
	/**
	 * Handed back unchanged by getConnection, so the metadata leads back to the connection that
	 * created it.
	 */
	private ConnectionImpl _connection;
	/**
	 * The appliance's "SystemVersion" answer, fetched on first use.
	 */
	private Map<String, Object> _serverVersion;

	/**
	 * Package-private, so only classes in com.eltaren.jdbc build it, passing the connection's own
	 * descriptor and session; nothing is fetched here, and the server version waits until first
	 * use.
	 */
	DatabaseMetaDataImpl(DataSourceDescriptor desc, NexusSession session, ConnectionImpl connection)
	{
		_desc = desc;
		_session = session;
		_connection = connection;
		trace("DatabaseMetaDataImpl::ctor");
	}

	/**
	 * With no descriptor the message is dropped instead of raising an error.
	 */
	private void trace(String s)
	{
		if (_desc != null)
			_desc.trace(s);
	}

	/**
	 * A result set with the given columns and no rows.
	 */
	private static ResultSet empty(String... columns)
	{
		// Keeps the column names even with no rows, so tools that read metadata columns by name or
		// by position find them in the JDBC order.
		return new TableModelResultSet(new ListTableModel(columns));
	}

	/**
	 * Asks the appliance for its version once; the map holds Major, Minor, Revision and build.
	 */
	@SuppressWarnings("unchecked")
	private synchronized Map<String, Object> getServerVersion() throws SQLException
	{
		// Null means the version is not yet fetched or the last fetch failed, so a failure is
		// retried on the next request; being synchronized, concurrent first calls make one
		// request, and later callers see the cached map.
		if (_serverVersion == null)
		{
			try
			{
				// The service is built from the session and the name "session". The cast is
				// unchecked at the generic level, but an answer that is not a Map still raises
				// ClassCastException here, which the catch turns into an SQLException like any
				// other failure.
				GenericService serv = new GenericService(_session, "session");
				_serverVersion = (Map<String, Object>) serv.runAPI("SystemVersion");
			}
			catch (Exception e)
			{
				// The failure is traced and rewrapped, so callers see a plain SQLException
				// carrying the underlying message, whatever the original exception type.
				trace(e.getMessage());
				throw new SQLException(e.getMessage());
			}
		}
		return _serverVersion;
	}

	//What the driver knows
	//----------------------------------
	public Connection getConnection() throws SQLException
	{
		return _connection;
	}

	public String getURL() throws SQLException
	{
		trace("getURL");
		return _desc.toURL();
	}

	public String getUserName() throws SQLException
	{
		trace("getUserName");
		return _session.getUsername();
	}

	public boolean isReadOnly() throws SQLException
	{
		// Constant true: the driver offers no update path, matching the false answers for
		// transactions, batches, positioned updates and generated keys below.
		return true;
	}

	public String getDatabaseProductName() throws SQLException
	{
		return "EltaRen";
	}

	/**
	 * For example "4.8.4.1234", from the appliance's Major, Minor, Revision and build.
	 */
	public String getDatabaseProductVersion() throws SQLException
	{
		Map<String, Object> v = getServerVersion();
		// A key absent from the map appears as the word null in its position, because string
		// concatenation renders a null reference that way.
		return v.get("Major") + "." + v.get("Minor") + "." + v.get("Revision") + "." + v.get("build");
	}

	public int getDatabaseMajorVersion() throws SQLException
	{
		// String.valueOf accepts either a number or a string from the map; a missing Major becomes
		// the text "null", and any non-numeric text makes Integer.parseInt throw an unchecked
		// NumberFormatException.
		return Integer.parseInt(String.valueOf(getServerVersion().get("Major")));
	}

	public int getDatabaseMinorVersion() throws SQLException
	{
		// Parsed the same way from the Minor entry; both version methods share the one cached
		// SystemVersion answer, so only the first call reaches the appliance.
		return Integer.parseInt(String.valueOf(getServerVersion().get("Minor")));
	}

	public String getDriverName() throws SQLException
	{
		return "EltaRen JDBC Driver";
	}

	public String getDriverVersion() throws SQLException
	{
		// Built from the driver's own Version class, not the appliance, so it stays the same
		// whatever server the connection reaches.
		return Version.format("%M.%m.%r.%b");
	}

	public int getDriverMajorVersion()
	{
		// Integer.parseInt needs a plain integer string, such as "4"; any other text throws
		// NumberFormatException, which this method cannot declare as an SQLException.
		return Integer.parseInt(Version.getMajor());
	}

	public int getDriverMinorVersion()
	{
		return Integer.parseInt(Version.getMinor());
	}

	public int getJDBCMajorVersion() throws SQLException
	{
		return 4;
	}

	public int getJDBCMinorVersion() throws SQLException
	{
		return 3;
	}

	//Catalogue queries
	//----------------------------------
	public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException
	{
		trace("getTables");
		// Always empty, whatever the patterns and types, because the appliance exposes no table
		// catalogue; the ten columns are the ones JDBC defines for getTables.
		return empty("TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "TABLE_TYPE", "REMARKS", "TYPE_CAT",
				"TYPE_SCHEM", "TYPE_NAME", "SELF_REFERENCING_COL_NAME", "REF_GENERATION");
	}

	public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException
	{
		trace("getColumns");
		// The 24 columns run in JDBC order up to IS_GENERATEDCOLUMN; no rows follow, since
		// getTables lists no tables whose columns could be described.
		return empty("TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "DATA_TYPE", "TYPE_NAME",
				"COLUMN_SIZE", "BUFFER_LENGTH", "DECIMAL_DIGITS", "NUM_PREC_RADIX", "NULLABLE", "REMARKS",
				"COLUMN_DEF", "SQL_DATA_TYPE", "SQL_DATETIME_SUB", "CHAR_OCTET_LENGTH", "ORDINAL_POSITION",
				"IS_NULLABLE", "SCOPE_CATALOG", "SCOPE_SCHEMA", "SCOPE_TABLE", "SOURCE_DATA_TYPE",
				"IS_AUTOINCREMENT", "IS_GENERATEDCOLUMN");
	}

	/**
	 * The one catalog is the server, as ConnectionImpl.getCatalog reports.
	 */
	public ResultSet getCatalogs() throws SQLException
	{
		trace("getCatalogs");
		// A single TABLE_CAT row holding the descriptor's server name, which matches
		// getCatalogTerm calling a catalog a server.
		ListTableModel model = new ListTableModel("TABLE_CAT");
		model.addRow(_desc.getServer());
		return new TableModelResultSet(model);
	}

	public ResultSet getSchemas() throws SQLException
	{
		trace("getSchemas");
		// No schemas exist, so the result has the two JDBC schema columns and no rows.
		return empty("TABLE_SCHEM", "TABLE_CATALOG");
	}

	public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException
	{
		// The filters are ignored: with no schemas, every catalog and pattern gives the same empty
		// result.
		return getSchemas();
	}

	public ResultSet getTableTypes() throws SQLException
	{
		trace("getTableTypes");
		// Empty, consistent with getTables listing no tables of any type.
		return empty("TABLE_TYPE");
	}

	/**
	 * The three type families the driver converts (see AbstractTypeConverter): INTEGER, TEXT and
	 * REAL. Date and date-time values travel as TEXT or INTEGER.
	 */
	public ResultSet getTypeInfo() throws SQLException
	{
		trace("getTypeInfo");
		// The eighteen columns follow the JDBC order for getTypeInfo, and each addRow below fills
		// them by position, so moving a value in one place means moving it in the other.
		ListTableModel model = new ListTableModel("TYPE_NAME", "DATA_TYPE", "PRECISION", "LITERAL_PREFIX",
				"LITERAL_SUFFIX", "CREATE_PARAMS", "NULLABLE", "CASE_SENSITIVE", "SEARCHABLE",
				"UNSIGNED_ATTRIBUTE", "FIXED_PREC_SCALE", "AUTO_INCREMENT", "LOCAL_TYPE_NAME", "MINIMUM_SCALE",
				"MAXIMUM_SCALE", "SQL_DATA_TYPE", "SQL_DATETIME_SUB", "NUM_PREC_RADIX");
		// INTEGER maps to BIGINT with precision 19, the number of decimal digits in Long.MAX_VALUE
		// (9223372036854775807), and radix 10; its literals take no quotes.
		model.addRow("INTEGER", Types.BIGINT, 19, "", "", "", typeNullable, false, typeSearchable,
				false, false, false, "INTEGER", 0, 0, 0, 0, 10);
		// TEXT is the only case-sensitive type and the only quoted one, with a single quote as
		// both literal prefix and suffix.
		model.addRow("TEXT", Types.VARCHAR, 0, "'", "'", "", typeNullable, true, typeSearchable,
				false, false, false, "TEXT", 0, 0, 0, 0, 0);
		// REAL maps to FLOAT with precision 15, roughly the number of decimal digits a double
		// keeps reliably, and radix 10.
		model.addRow("REAL", Types.FLOAT, 15, "", "", "", typeNullable, false, typeSearchable,
				false, false, false, "REAL", 0, 0, 0, 0, 10);
		return new TableModelResultSet(model);
	}

	public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException
	{
		trace("getPrimaryKeys");
		// Six primary key columns and no rows: with no tables there are no keys.
		return empty("TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "KEY_SEQ", "PK_NAME");
	}

	public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException
	{
		trace("getImportedKeys");
		// Shares the fourteen-column layout with getExportedKeys and getCrossReference, which JDBC
		// defines identically.
		return emptyKeys();
	}

	public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException
	{
		trace("getExportedKeys");
		return emptyKeys();
	}

	public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable,
			String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException
	{
		trace("getCrossReference");
		return emptyKeys();
	}

	/**
	 * One place for the key layout, so the three foreign key queries always return the same
	 * columns.
	 */
	private static ResultSet emptyKeys()
	{
		return empty("PKTABLE_CAT", "PKTABLE_SCHEM", "PKTABLE_NAME", "PKCOLUMN_NAME", "FKTABLE_CAT",
				"FKTABLE_SCHEM", "FKTABLE_NAME", "FKCOLUMN_NAME", "KEY_SEQ", "UPDATE_RULE", "DELETE_RULE",
				"FK_NAME", "PK_NAME", "DEFERRABILITY");
	}

	public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException
	{
		trace("getIndexInfo");
		// The unique and approximate flags have no effect; the thirteen index columns come back
		// empty.
		return empty("TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "NON_UNIQUE", "INDEX_QUALIFIER", "INDEX_NAME",
				"TYPE", "ORDINAL_POSITION", "COLUMN_NAME", "ASC_OR_DESC", "CARDINALITY", "PAGES",
				"FILTER_CONDITION");
	}

	/**
	 * The connection keeps no client info properties.
	 */
	public ResultSet getClientInfoProperties() throws SQLException
	{
		return empty("NAME", "MAX_LEN", "DEFAULT_VALUE", "DESCRIPTION");
	}

	//Not supported: procedures, functions, privileges, row identifiers and user-defined types
	//----------------------------------
	public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException
	{
		trace("getProcedures");
		// The trace is written before throwing, so refused calls still show in the log.
		// SQLFeatureNotSupportedException extends SQLException, so callers that catch SQLException
		// also catch this exception and those thrown by the methods below.
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException
	{
		trace("getProcedureColumns");
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException
	{
		trace("getFunctions");
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException
	{
		trace("getFunctionColumns");
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException
	{
		trace("getColumnPrivileges");
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException
	{
		trace("getTablePrivileges");
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException
	{
		trace("getBestRowIdentifier");
		// Refused here, and getRowIdLifetime likewise reports row ids as unsupported.
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException
	{
		trace("getVersionColumns");
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException
	{
		trace("getUDTs");
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException
	{
		trace("getSuperTypes");
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException
	{
		trace("getSuperTables");
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException
	{
		trace("getAttributes");
		throw new SQLFeatureNotSupportedException("not supported");
	}

	public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException
	{
		trace("getPseudoColumns");
		throw new SQLFeatureNotSupportedException("not supported");
	}

	//Transactions, result sets and statements, as ConnectionImpl and StatementImpl answer them
	//----------------------------------
	public boolean supportsTransactions() throws SQLException
	{
		return false;
	}

	public int getDefaultTransactionIsolation() throws SQLException
	{
		return Connection.TRANSACTION_NONE;
	}

	public boolean supportsTransactionIsolationLevel(int level) throws SQLException
	{
		// Only TRANSACTION_NONE passes, the level getDefaultTransactionIsolation reports, so a
		// tool that checks a level before setting it gets a consistent answer.
		return level == Connection.TRANSACTION_NONE;
	}

	public boolean supportsMultipleTransactions() throws SQLException
	{
		return false;
	}

	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException
	{
		return false;
	}

	public boolean supportsDataManipulationTransactionsOnly() throws SQLException
	{
		return false;
	}

	public boolean dataDefinitionCausesTransactionCommit() throws SQLException
	{
		return false;
	}

	public boolean dataDefinitionIgnoredInTransactions() throws SQLException
	{
		return false;
	}

	public boolean supportsSavepoints() throws SQLException
	{
		return false;
	}

	public boolean autoCommitFailureClosesAllResultSets() throws SQLException
	{
		return false;
	}

	public boolean supportsOpenCursorsAcrossCommit() throws SQLException
	{
		// True pairs with the HOLD_CURSORS_OVER_COMMIT holdability below; the rollback answers are
		// false.
		return true;
	}

	public boolean supportsOpenCursorsAcrossRollback() throws SQLException
	{
		return false;
	}

	public boolean supportsOpenStatementsAcrossCommit() throws SQLException
	{
		return true;
	}

	public boolean supportsOpenStatementsAcrossRollback() throws SQLException
	{
		return false;
	}

	public boolean supportsResultSetType(int type) throws SQLException
	{
		// Only forward-only result sets; every scrollable type is reported as unsupported.
		return type == ResultSet.TYPE_FORWARD_ONLY;
	}

	public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException
	{
		// Both conditions must hold: for example, TYPE_FORWARD_ONLY with CONCUR_UPDATABLE gives
		// false, and so does any scrollable type with CONCUR_READ_ONLY.
		return type == ResultSet.TYPE_FORWARD_ONLY && concurrency == ResultSet.CONCUR_READ_ONLY;
	}

	public boolean supportsResultSetHoldability(int holdability) throws SQLException
	{
		// Only holding cursors over commit is claimed, the same value getResultSetHoldability
		// returns.
		return holdability == ResultSet.HOLD_CURSORS_OVER_COMMIT;
	}

	public int getResultSetHoldability() throws SQLException
	{
		return ResultSet.HOLD_CURSORS_OVER_COMMIT;
	}

	public boolean ownUpdatesAreVisible(int type) throws SQLException
	{
		return false;
	}

	public boolean ownDeletesAreVisible(int type) throws SQLException
	{
		return false;
	}

	public boolean ownInsertsAreVisible(int type) throws SQLException
	{
		return false;
	}

	public boolean othersUpdatesAreVisible(int type) throws SQLException
	{
		return false;
	}

	public boolean othersDeletesAreVisible(int type) throws SQLException
	{
		return false;
	}

	public boolean othersInsertsAreVisible(int type) throws SQLException
	{
		return false;
	}

	public boolean updatesAreDetected(int type) throws SQLException
	{
		return false;
	}

	public boolean deletesAreDetected(int type) throws SQLException
	{
		return false;
	}

	public boolean insertsAreDetected(int type) throws SQLException
	{
		return false;
	}

	public boolean supportsMultipleResultSets() throws SQLException
	{
		// True allows one execute to yield more than one result, while supportsMultipleOpenResults
		// stays false, so only one of them may be open at a time.
		return true;
	}

	public boolean supportsMultipleOpenResults() throws SQLException
	{
		return false;
	}

	public boolean supportsBatchUpdates() throws SQLException
	{
		return false;
	}

	public boolean supportsGetGeneratedKeys() throws SQLException
	{
		return false;
	}

	public boolean generatedKeyAlwaysReturned() throws SQLException
	{
		return false;
	}

	public boolean supportsNamedParameters() throws SQLException
	{
		return false;
	}

	public boolean supportsStatementPooling() throws SQLException
	{
		return false;
	}

	public boolean supportsPositionedDelete() throws SQLException
	{
		return false;
	}

	public boolean supportsPositionedUpdate() throws SQLException
	{
		return false;
	}

	public boolean supportsSelectForUpdate() throws SQLException
	{
		return false;
	}

	public boolean supportsStoredProcedures() throws SQLException
	{
		return false;
	}

	public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException
	{
		return false;
	}

	public boolean allProceduresAreCallable() throws SQLException
	{
		return false;
	}

	public boolean allTablesAreSelectable() throws SQLException
	{
		// True holds trivially, since getTables lists no tables that could be unselectable.
		return true;
	}

	public boolean locatorsUpdateCopy() throws SQLException
	{
		return false;
	}

	public RowIdLifetime getRowIdLifetime() throws SQLException
	{
		return RowIdLifetime.ROWID_UNSUPPORTED;
	}

	public int getSQLStateType() throws SQLException
	{
		// sqlStateSQL tells callers that SQLSTATE codes follow the SQL standard convention rather
		// than the X/Open one.
		return DatabaseMetaData.sqlStateSQL;
	}

	public boolean usesLocalFiles() throws SQLException
	{
		return false;
	}

	public boolean usesLocalFilePerTable() throws SQLException
	{
		return false;
	}

	//Names: the catalog is the server name; there are no schemas and no quoting
	//----------------------------------
	public String getCatalogTerm() throws SQLException
	{
		// This term pairs with getCatalogs, whose only row is the server name.
		return "server";
	}

	public String getCatalogSeparator() throws SQLException
	{
		// Empty because names are never written with a catalog prefix; isCatalogAtStart still
		// answers true.
		return "";
	}

	public boolean isCatalogAtStart() throws SQLException
	{
		return true;
	}

	public String getSchemaTerm() throws SQLException
	{
		return "";
	}

	public String getProcedureTerm() throws SQLException
	{
		return "";
	}

	public String getIdentifierQuoteString() throws SQLException
	{
		// JDBC reads a single space as meaning that identifier quoting is not supported.
		return " ";
	}

	public String getSearchStringEscape() throws SQLException
	{
		// No escape character is offered for the pattern arguments, which the catalogue queries
		// above ignore anyway.
		return "";
	}

	public String getExtraNameCharacters() throws SQLException
	{
		return "";
	}

	public String getSQLKeywords() throws SQLException
	{
		return "";
	}

	public String getNumericFunctions() throws SQLException
	{
		return "";
	}

	public String getStringFunctions() throws SQLException
	{
		return "";
	}

	public String getSystemFunctions() throws SQLException
	{
		return "";
	}

	public String getTimeDateFunctions() throws SQLException
	{
		return "";
	}

	public boolean supportsCatalogsInDataManipulation() throws SQLException
	{
		return false;
	}

	public boolean supportsCatalogsInIndexDefinitions() throws SQLException
	{
		return false;
	}

	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException
	{
		return false;
	}

	public boolean supportsCatalogsInProcedureCalls() throws SQLException
	{
		return false;
	}

	public boolean supportsCatalogsInTableDefinitions() throws SQLException
	{
		return false;
	}

	public boolean supportsSchemasInDataManipulation() throws SQLException
	{
		return false;
	}

	public boolean supportsSchemasInIndexDefinitions() throws SQLException
	{
		return false;
	}

	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException
	{
		return false;
	}

	public boolean supportsSchemasInProcedureCalls() throws SQLException
	{
		return false;
	}

	public boolean supportsSchemasInTableDefinitions() throws SQLException
	{
		return false;
	}

	public boolean storesLowerCaseIdentifiers() throws SQLException
	{
		return false;
	}

	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException
	{
		return false;
	}

	public boolean storesMixedCaseIdentifiers() throws SQLException
	{
		return false;
	}

	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException
	{
		return false;
	}

	public boolean storesUpperCaseIdentifiers() throws SQLException
	{
		return false;
	}

	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException
	{
		return false;
	}

	public boolean supportsMixedCaseIdentifiers() throws SQLException
	{
		return false;
	}

	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException
	{
		return false;
	}

	//SQL grammar: the appliance's SQL dialect is not described to the driver, so no feature is claimed
	//----------------------------------
	public boolean supportsANSI92EntryLevelSQL() throws SQLException
	{
		return false;
	}

	public boolean supportsANSI92FullSQL() throws SQLException
	{
		return false;
	}

	public boolean supportsANSI92IntermediateSQL() throws SQLException
	{
		return false;
	}

	public boolean supportsMinimumSQLGrammar() throws SQLException
	{
		return false;
	}

	public boolean supportsCoreSQLGrammar() throws SQLException
	{
		return false;
	}

	public boolean supportsExtendedSQLGrammar() throws SQLException
	{
		return false;
	}

	public boolean supportsIntegrityEnhancementFacility() throws SQLException
	{
		return false;
	}

	public boolean supportsAlterTableWithAddColumn() throws SQLException
	{
		return false;
	}

	public boolean supportsAlterTableWithDropColumn() throws SQLException
	{
		return false;
	}

	public boolean supportsColumnAliasing() throws SQLException
	{
		return false;
	}

	public boolean supportsConvert() throws SQLException
	{
		return false;
	}

	public boolean supportsCorrelatedSubqueries() throws SQLException
	{
		return false;
	}

	public boolean supportsDifferentTableCorrelationNames() throws SQLException
	{
		return false;
	}

	public boolean supportsExpressionsInOrderBy() throws SQLException
	{
		return false;
	}

	public boolean supportsFullOuterJoins() throws SQLException
	{
		return false;
	}

	public boolean supportsGroupBy() throws SQLException
	{
		return false;
	}

	public boolean supportsGroupByBeyondSelect() throws SQLException
	{
		return false;
	}

	public boolean supportsGroupByUnrelated() throws SQLException
	{
		return false;
	}

	public boolean supportsLikeEscapeClause() throws SQLException
	{
		return false;
	}

	public boolean supportsLimitedOuterJoins() throws SQLException
	{
		return false;
	}

	public boolean supportsNonNullableColumns() throws SQLException
	{
		return false;
	}

	public boolean supportsOrderByUnrelated() throws SQLException
	{
		return false;
	}

	public boolean supportsOuterJoins() throws SQLException
	{
		return false;
	}

	public boolean supportsSubqueriesInComparisons() throws SQLException
	{
		return false;
	}

	public boolean supportsSubqueriesInExists() throws SQLException
	{
		return false;
	}

	public boolean supportsSubqueriesInIns() throws SQLException
	{
		return false;
	}

	public boolean supportsSubqueriesInQuantifieds() throws SQLException
	{
		return false;
	}

	public boolean supportsTableCorrelationNames() throws SQLException
	{
		return false;
	}

	public boolean supportsUnion() throws SQLException
	{
		return false;
	}

	public boolean supportsUnionAll() throws SQLException
	{
		return false;
	}

	public boolean nullPlusNonNullIsNull() throws SQLException
	{
		return false;
	}

	/**
	 * All four null-sorting answers are false, so callers get no claim about where nulls land in
	 * sorted results.
	 */
	public boolean nullsAreSortedAtEnd() throws SQLException
	{
		return false;
	}

	public boolean nullsAreSortedAtStart() throws SQLException
	{
		return false;
	}

	public boolean nullsAreSortedHigh() throws SQLException
	{
		return false;
	}

	public boolean nullsAreSortedLow() throws SQLException
	{
		return false;
	}

	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException
	{
		return false;
	}

	public boolean supportsConvert(int fromType, int toType) throws SQLException
	{
		// Every conversion pair is refused, in line with supportsConvert without arguments
		// answering false.
		return false;
	}

	//Limits: none known (0)
	//----------------------------------
	public int getMaxBinaryLiteralLength() throws SQLException
	{
		return 0;
	}

	public int getMaxCatalogNameLength() throws SQLException
	{
		return 0;
	}

	public int getMaxCharLiteralLength() throws SQLException
	{
		return 0;
	}

	public int getMaxColumnNameLength() throws SQLException
	{
		return 0;
	}

	public int getMaxColumnsInGroupBy() throws SQLException
	{
		return 0;
	}

	public int getMaxColumnsInIndex() throws SQLException
	{
		return 0;
	}

	public int getMaxColumnsInOrderBy() throws SQLException
	{
		return 0;
	}

	public int getMaxColumnsInSelect() throws SQLException
	{
		return 0;
	}

	public int getMaxColumnsInTable() throws SQLException
	{
		return 0;
	}

	/**
	 * As with the other limits, 0 tells JDBC callers the limit is unknown or absent, not that no
	 * connections are allowed.
	 */
	public int getMaxConnections() throws SQLException
	{
		return 0;
	}

	public int getMaxCursorNameLength() throws SQLException
	{
		return 0;
	}

	public int getMaxIndexLength() throws SQLException
	{
		return 0;
	}

	public int getMaxProcedureNameLength() throws SQLException
	{
		return 0;
	}

	public int getMaxRowSize() throws SQLException
	{
		return 0;
	}

	public int getMaxSchemaNameLength() throws SQLException
	{
		return 0;
	}

	public int getMaxStatementLength() throws SQLException
	{
		return 0;
	}

	public int getMaxStatements() throws SQLException
	{
		return 0;
	}

	public int getMaxTableNameLength() throws SQLException
	{
		return 0;
	}

	public int getMaxTablesInSelect() throws SQLException
	{
		return 0;
	}

	public int getMaxUserNameLength() throws SQLException
	{
		return 0;
	}

	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		// Only types this object itself satisfies, such as DatabaseMetaData or
		// DatabaseMetaDataImpl, succeed; nothing lies wrapped beneath it, so any other type
		// throws.
		if (iface.isInstance(this))
			return iface.cast(this);
		throw new SQLException("not a wrapper for " + iface.getName());
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException
	{
		// Mirrors unwrap: true exactly when unwrap would return instead of throwing.
		return iface.isInstance(this);
	}
}
