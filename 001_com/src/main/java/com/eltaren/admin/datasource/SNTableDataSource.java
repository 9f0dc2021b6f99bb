package com.eltaren.admin.datasource;

import com.eltaren.admin.bean.SNTableSettings;
import com.eltaren.admin.model.ColumnDataType;
import com.eltaren.admin.util.GlobalPreferences;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.sdk.adt.TableResultSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * The main data source for SNTable. Manages a set of data blocks, interfaces API calls
 * and can be used as the data model for the table.
 */
public final class SNTableDataSource implements SNTableSettings
{
	/**
	 * The maximum number of blocks to cache.
	 */
    private static final int MAX_QUEUE_DEPTH = 30;

    /**
     * Default number of rows per block.
     */
    private static final int DEFAULT_BLOCK_SIZE = 100;

    /**
     * Key value to get the sort order from the settings.
     */
    private static final String KEY_SORT_ORDER = "sortorder";
    
    /**
     * Key value to get the sort column from the settings.
     */
    private static final String KEY_SORT_COLUMN = "sortby";
    
    /**
     * Key value to get the filter set from the settings.
     */
    private static final String KEY_FILTERS = "filters";
    
    /**
     * Key value to get the column widths from the settings.
     */
    private static final String KEY_COLUMN_WIDTHS = "columnwidths";
    
    /**
     * Key value to get the column metadata from the settings.
     */
    private static final String KEY_COLUMN_MD = "column_md";

    /**
     * The number of rows per block.
     */
    private int _blockSize = 0;

    /**
     * The handle to the ADT.
     */
    protected String _handle;

    /**
     * The data blocks being managed.
     */
    private Queue<DataBlock> _dataBlocks;

    /**
     * The global data block.
     */
    private DataBlock _globalData = new DataBlock(0, new TableResultSet());

    /**
     * The number of rows in the table.
     */
    private Integer _totalRowCount;

    /**
     * The ID of the source.
     */
    private String _id;

    /**
     * The type of list being used.
     */
    private String _listType;

    /**
     * The table settings
     */
    private Map<String, Object> _settings;

    /**
     * The last time the column widths were updated.
     */
    long _lastColWidthUpdate = -1;
    
    /**
     * The last time column width was set.
     */
    long _lastColWidthSetting = -1;

    // Create thread for saving column widths that have changed.
    static
    {
        // A single settings thread is started when the class is first initialised and is shared by
        // every instance. It loops forever.
        new SettingsThread().start();
    }

    /**
     * Constructor for a data source with no handle yet.
     */
    protected SNTableDataSource()
    {
        // Every instance registers itself, copies included. It stays in the thread's list, and so
        // stays reachable, until deregister is called.
        SettingsThread.register(this);
    }

    /**
     * Deregisters the data source from the column width save thread.
     */
    public void deregister()
    {
        SettingsThread.deregister(this);
    }

    /**
     * Creates a copy of the given table data source.
     * 
     * @param source Source to copy.
     */
    public SNTableDataSource(SNTableDataSource source) throws Exception
    {
        // The copy holds the same handle string as the source, so calling dispose on either one
        // closes the handle for both.
        this();
        try
        {
            initialise(source.getId(), source.getListType());
            setHandle(source.getHandle());
        }
        catch (Exception e)
        {
            deregister();
            throw e;
        }
    }

    /**
     * Creates a table data source from a handle, id and listType.
     * 
     * @param handle The handle.
     * @param id The ID of the source.
     * @param listType The list type of the source.
     */
    public SNTableDataSource(String handle, String id, String listType) throws Exception
    {
        this();
        try
        {
            initialise(id, listType);
            setHandle(handle);
        }
        catch (Exception e)
        {
            deregister();
            throw e;
        }
    }

    /**
     * Creates a table data source from the handle returned by an API call, with id and listType.
     * 
     * @param apiName The API that returns the handle.
     * @param args The API arguments.
     * @param id The ID of the source.
     * @param listType The list type of the source.
     */
    public SNTableDataSource(String apiName, List<Object> args, String id, String listType) throws Exception
    {
        // Here _handle is still null, so the dispose inside runAPI closes nothing. If the API
        // fails it returns null, which setHandle ignores, and later row reads throw
        // DataSourceException.
        this();
        try
        {
            initialise(id, listType);
            setHandle(runAPI(apiName, args, true));
        }
        catch (Exception e)
        {
            deregister();
            throw e;
        }
    }

