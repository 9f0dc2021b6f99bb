/*
 * Stand-in for the remote appliance (see ApplianceStandIn): its small in-memory tables, the handles
 * the console opens over them, their query settings, a tiny query language, exports and user files.
 */
package standin.appliance;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.appliance.Appliance.ApiException;

/**
 * Tables are lists of rows of cells (String or Long) under named, typed columns. A handle is a view
 * of a table (or of a query's result) with its own sort, filters and column choice.
 */
public class Tables {
	/** One table. */
	static class Table {
		final List<String> _columns;
		final List<String> _types;
		final List<String> _labels;
		final String _key;
		/** Metadata every row carries besides its key and id, e.g. DoubleClick. */
		final Map<String, Object> _rowMeta;
		final List<List<Object>> _rows;

		@SuppressWarnings("unchecked")
		Table(Map<String, Object> data) {
			_columns = (List<String>) data.get("columns");
			_types = (List<String>) data.get("types");
			_labels = data.containsKey("labels") ? (List<String>) data.get("labels") : _columns;
			_key = (String) data.get("key");
			_rowMeta = data.containsKey("rowmeta") ? (Map<String, Object>) data.get("rowmeta") : new HashMap<String, Object>();
			_rows = new ArrayList<List<Object>>();
			for (Object row : (List<Object>) data.get("rows")) {
				_rows.add(new ArrayList<Object>((List<Object>) row));
			}
		}

		Table(Table source, List<List<Object>> rows) {
			_columns = source._columns;
			_types = source._types;
			_labels = source._labels;
			_key = source._key;
			_rowMeta = source._rowMeta;
			_rows = rows;
		}

		Table(List<String> columns, List<String> types, List<List<Object>> rows) {
			_columns = columns;
			_types = types;
			_labels = columns;
			_key = columns.get(0);
			_rowMeta = new HashMap<String, Object>();
			_rows = rows;
		}

		int column(String name) throws ApiException {
			for (int i = 0; i < _columns.size(); i++) {
				if (_columns.get(i).equalsIgnoreCase(name) || _labels.get(i).equalsIgnoreCase(name)) {
					return i;
				}
			}
			throw new ApiException("QueryError", "No column {0}", name);
		}

		boolean numeric(int column) {
			return _types.get(column).toLowerCase().contains("integer");
		}
	}

	/** A view of a table. */
	static class Handle {
		final Table _table;
		Map<String, Object> _settings = new LinkedHashMap<String, Object>();

		Handle(Table table) {
			_table = table;
		}
	}

	private static final Pattern SELECT = Pattern.compile(
			"\\s*select\\s+(.+?)\\s+from\\s+(\\S+)(?:\\s+where\\s+(\\S+)\\s*=\\s*(\\?|'[^']*'|\\S+))?"
			+ "(?:\\s+order\\s+by\\s+(\\S+)(?:\\s+(asc|desc))?)?(?:\\s+limit\\s+(\\d+))?(?:\\s+offset\\s+(\\d+))?\\s*;?\\s*",
			Pattern.CASE_INSENSITIVE);

	private final Map<String, Table> _tables = new ConcurrentHashMap<String, Table>();
	private final Map<String, Handle> _handles = new ConcurrentHashMap<String, Handle>();
	private final Map<String, byte[]> _files = new ConcurrentHashMap<String, byte[]>();
	private final AtomicLong _next = new AtomicLong();

	/**
	 * @param data the tables of the screen data, by name
	 */
	@SuppressWarnings("unchecked")
	public Tables(Map<String, Object> data) {
		for (Map.Entry<String, Object> entry : data.entrySet()) {
			_tables.put(entry.getKey(), new Table((Map<String, Object>) entry.getValue()));
		}
	}

	Table table(String name) throws ApiException {
		Table table = _tables.get(name);
		if (table == null) {
			Handle handle = _handles.get(name);
			if (handle == null) {
				throw new ApiException("QueryError", "No table or handle {0}", name);
			}
			return view(handle);
		}
		return table;
	}

	/**
	 * Opens a handle over a table.
	 *
	 * @param table the table's name
	 * @return the handle
	 * @throws ApiException when there is no such table
	 */
	public String open(String table) throws ApiException {
		return open(table(table));
	}

	/** Keeps a table, such as a query's result, behind a new handle. */
	String open(Table table) {
		String id = "h" + _next.incrementAndGet();
		_handles.put(id, new Handle(table));
		return id;
	}

	Handle handle(Object id) throws ApiException {
		Handle handle = _handles.get(String.valueOf(id));
		if (handle == null) {
			throw new ApiException("InvalidHandle", "The handle {0} is not open", String.valueOf(id));
		}
		return handle;
	}

	/**
	 * Stores a handle's settings; an empty map resets them.
	 *
	 * @param id the handle
	 * @param settings sort, filters, column widths and column choice
	 * @throws ApiException when the handle is unknown
	 */
	@SuppressWarnings("unchecked")
	public void settings(Object id, Object settings) throws ApiException {
		handle(id)._settings = new LinkedHashMap<String, Object>((Map<String, Object>) settings);
	}

	/**
	 * The rows of a handle after its filters and sort.
	 */
	@SuppressWarnings("unchecked")
	Table view(Handle handle) throws ApiException {
		Table table = handle._table;
		List<List<Object>> rows = new ArrayList<List<Object>>();
		Map<String, String> filters = (Map<String, String>) handle._settings.get("filters");
		for (List<Object> row : table._rows) {
			boolean keep = true;
			if (filters != null) {
				for (Map.Entry<String, String> filter : filters.entrySet()) {
					keep &= filter.getValue() == null || filter.getValue().isEmpty()
							|| matches(String.valueOf(row.get(table.column(filter.getKey()))), filter.getValue(), table.numeric(table.column(filter.getKey())));
				}
			}
			if (keep) {
				rows.add(row);
			}
		}
		String sortBy = (String) handle._settings.get("sortby");
		if (sortBy != null && !sortBy.isEmpty()) {
			sort(rows, table, table.column(sortBy), !"D".equalsIgnoreCase(String.valueOf(handle._settings.get("sortorder"))));
		}
		return new Table(table, rows);
	}

	/**
	 * A filter is a case-insensitive part of the text, or for numbers a comparison: &gt;n, &lt;n or
	 * =n.
	 */
	static boolean matches(String cell, String filter, boolean numeric) {
		if (numeric && filter.matches("[<>=]\\s*-?\\d+")) {
			long value = Long.parseLong(cell);
			long limit = Long.parseLong(filter.substring(1).trim());
			return filter.charAt(0) == '<' ? value < limit : filter.charAt(0) == '>' ? value > limit : value == limit;
		}
		return cell.toLowerCase().contains(filter.toLowerCase());
	}

	private static void sort(List<List<Object>> rows, final Table table, final int column, boolean ascending) {
		Comparator<List<Object>> order = new Comparator<List<Object>>() {
			@Override
			public int compare(List<Object> a, List<Object> b) {
				if (table.numeric(column)) {
					return Long.compare(Long.parseLong(String.valueOf(a.get(column))), Long.parseLong(String.valueOf(b.get(column))));
				}
				return String.valueOf(a.get(column)).compareToIgnoreCase(String.valueOf(b.get(column)));
			}
		};
		rows.sort(ascending ? order : order.reversed());
	}