    /**
     * Initialises member variables with the ID and list type and reads block size from preferences.
     * 
     * @param id The ID of the source.
     * @param listType The list type of the source.
     */
    protected void initialise(String id, String listType)
    {
        // A preference below 100, including the default 0, falls back to 100: 50 gives 100, 250
        // gives 250. intValue truncates values beyond the int range.
        Long blockSizePref = GlobalPreferences.get("SNTableDSDataBlock", 0L);

        if (blockSizePref < DEFAULT_BLOCK_SIZE)
            _blockSize = DEFAULT_BLOCK_SIZE;
        else
            _blockSize = blockSizePref.intValue();

        // A null list type becomes "Table", which getIndexApi maps to "GetRowIndex".
        if (listType != null)
            _listType = listType;
        else
            _listType = "Table";

        // The cache is created only here, so initialise must run before setHandle or any row
        // access. The protected constructor alone leaves it null.
        _dataBlocks = new LinkedList<DataBlock>();
        _id = id;
    }

    /**
     * Disposes of the existing handle.
     */
    public void dispose()
    {
        try
        {
            // A failure to close is only logged. _handle is not cleared, so it keeps the closed
            // handle until replaced.
            if (_handle != null)
            {
                PresentationBuilderFacade.getInstance().closeHandle(_handle);
            }
        }
        catch (Throwable e)
        {
            // Nothing we can do so print a message to System.err.      
            System.err.println("Error in SNTableDataSource.dispose() for handle " + _handle + ", msg: " + e.getLocalizedMessage());
        }
    }

    /**
     * Runs an API with the specified arguments, closing the current handle first.
     * 
     * @param apiName The API name.
     * @param args API arguments.
     * @param isBatch Whether to run the API in batch mode.
     * @return Result.
     */
    public String runAPI(String apiName, List<Object> args, boolean isBatch)
    {
        try
        {
            // The current handle is closed before every call, whatever the API, while _handle
            // itself keeps its value.
            dispose();
            return (String) PresentationBuilderFacade.getInstance().runAPI(apiName, args, isBatch);
        }
        catch (Throwable e)
        {
            // On any failure the handler is told and null is returned.
            new SafeSwing().handleException(e);
            return null;
        }
    }

    /**
     * Sets the handle for this DataSource. Gets the global data from server with this handle.
     * 
     * @param handle The handle.
     */
    public void setHandle(String handle) throws Exception
    {
        // A null handle, or one equal to the current handle, changes nothing and triggers no
        // reload. The order matters: close the old handle, store the new one, drop the cache so
        // _globalData is null, then fetch. getRows needs _handle set.
        if (handle != null && !handle.equals(_handle))
        {
            dispose();
            _handle = handle;
            clearDataBlocks();
            getGlobalData();
        }
    }

    /**
     * Sets global data to null and clears all the data blocks.
     */
    private void clearDataBlocks()
    {
        // Nulling the global data makes the next getGlobalData refetch. _totalRowCount keeps its
        // old value until the next fetch.
        _globalData = null;
        _dataBlocks.clear();
    }

    /**
     * Returns the value at row, column.
     * 
     * @param row The row index.
     * @param column The column index.
     * @return The value at row, column.
     */
    @SuppressWarnings("unchecked")
    public Map<String, String> getValueAt(int row, int column) throws Exception
    {
        DataBlock block = getDataBlock(row);

        Object valStr = block.getValueAt(row, column);

        Map<String, String> value = null;
        // A plain string cell is wrapped in a map under "value"; a map cell is returned as is.
        if (valStr instanceof String)
        {
            value = new HashMap<String, String>();
            value.put("value", (String) valStr);
        }
        else
            value = (Map<String, String>) valStr;

        return value;
    }

    /**
     * Returns the block containing this row.
     * 
     * @param row The row we need the data for.
     * @return The block containing this row.
     */
    private DataBlock getDataBlock(int row) throws Exception
    {
        // If row is out of range then return an empty data block.
        if (_totalRowCount != null && row >= _totalRowCount)
        {
            // Before the first fetch _totalRowCount is null, so no range check is done. Negative
            // rows are not checked here. The empty block is not cached.
            return new DataBlock();
        }

        DataBlock result = getCachedDataBlock(row);

        if (result == null)
        {
            // A cache miss fetches a full block that starts at the requested row, subject to the
            // clamp in getRows.
            result = getRows(row, _blockSize);
        }

        return result;
    }

    /**
     * Fetches a range of rows and returns as data block.
     * 
     * @param startIndex The starting index.
     * @param rowCount The number of rows to fetch.
     * @return The block containing the data.
     */
    private DataBlock getRows(int startIndex, int rowCount) throws Exception
    {
        if (_handle == null)
        {
            throw new DataSourceException("SNTableDataSource handle is null.");
        }

        // The start is clamped so the block ends at the last row. For example, with 1000 rows and
        // a block of 100, start 950 becomes 900, and the block covers 900 to 999, which includes
        // 950.
        if (_globalData != null && startIndex >= (_globalData.getTotalRowCount() - _blockSize))
        {
            startIndex = (_globalData.getTotalRowCount() - _blockSize);
        }

        TableResultSet tableDataResult = PresentationBuilderFacade.getInstance().renderResults(getRenderApi(), "Grid", _handle, startIndex, rowCount);

        if (tableDataResult == null)
        {
            // With a count of 0, getDataBlock answers every row with an empty block. Only fetches
            // that call getRows directly reset it: setHandle and clearContents through
            // getGlobalData.
            _totalRowCount = 0;
            return new DataBlock();
        }

        // The total row count is refreshed on every fetch.
        _totalRowCount = tableDataResult.getTotalRowCount();

        DataBlock result = new DataBlock(startIndex, tableDataResult);
        // Every fetched block is cached, including the global one fetched at row 0.
        cacheDataBlock(result);
        return result;
    }

    /**
     * Fetches rows 0 to one block size on demand. Exceptions from getRows propagate and leave
     * _globalData null.
     */
    private DataBlock getGlobalData() throws Exception
    {
        if (_globalData == null)
        {
            _globalData = getRows(0, _blockSize);
        }
        return _globalData;
    }

    private void cacheDataBlock(DataBlock b)
    {
        // Eviction is first in, first out by insertion order, not by use, so at most 30 blocks are
        // held.
        if (_dataBlocks.size() >= MAX_QUEUE_DEPTH)
        {
            _dataBlocks.remove();
        }
        
        _dataBlocks.offer(b);
    }

    private DataBlock getCachedDataBlock(int row)
    {
        // Blocks can overlap, because fetches start at the requested row; the first cached match
        // wins.
        for (DataBlock b : _dataBlocks)
        {
            if (b.hasData(row))
                return b;
        }
        return null;
    }

    /**
     * Returns the name of the API to render results.
     * 
     * @return the name of the API to render results.
     */
    public String getRenderApi()
    {
        // For example, list type "Table" gives "RenderTable".
        return "Render" + _listType;
    }

    /**
     * Returns the name of the API to get index.
     * 
     * @return the name of the API to get index.
     */
    public String getIndexApi()
    {
        // The match is case-insensitive; any other type X gives "GetRowIndexForX".
        if (_listType.equalsIgnoreCase("Table"))
        {
            return "GetRowIndex";
        }
        return "GetRowIndexFor" + _listType;
    }

    /**
     * Returns the type of list we are using.
     * 
     * @return the type of list we are using.
     */
    public String getListType()
    {
        return _listType;
    }

    /**
     * Returns the watermark.
     * 
     * @return the watermark.
     */
    public String getWatermark()
    {
        // The global data is null only when the reload in setHandle or clearContents failed; these
        // getters then return neutral values.
        if (_globalData == null)
        {
            return null;
        }
        return _globalData.getWatermark();
    }

    /**
     * Returns the export flavors.
     * 
     * @return the export flavors.
     */
    public List<Map<String, Object>> getExportFlavors()
    {
        if (_globalData == null)
        {
            return null;
        }
        return _globalData.getExportFlavors();
    }

    /**
     * Returns the row count.
     * 
     * @return the row count.
     */
    public int getRowCount()
    {
        if (_globalData == null)
        {
            return 0;
        }
        return _globalData.getTotalRowCount();
    }