	/**
	 * Renders rows of a handle in the table shape the console reads: info, columns, results with
	 * column and row metadata, the count and the sums of the numeric columns.
	 *
	 * @param id the handle
	 * @param start the first row
	 * @param count how many rows
	 * @return the sections
	 * @throws ApiException when the handle is unknown
	 */
	@SuppressWarnings("unchecked")
	public List<Object> render(Object id, long start, long count) throws ApiException {
		Handle handle = handle(id);
		Table view = view(handle);
		Table all = handle._table;
		boolean filtered = view._rows.size() != all._rows.size();
		List<Integer> shown = shown(handle);
		List<Object> shownNames = new ArrayList<Object>();
		List<Object> columnMeta = new ArrayList<Object>();
		List<Object> summed = new ArrayList<Object>();
		List<Object> sumTypes = new ArrayList<Object>();
		List<Object> sums = new ArrayList<Object>();
		List<Object> filteredSums = new ArrayList<Object>();
		for (int i = 0; i < all._columns.size(); i++) {
			if (all.numeric(i)) {
				summed.add(all._columns.get(i));
				sumTypes.add(all._types.get(i));
				sums.add(sum(all, i));
				filteredSums.add(sum(view, i));
			}
		}
		for (int i : shown) {
			shownNames.add(all._columns.get(i));
			columnMeta.add(Appliance.map("Label", all._labels.get(i)));
		}
		Map<String, Object> tableMeta = new HashMap<String, Object>();
		tableMeta.put("key", all._key);
		columnMeta.add(tableMeta);
		List<Object> results = Appliance.list(shownNames, columnMeta);
		int first = (int) Math.max(0, start);
		int key = all.column(all._key);
		for (int r = first; r < Math.min(view._rows.size(), first + count); r++) {
			List<Object> row = view._rows.get(r);
			List<Object> cells = new ArrayList<Object>();
			for (int i : shown) {
				if (i == key) {
					Map<String, Object> cell = new HashMap<String, Object>();
					cell.put("value", String.valueOf(row.get(i)));
					cell.put("label", String.valueOf(row.get(i)));
					cells.add(cell);
				} else {
					cells.add(String.valueOf(row.get(i)));
				}
			}
			Map<String, Object> rowMeta = new HashMap<String, Object>(all._rowMeta);
			rowMeta.put("key", String.valueOf(row.get(key)));
			rowMeta.put("id", String.valueOf(row.get(key)));
			cells.add(rowMeta);
			results.add(cells);
		}
		Map<String, Object> settings = new LinkedHashMap<String, Object>(handle._settings);
		List<Object> flavors = Appliance.list("Text", flavor("CSV", ".csv"));
		List<Object> info = Appliance.list(Appliance.list("name", "value"), Appliance.list("string", "string"),
				Appliance.list("tables", "columns;results;count;sum" + (filtered ? ";count_filtered;sum_filtered" : "")),
				Appliance.list("settings", settings), Appliance.list("exportFlavors", flavors),
				Appliance.list("statusmessage", view._rows.size() + " of " + all._rows.size() + " rows"));
		List<Object> sections = Appliance.list(info,
				Appliance.list(new ArrayList<Object>(all._columns), new ArrayList<Object>(all._types), new ArrayList<Object>(all._labels)),
				results, count(all), Appliance.list(summed, sumTypes, sums));
		if (filtered) {
			sections.add(count(view));
			sections.add(Appliance.list(summed, sumTypes, filteredSums));
		}
		return sections;
	}

	/**
	 * The indexes of the columns a handle shows, in the order its settings choose ("columnorder"
	 * first, then the other columns in table order), without those they hide ("hidecolumns").
	 */
	@SuppressWarnings("unchecked")
	private static List<Integer> shown(Handle handle) {
		Table table = handle._table;
		Map<String, Object> columnMd = (Map<String, Object>) handle._settings.get("column_md");
		List<String> hidden = columnMd == null || columnMd.get("hidecolumns") == null ? List.of() : (List<String>) columnMd.get("hidecolumns");
		List<String> order = new ArrayList<String>(columnMd == null || columnMd.get("columnorder") == null ? List.of() : (List<String>) columnMd.get("columnorder"));
		order.addAll(table._columns);
		List<Integer> shown = new ArrayList<Integer>();
		for (String name : order) {
			int i = table._columns.indexOf(name);
			if (i >= 0 && !hidden.contains(name) && !shown.contains(i)) {
				shown.add(i);
			}
		}
		return shown;
	}

	private static List<Object> count(Table table) {
		return Appliance.list(Appliance.list("count"), Appliance.list("integer"), Appliance.list(String.valueOf(table._rows.size())));
	}

	private static String sum(Table table, int column) {
		long sum = 0;
		for (List<Object> row : table._rows) {
			sum += Long.parseLong(String.valueOf(row.get(column)));
		}
		return String.valueOf(sum);
	}

	private static Map<String, Object> flavor(String name, String extension) {
		return Appliance.map("flavor", name, "label", name, "extensions", Appliance.list(extension));
	}

	/**
	 * The 0-based row of a value in a handle's current view, accepting the column and value in
	 * either order.
	 *
	 * @return the index as a String, "-1" when absent
	 */
	public String rowIndex(Object id, String first, String second) throws ApiException {
		Table view = view(handle(id));
		String column = first;
		String value = second;
		if (!hasColumn(view, first)) {
			column = second;
			value = first;
		}
		int c = view.column(column);
		for (int r = 0; r < view._rows.size(); r++) {
			if (String.valueOf(view._rows.get(r).get(c)).equals(value)) {
				return String.valueOf(r);
			}
		}
		return "-1";
	}

	private static boolean hasColumn(Table table, String name) {
		try {
			table.column(name);
			return true;
		} catch (ApiException e) {
			return false;
		}
	}

	/**
	 * Runs a query of the form <code>select cols|* from table-or-handle [where col = value|?]
	 * [order by col [asc|desc]] [limit n] [offset m]</code>.
	 *
	 * @param sql the query
	 * @param params the values of <code>?</code>
	 * @return the result as a table
	 * @throws ApiException when the query is not of that form or names what does not exist
	 */
	public Table query(String sql, List<Object> params) throws ApiException {
		Matcher m = SELECT.matcher(sql);
		if (!m.matches()) {
			throw new ApiException("QueryError", "Cannot run the query {0}", sql);
		}
		Table source = table(m.group(2));
		List<List<Object>> rows = new ArrayList<List<Object>>(source._rows);
		if (m.group(3) != null) {
			int c = source.column(m.group(3));
			String value = m.group(4);
			if (value.equals("?")) {
				if (params == null || params.isEmpty()) {
					throw new ApiException("QueryError", "No value given for the parameter of {0}", sql);
				}
				value = String.valueOf(params.get(0));
			} else if (value.startsWith("'")) {
				value = value.substring(1, value.length() - 1);
			}
			List<List<Object>> kept = new ArrayList<List<Object>>();
			for (List<Object> row : rows) {
				if (String.valueOf(row.get(c)).equals(value)) {
					kept.add(row);
				}
			}
			rows = kept;
		}
		if (m.group(5) != null) {
			sort(rows, source, source.column(m.group(5)), !"desc".equalsIgnoreCase(m.group(6)));
		}
		int offset = m.group(8) == null ? 0 : Integer.parseInt(m.group(8));
		int limit = m.group(7) == null ? Integer.MAX_VALUE : Integer.parseInt(m.group(7));
		rows = rows.subList(Math.min(offset, rows.size()), (int) Math.min(rows.size(), (long) offset + limit));
		List<Integer> columns = new ArrayList<Integer>();
		if (m.group(1).trim().equals("*")) {
			for (int i = 0; i < source._columns.size(); i++) {
				columns.add(i);
			}
		} else {
			for (String name : m.group(1).split(",")) {
				columns.add(source.column(name.trim()));
			}
		}
		List<String> names = new ArrayList<String>();
		List<String> types = new ArrayList<String>();
		for (int c : columns) {
			names.add(source._columns.get(c));
			types.add(source._types.get(c));
		}
		List<List<Object>> projected = new ArrayList<List<Object>>();
		for (List<Object> row : rows) {
			List<Object> cells = new ArrayList<Object>();
			for (int c : columns) {
				cells.add(row.get(c));
			}
			projected.add(cells);
		}
		return new Table(names, types, projected);
	}

	/**
	 * A table as a result set: names, types, then the rows with every cell a String.
	 */
	static List<Object> resultSet(Table table) {
		List<Object> set = Appliance.list(new ArrayList<Object>(table._columns), new ArrayList<Object>(table._types));
		for (List<Object> row : table._rows) {
			List<Object> cells = new ArrayList<Object>();
			for (Object cell : row) {
				cells.add(cell == null ? null : String.valueOf(cell));
			}
			set.add(cells);
		}
		return set;
	}