    /**
     * Returns number of displayed columns.
     * 
     * @return the number of displayed columns.
     */
    public int getDisplayedColCount()
    {
        if (_globalData == null)
        {
            return 0;
        }
        return _globalData.getDisplayedColCount();
    }

    /**
     * Returns a list of names of columns being displayed.
     * 
     * @return List of names of columns being displayed.
     */
    public List<String> getDisplayedColNames()
    {
        if (_globalData == null)
        {
            return new ArrayList<String>();
        }
        return _globalData.getDisplayedColNames();
    }

    /**
     * Returns a list of names for all columns.
     * 
     * @return List of names for all columns.
     */
    public List<String> getAllColNames()
    {
        if (_globalData == null)
        {
            return new ArrayList<String>();
        }
        return _globalData.getAllColNames();
    }

    /**
     * Returns the map between internal column names to the displayed labels.
     * 
     * @return The map between internal column names to the displayed labels.
     */
    public Map<String, String> getNameToDisplayLabelDict()
    {
        if (_globalData == null)
        {
            return new HashMap<String, String>();
        }

        return _globalData.getNameToDisplayLabelDict();
    }

    /**
     * Returns the map between displayed column labels and the internal column names.
     * 
     * @return the map between displayed column labels and the internal column names.
     */
    public Map<String, String> getDisplayLabelToNameDict()
    {
        if (_globalData == null)
        {
            return new HashMap<String, String>();
        }

        return _globalData.getDisplayLabelToNameDict();
    }

    /**
     * Returns the column sums.
     * 
     * @return the column sums.
     */
    public List<Object> getColSums()
    {
        if (_globalData == null)
        {
            return new ArrayList<Object>();
        }
        return _globalData.getColSums();
    }

    /**
     * Returns the column type of named column.
     * 
     * @param colName The column name.
     * @return the column type of named column.
     */
    public ColumnDataType getColumnType(String colName)
    {
        if (_globalData == null)
        {
            return null;
        }
        return _globalData.getColumnType(colName);
    }

    /**
     * Returns the current handle.
     * 
     * @return the current handle.
     */
    public String getHandle()
    {
        return _handle;
    }

    /**
     * Returns the metadata for the specified column.
     * 
     * @param column column number.
     * @return The metadata for the specified column.
     */
    public Map<String, String> getColumnMetadata(int column)
    {
        if (_globalData == null)
        {
            return null;
        }
        return _globalData.getColumnMetadata(column);
    }

    /**
     * Returns the metadata for the specified row.
     * 
     * @param row row number.
     * @return The metadata for the specified row.
     */
    public Map<String, String> getRowMetadata(int row) throws Exception
    {
        DataBlock block = getDataBlock(row);
        return block.getRowMetadata(row);
    }

    /**
     * Returns the metadata for the table.
     * 
     * @return The metadata for the table.
     */
    public Map<String, String> getTableMetadata()
    {
        if (_globalData == null)
        {
            return null;
        }
        return _globalData.getTableMetadata();
    }

    /**
     * Returns the number of displayed columns.
     * 
     * @return the number of displayed columns.
     */
    public int getcolumnCount()
    {
        if (_globalData == null)
        {
            return 0;
        }

        return _globalData.getDisplayedColCount();
    }

    /**
     * Returns the name of the column at columnIndex.
     * 
     * @param column column index.
     * @return The name of the column at columnIndex.
     */
    public String getColumnName(int column)
    {
        try
        {
            // No null check is made here: a missing global block or a bad index raises an
            // exception, which is swallowed, and null is returned.
            return _globalData.getColumnName(column);
        }
        catch (Exception e)
        {
        }
        return null;
    }

    /**
     * Returns the column sum of specified column.
     * 
     * @param column column index.
     * @return column sum of specified column.
     */
    @SuppressWarnings("unchecked")
    public Map<String, String> getColSum(int column)
    {
        if (_globalData == null)
        {
            return new HashMap<String, String>();
        }

        Object value = null;

        // column is a displayed-column position, because getColSums is aligned to the displayed
        // names. When every sum is blank an empty map is returned.
        if (hasColSums() && column<_globalData.getColSums().size())
        {
            value = _globalData.getColSums().get(column);
        }
        else
        {
            return new HashMap<String, String>();
        }

        if (value instanceof String)
        {
            Map<String, String> rtnMap = new HashMap<String, String>();
            rtnMap.put("value", (String) value);
            return rtnMap;
        }

        return (Map<String, String>) value;
    }