	/**
	 * Runs a query and keeps its result behind a new handle.
	 */
	public String queryToHandle(String sql, List<Object> params) throws ApiException {
		return open(query(sql, params));
	}

	/**
	 * Rows of a handle's result, as one result set.
	 */
	public List<Object> read(Object id, long offset, long count) throws ApiException {
		Table view = view(handle(id));
		int from = (int) Math.min(Math.max(0, offset), view._rows.size());
		return resultSet(new Table(view, view._rows.subList(from, (int) Math.min(view._rows.size(), from + count))));
	}

	/**
	 * Writes a handle's current rows into the user's export file named after the handle: CSV for
	 * the CSV flavour, tab-separated text otherwise.
	 *
	 * @return the file's size in bytes
	 */
	public long export(String user, String flavor, Object id) throws ApiException {
		Handle handle = handle(id);
		Table view = view(handle);
		List<Integer> shown = shown(handle);
		String separator = "CSV".equalsIgnoreCase(flavor) ? "," : "\t";
		List<String> labels = new ArrayList<String>();
		for (int i : shown) {
			labels.add(view._labels.get(i));
		}
		StringBuilder text = new StringBuilder(String.join(separator, labels)).append('\n');
		for (List<Object> row : view._rows) {
			List<String> cells = new ArrayList<String>();
			for (int i : shown) {
				String value = String.valueOf(row.get(i));
				cells.add(separator.equals(",") && (value.contains(",") || value.contains("\"")) ? "\"" + value.replace("\"", "\"\"") + "\"" : value);
			}
			text.append(String.join(separator, cells)).append('\n');
		}
		byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
		_files.put(user + "/export/" + id, bytes);
		return bytes.length;
	}

	/**
	 * A slice of a user's file in base64, or null past its end.
	 */
	public String load(String user, String name, String folder, long offset, long length) throws ApiException {
		byte[] bytes = _files.get(user + "/" + folder + "/" + name);
		if (bytes == null) {
			throw new ApiException("NoSuchFile", "There is no file {0} in {1}", name, folder);
		}
		if (offset >= bytes.length) {
			return null;
		}
		int end = (int) Math.min(bytes.length, offset + length);
		byte[] slice = new byte[end - (int) offset];
		System.arraycopy(bytes, (int) offset, slice, 0, slice.length);
		return Base64.getEncoder().encodeToString(slice);
	}

	/**
	 * Adds a row whose key is new, copying the other cells of the table's first row.
	 *
	 * @return the new key
	 */
	public String create(String tableName, String prefix) throws ApiException {
		Table table = table(tableName);
		int key = table.column(table._key);
		int n = table._rows.size() + 1;
		while (rowOf(table, prefix + n) >= 0) {
			n++;
		}
		List<Object> row = new ArrayList<Object>();
		for (int i = 0; i < table._columns.size(); i++) {
			row.add(i == key ? prefix + n : table.numeric(i) ? (Object) 0L : "");
		}
		table._rows.add(row);
		return prefix + n;
	}

	/**
	 * Removes the row of a key.
	 */
	public void delete(String tableName, String key) throws ApiException {
		Table table = table(tableName);
		int row = rowOf(table, key);
		if (row < 0) {
			throw new ApiException("NotFound", "There is no {0}", key);
		}
		table._rows.remove(row);
	}

	/**
	 * Gives the row of a key another key.
	 */
	public void rename(String tableName, String from, String to) throws ApiException {
		Table table = table(tableName);
		int row = rowOf(table, from);
		if (row < 0 || rowOf(table, to) >= 0) {
			throw new ApiException("RenameFailed", "Cannot rename {0} to {1}", from, to);
		}
		table._rows.get(row).set(table.column(table._key), to);
	}

	/** The index of the row of a key, -1 when there is none. */
	static int rowOf(Table table, String key) throws ApiException {
		int c = table.column(table._key);
		for (int r = 0; r < table._rows.size(); r++) {
			if (String.valueOf(table._rows.get(r).get(c)).equals(key)) {
				return r;
			}
		}
		return -1;
	}
}