    /**
     * Returns true if the table has column sums.
     * 
     * @return true if the table has column sums.
     */
    public boolean hasColSums()
    {
        // True only if at least one sum is neither null nor "". For example, ["", null, "12"]
        // gives true and ["", ""] gives false.
        boolean hasColSums = _globalData != null && _globalData.getColSums() != null ? !_globalData.getColSums().isEmpty() : false;

        boolean sumsNotBlank = false;
        if (hasColSums)
        {
            for (Object col : _globalData.getColSums())
            {
                if (col != null)
                {
                    if (col.toString().equals(""))
                    {
                        // ignore empty cells
                    }
                    else
                    {
                        sumsNotBlank = true;
                        break;
                    }
                }
            }
        }
        return hasColSums && sumsNotBlank;
    }

    /**
     * Returns the ID of this data source.
     * 
     * @return The ID.
     */
    private String getId()
    {
        return _id;
    }

    /**
     * Clears the cached data and reloads the global data.
     */
    public void clearContents() throws Exception
    {
        clearDataBlocks();
        getGlobalData();
    }

    /**
     * Returns an array of row indexes for which there is data available.
     * 
     * @return an array of row indexes for which there is data available.
     */
    public Integer[] getRowIndexes()
    {
        List<Integer> indexes = new ArrayList<Integer>();

        // Lists the rows of the cached blocks in cache order, not row order. Overlapping blocks
        // repeat indexes, and the global block's rows are included.
        for (DataBlock b : _dataBlocks)
        {
            for (int i = b.getOffset(); i < b.getOffset() + b.getSize(); i++)
            {
                indexes.add(i);
            }
        }

        return indexes.toArray(new Integer[0]);
    }

    /**
     * Returns the specified column value as a list.
     * 
     * @return The specified column value.
     */
    public List<String> getColumnAsList(int column)
    {
        List<String> columnVals = new ArrayList<String>();

        // Concatenates in cache order, so rows in overlapping blocks appear more than once.
        for (DataBlock b : _dataBlocks)
        {
            columnVals.addAll(b.getColumnAsList(column));
        }

        return columnVals;
    }

    /**
     * Returns index of row matching column and value.
     * 
     * @return The index of row matching column and value.
     */
    public int getRowIndex(String colName, String value)
    {
        List<Object> args = new ArrayList<Object>();
        args.add(getHandle());
        args.add(colName);
        args.add(value);

        // The API is called directly so the current handle stays open.
        String result;
        try
        {
            result = (String) PresentationBuilderFacade.getInstance().runAPI(getIndexApi(), args, true);
        }
        catch (Throwable e)
        {
            new SafeSwing().handleException(e);
            return -1;
        }

        if (result == null)
        {
            return -1;
        }

        // A null result gives -1; a non-numeric result throws NumberFormatException.
        return Integer.parseInt(result);
    }

    /**
     * Returns status message.
     * 
     * @return the status message.
     */
    public String getStatusMessage()
    {
        try
        {
            // getGlobalData may refetch. Any failure gives null.
            return getGlobalData().getStatusMessage();
        }
        catch (Exception ex)
        {
        }

        return null;
    }

    /**
     * Returns filter error associated with column.
     * 
     * @param colName The column name.
     * 
     * @return the filter error.
     */
    public String getFilterError(String colName)
    {
        try
        {
            return getGlobalData().getFilterError(colName);
        }
        catch (Exception ex)
        {
        }

        return null;
    }

    // ************************************************************
    // Query settings
    // ************************************************************

    /**
     * Returns the table settings.
     * 
     * @return the table settings.
     */
    private Map<String, Object> getSettings()
    {
        // Settings are cached on first read. The setters change this same map and send it whole,
        // so every change carries all the other keys too.
        if (_settings == null)
        {
            try
            {
                _settings = getGlobalData().getSettings();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if (_settings == null)
        {
            // When settings are unavailable a new map is returned on each call, so writes to it
            // are not kept.
            return new HashMap<String, Object>();
        }

        return _settings;
    }

    /**
     * @return the sort column, or an empty string if none is set.
     */
    public String getSortColumn()
    {
        String sort = (String) getSettings().get(KEY_SORT_COLUMN);
        if (sort == null)
        {
            return "";
        }

        return sort;
    }

    /**
     * @return the sort order, or an empty string if none is set.
     */
    public String getSortOrder()
    {
        String sort = (String) getSettings().get(KEY_SORT_ORDER);
        if (sort == null)
        {
            return "";
        }

        return sort;
    }

    /**
     * Stores the sort column and order and sends the settings to the server.
     * 
     * @param column The sort column.
     * @param order The sort order.
     */
    public void setSortParms(String column, String order)
    {
        Map<String, Object> settings = getSettings();

        settings.put(KEY_SORT_ORDER, order);
        settings.put(KEY_SORT_COLUMN, column);

        PresentationBuilderFacade.getInstance().setValue("SetQuerySettings", _handle, settings);
    }

    /**
     * @return the column widths keyed by column name.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Long> getSNTableColumnWidths()
    {
        Map<String, Long> columnWidths = (Map<String, Long>) getSettings().get(KEY_COLUMN_WIDTHS);
        if (columnWidths == null)
        {
            columnWidths = new HashMap<String, Long>();
        }

        return columnWidths;
    }

    /**
     * Stores the column widths; they are sent to the server later by SettingsThread.
     * 
     * @param colWidths The column widths keyed by column name.
     */
    public void setSNTableColumnWidths(Map<String, Long> colWidths)
    {
        // Nothing is sent here. The newer timestamp makes SettingsThread send the settings on a
        // later pass, about every 5 seconds.
        getSettings().put(KEY_COLUMN_WIDTHS, colWidths);

        // Update the date column widths were set.
        _lastColWidthSetting = System.currentTimeMillis();
    }

    /**
     * Sets the Column display widths currently stored in _settings into the SNTable block on the server.
     * NOTE: This is the implementation of the save, and is done asynchronoruly by SettingsThread.
     */
    void setSNTableColumnWidthsImpl()
    {
        // Sends the whole settings map, so sort, filters and metadata go along with the widths.
        PresentationBuilderFacade.getInstance().setValue("SetQuerySettings", _handle, getSettings());
        
        // Update the date column widths were updated on the server.
        _lastColWidthUpdate = System.currentTimeMillis();
    }

    /**
     * @return the column metadata keyed by column name.
     */
    @SuppressWarnings("unchecked")
    public Map<String, List<String>> getColMD()
    {
        Map<String, List<String>> colMD = (Map<String, List<String>>) getSettings().get(KEY_COLUMN_MD);
        if (colMD == null)
        {
            colMD = new HashMap<String, List<String>>();
        }

        return colMD;
    }

    /**
     * Stores the column metadata and sends the settings to the server.
     * 
     * @param colMD The column metadata keyed by column name.
     */
    public void setColMD(Map<String, List<String>> colMD)
    {
        Map<String, Object> settings = getSettings();
        settings.put(KEY_COLUMN_MD, colMD);
        PresentationBuilderFacade.getInstance().setValue("SetQuerySettings", _handle, settings);
    }

    /**
     * Resets the query settings on the server and drops the cached settings.
     */
    public void resetToDefaults()
    {
        PresentationBuilderFacade.getInstance().setValue("ResetQuerySettings", _handle, new HashMap<String, Object>());
        // The next getSettings reads the settings of the current global block. That block is
        // refetched only by clearContents or by a new handle.
        _settings = null;
    }

    /**
     * @return the filters keyed by column name.
     */
    @SuppressWarnings("unchecked")
    public Map<String, String> getFilters()
    {
        Map<String, String> filters = (Map<String, String>) getSettings().get(KEY_FILTERS);
        if (filters == null)
        {
            filters = new HashMap<String, String>();
        }

        return filters;
    }

    /**
     * Stores the filters and sends the settings to the server.
     * 
     * @param filters The filters keyed by column name.
     */
    public void setFilters(Map<String, String> filters)
    {
        Map<String, Object> settings = getSettings();
        settings.put(KEY_FILTERS, filters);
        PresentationBuilderFacade.getInstance().setValue("SetQuerySettings", _handle, settings);
    }
}
