/*
 * Stand-in for the remote appliance (see ApplianceStandIn): the APIs that the screens of the component styles name (styles.txt).
 */
package standin.appliance;

import static standin.appliance.Appliance.map;
import static standin.appliance.Appliance.valueKey;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

import standin.appliance.Appliance.ApiException;
import standin.appliance.Appliance.Session;
import standin.appliance.Tables.Table;

/**
 * Answers the APIs that the screens of the component styles name (styles.txt). Every answer is
 * worked out from the request, the stored values and the tables: lists and charts from the
 * Volumes, Files and Jobs tables, the trees of groups and snapshots from their tables, values whose
 * Set shape differs from their Get shape converted on the way in.
 */
class StyleApis implements Appliance.Extension {
	private static final List<String> APIS = Arrays.asList("FillPools", "FillVolumeNames", "FillOwners", "ShowVolumeOf",
			"GetPickedVolumes", "SetPickedVolumes", "GetJobGrid", "SetJobGrid", "GetJobGridDelta", "GetPrivileges", "SetPrivileges",
			"ListSavedFilters", "SaveFilter", "DeleteFilter", "FillFilteredFiles", "GetVolumeSummary", "GetVolumesPage",
			"NavigateVolumesPage", "GraphPoolBytes", "GraphOwnerBytes", "GraphFilesPerMonth", "TreeMapNodeClicked", "ShowCollected",
			"GetRequestState", "AdvanceRequest", "GetRequestActions", "GetWizardStep", "WizardBack", "WizardNext", "GetWizardActions",
			"GetVolumeNavigator", "ShowVolume", "GetPolyForm", "ListGroups", "CreateGroup", "DeleteGroup", "RenameGroup",
			"ListSnapshots", "CreateSnapshot", "DeleteSnapshot", "RenameSnapshot", "GetTesterScript", "SetTesterScript",
			"GetTesterTests", "SetTesterTests", "RunTesterTests");
	private static final List<String> REQUEST_STATES = Arrays.asList("draft", "submitted", "approved", "closed");
	private static final String[] WIZARD_STEPS = { "choose a volume", "choose a schedule", "confirm" };
	private static final int[] JOB_GRID_COLUMNS = { 0, 1, 2, 3 };
	private static final Pattern TESTS_LINE = Pattern.compile("tests: (\\d+)\n?");

	private final Appliance _appliance;

	StyleApis(Appliance appliance) {
		_appliance = appliance;
	}

	@Override
	public boolean handles(String api) {
		return APIS.contains(api);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object call(Session session, String api, List<Object> args) throws ApiException {
		Object last = args.isEmpty() ? null : args.get(args.size() - 1);
		List<Object> head = args.isEmpty() ? args : args.subList(0, args.size() - 1);
		switch (api) {
		case "FillPools":
			return new ArrayList<Object>(distinct("Volumes", "Pool"));
		case "FillVolumeNames":
			List<Object> names = new ArrayList<Object>();
			for (List<Object> row : rows("Volumes")) {
				names.add(map("Label", row.get(0) + " (" + row.get(1) + ")", "Name", row.get(0)));
			}
			return names;
		case "FillOwners":
			return new ArrayList<Object>(distinct("Files", "Owner"));
		case "ShowVolumeOf":
			return Appliance.list(map("Action", "Message", "To", "StyleChoices", "Message", "SetToolBarMessage", "Args",
					Appliance.list(describeVolume(String.valueOf(last).split(" ")[0]))));
		case "GetPickedVolumes":
			List<Object> picked = new ArrayList<Object>();
			for (Object name : (List<Object>) value("PickedVolumes", args, new ArrayList<Object>())) {
				picked.add(map("Name", name, "Label", name));
			}
			return picked;
		case "SetPickedVolumes":
			store("PickedVolumes", head, last.toString().isEmpty() ? new ArrayList<Object>() : new ArrayList<Object>(Arrays.asList(last.toString().split("\n"))));
			return null;
		case "GetJobGrid":
			return jobGrid();
		case "SetJobGrid":
			setJobGrid((Map<String, Map<String, Object>>) last);
			return null;
		case "GetJobGridDelta":
			return jobProgress();
		case "GetPrivileges":
			return value("Privileges", args, null);
		case "SetPrivileges":
			Map<String, Object> lists = new LinkedHashMap<String, Object>();
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) last).entrySet()) {
				lists.put(entry.getKey(), entry.getValue() == null ? new ArrayList<Object>() : new ArrayList<Object>(Arrays.asList(entry.getValue().toString().split("\n"))));
			}
			store("Privileges", head, lists);
			return null;
		case "ListSavedFilters":
			return new ArrayList<Object>(savedFilters().keySet());
		case "SaveFilter":
			savedFilters().put(String.valueOf(args.get(args.size() - 2)), last);
			return null;
		case "DeleteFilter":
			savedFilters().remove(String.valueOf(last));
			return null;
		case "FillFilteredFiles":
			return filteredFiles();
		case "GetVolumeSummary":
			return volumeSummary();
		case "GetVolumesPage":
			return volumesPage();
		case "NavigateVolumesPage":
		case "ShowVolume":
			return messageBox("Volume " + last, describeVolume(String.valueOf(last)));
		case "GraphPoolBytes":
			return poolBytes();
		case "GraphOwnerBytes":
			return ownerBytes();
		case "GraphFilesPerMonth":
			return filesPerMonth();
		case "TreeMapNodeClicked":
			List<String> path = new ArrayList<String>((List<String>) args.get(args.size() - 2));
			path.remove(rows("DiskUsage").get(0).get(2));
			return messageBox("Tree map", "/" + String.join("/", path) + " uses " + diskUsage(path) + " MB");
		case "ShowCollected":
			return messageBox("Collected values", "The button collected " + last);
		case "GetRequestState":
			return map("value", "Request state: " + requestState(), "bold", "true");
		case "AdvanceRequest":
			_appliance.values().put("RequestState", REQUEST_STATES.get((REQUEST_STATES.indexOf(requestState()) + 1) % REQUEST_STATES.size()));
			return null;
		case "GetRequestActions":
			return Appliance.list(map("Action", "Message", "To", "StyleButtons", "Message", "SetToolBarMessage", "Args",
					Appliance.list("The request is " + requestState() + "; the button moves it on")));
		case "GetWizardStep":
			return map("value", "Step " + wizardStep() + " of " + WIZARD_STEPS.length + ": " + WIZARD_STEPS[(int) wizardStep() - 1], "bold", "true");
		case "WizardBack":
			_appliance.values().put("WizardStep", Math.max(1, wizardStep() - 1));
			return null;
		case "WizardNext":
			_appliance.values().put("WizardStep", Math.min(WIZARD_STEPS.length, wizardStep() + 1));
			return null;
		case "GetWizardActions":
			return Appliance.list(backNext("Back", wizardStep() > 1), backNext("Next", wizardStep() < WIZARD_STEPS.length));
		case "GetVolumeNavigator":
			List<Object> items = new ArrayList<Object>();
			for (List<Object> row : rows("Volumes")) {
				items.add(map("Label", row.get(0) + " (" + row.get(1) + ")", "Method", "ShowVolume", "Value", row.get(0)));
			}
			return items;
		case "GetPolyForm":
			return polyForm(String.valueOf(last));
		case "ListGroups":
			return _appliance.tables().queryToHandle("select Name from Groups where Parent = ?", Appliance.list(args.get(0)));
		case "CreateGroup":
			return createChild("Groups", String.valueOf(args.get(0)), "group-");
		case "DeleteGroup":
			deleteTree("Groups", String.valueOf(last));
			return null;
		case "RenameGroup":
			return renameTree("Groups", String.valueOf(args.get(0)), String.valueOf(args.get(1)));
		case "ListSnapshots":
			List<Object> snapshots = new ArrayList<Object>();
			for (List<Object> row : rows("Snapshots")) {
				if (row.get(1).equals(last)) {
					snapshots.add(row.get(2));
				}
			}
			return snapshots;
		case "CreateSnapshot":
			return createChild("Snapshots", String.valueOf(args.get(0)), "snapshot-");
		case "DeleteSnapshot":
			deleteTree("Snapshots", String.valueOf(last));
			return null;
		case "RenameSnapshot":
			return renameTree("Snapshots", String.valueOf(args.get(0)), String.valueOf(args.get(1)));
		case "GetTesterScript":
			return value("TesterScript", args, "");
		case "SetTesterScript":
			store("TesterScript", head, splitTester(last.toString())[0]);
			return null;
		case "GetTesterTests":
			return value("TesterTests", args, new LinkedHashMap<String, Object>());
		case "SetTesterTests":
			store("TesterTests", head, splitTester(last.toString())[1]);
			return null;
		case "RunTesterTests":
			return runTests(String.valueOf(args.get(0)), (Map<String, Object>) args.get(1));
		default:
			throw new ApiException("UnknownAPI", "No such API {0}", api);
		}
	}

	/** A stored value under the key the built-in Get./Set. rules use. */
	private Object value(String name, List<Object> args, Object absent) {
		Object value = _appliance.values().get(valueKey(name, args));
		return value == null ? absent : value;
	}

	private void store(String name, List<Object> args, Object value) {
		_appliance.values().put(valueKey(name, args), value);
	}

	private static List<Object> messageBox(String title, String message) {
		return Appliance.list(map("Action", "MessageBox", "Title", title, "Message", message));
	}

	private List<List<Object>> rows(String table) throws ApiException {
		return _appliance.tables().table(table)._rows;
	}

	private TreeSet<String> distinct(String table, String column) throws ApiException {
		int c = _appliance.tables().table(table).column(column);
		TreeSet<String> values = new TreeSet<String>();
		for (List<Object> row : rows(table)) {
			values.add(String.valueOf(row.get(c)));
		}
		return values;
	}

	private static long gigabytes(Object bytes) {
		return Long.parseLong(String.valueOf(bytes)) >> 30;
	}

	private String describeVolume(String name) throws ApiException {
		for (List<Object> row : rows("Volumes")) {
			if (row.get(0).equals(name)) {
				return name + ": pool " + row.get(1) + ", " + gigabytes(row.get(3)) + " GB used of " + gigabytes(row.get(2)) + " GB, created " + row.get(4);
			}
		}
		throw new ApiException("NotFound", "There is no volume {0}", name);
	}

	private Map<String, Object> volumeSummary() throws ApiException {
		long capacity = 0;
		long used = 0;
		for (List<Object> row : rows("Volumes")) {
			capacity += gigabytes(row.get(2));
			used += gigabytes(row.get(3));
		}
		return map("value", rows("Volumes").size() + " volumes in " + distinct("Volumes", "Pool").size() + " pools: " + used + " GB used of " + capacity + " GB",
				"bold", "true", "fg", "0,0,128");
	}

	/** The volumes as an XHTML table whose names link to navigate:name. */
	private String volumesPage() throws ApiException {
		StringBuilder page = new StringBuilder("<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>Volumes</title></head><body>"
				+ "<h2>Volumes</h2><table border=\"1\" cellpadding=\"3\"><tr><th>Name</th><th>Pool</th><th>Used (GB)</th><th>Capacity (GB)</th></tr>");
		for (List<Object> row : rows("Volumes")) {
			page.append("<tr><td><a href=\"navigate:").append(row.get(0)).append("\" title=\"Show ").append(row.get(0)).append("\">")
					.append(row.get(0)).append("</a></td><td>").append(row.get(1)).append("</td><td>").append(gigabytes(row.get(3)))
					.append("</td><td>").append(gigabytes(row.get(2))).append("</td></tr>");
		}
		return page.append("</table><p>").append(rows("Volumes").size()).append(" volumes</p></body></html>").toString();
	}

	private List<Object> poolBytes() throws ApiException {
		Map<String, long[]> pools = new TreeMap<String, long[]>();
		for (List<Object> row : rows("Volumes")) {
			long[] sums = pools.computeIfAbsent(String.valueOf(row.get(1)), k -> new long[2]);
			sums[0] += gigabytes(row.get(2));
			sums[1] += gigabytes(row.get(3));
		}
		List<Object> chart = new ArrayList<Object>();
		for (Map.Entry<String, long[]> pool : pools.entrySet()) {
			chart.add(map("Series", "Capacity (GB)", "Category", pool.getKey(), "Value", pool.getValue()[0]));
			chart.add(map("Series", "Used (GB)", "Category", pool.getKey(), "Value", pool.getValue()[1], "Label", pool.getValue()[1] + " GB used"));
		}
		return chart;
	}

	private List<Object> ownerBytes() throws ApiException {
		Map<String, Long> owners = new TreeMap<String, Long>();
		for (List<Object> row : rows("Files")) {
			owners.merge(String.valueOf(row.get(1)), Long.parseLong(String.valueOf(row.get(2))), Long::sum);
		}
		List<Object> chart = new ArrayList<Object>();
		for (Map.Entry<String, Long> owner : owners.entrySet()) {
			chart.add(map("Category", owner.getKey(), "Value", owner.getValue(), "Label", (owner.getValue() >> 20) + " MB"));
		}
		return chart;
	}

	private List<Object> filesPerMonth() throws ApiException {
		Map<String, Long> months = new TreeMap<String, Long>();
		for (List<Object> row : rows("Files")) {
			months.merge(String.valueOf(row.get(3)).substring(0, 7), 1L, Long::sum);
		}
		List<Object> chart = new ArrayList<Object>();
		for (Map.Entry<String, Long> month : months.entrySet()) {
			chart.add(map("Series", "Files", "Category", month.getKey(), "Value", month.getValue()));
		}
		return chart;
	}

	/** The size of the node of the disk-usage table at a path of names below its root. */
	private long diskUsage(List<String> path) throws ApiException {
		Object parent = rows("DiskUsage").get(0).get(0);
		long size = Long.parseLong(String.valueOf(rows("DiskUsage").get(0).get(3)));
		for (String name : path) {
			for (List<Object> row : rows("DiskUsage")) {
				if (String.valueOf(row.get(1)).equals(String.valueOf(parent)) && row.get(2).equals(name)) {
					parent = row.get(0);
					size = Long.parseLong(String.valueOf(row.get(3)));
				}
			}
		}
		return size;
	}

	private String requestState() {
		return String.valueOf(_appliance.values().get("RequestState"));
	}

	private long wizardStep() {
		return ((Number) _appliance.values().get("WizardStep")).longValue();
	}

	private static Map<String, Object> backNext(String direction, boolean enabled) {
		return map("Action", "Message", "To", "StyleButtons", "Message", "SetBackNextEnabled", "Args",
				Appliance.list("StyleWizard", direction, enabled ? "True" : "False"));
	}

	/**
	 * A sub-form over the first row of a table: one field per column after the key, numbers as
	 * number fields, text columns and number columns on two inner tabs. Each field starts from
	 * the row's cell.
	 */
	private List<Object> polyForm(String tableName) throws ApiException {
		Table table = _appliance.tables().table(tableName);
		List<Object> form = new ArrayList<Object>();
		for (int c = 1; c < table._columns.size(); c++) {
			String name = "PolyField." + table._columns.get(c);
			List<Object> args = Appliance.list(tableName);
			_appliance.values().putIfAbsent(valueKey(name, args), String.valueOf(table._rows.get(0).get(c)));
			form.add(map("Style", table.numeric(c) ? "NumbersOnlyText" : "Text", "Name", "Poly" + table._columns.get(c),
					"Label", table._labels.get(c) + " of " + table._rows.get(0).get(0), "Tab", table.numeric(c) ? "Numbers" : "Text",
					"Get", "Get." + name, "Set", "Set." + name));
		}
		return form;
	}

	/** The Jobs table as a grid: cells "row:column" of {Style, Value, Column}, and Meta. */
	private Map<String, Object> jobGrid() throws ApiException {
		Table jobs = _appliance.tables().table("Jobs");
		Map<String, Object> grid = new LinkedHashMap<String, Object>();
		List<Object> names = new ArrayList<Object>(jobs._columns);
		names.add("Progress");
		grid.put("Meta", map("Colnames", names, "ReadOnlyCols", Appliance.list(0L, 4L), "Rows", (long) jobs._rows.size(),
				"Cols", (long) names.size(), "Key", 0L));
		for (int r = 0; r < jobs._rows.size(); r++) {
			for (int c : JOB_GRID_COLUMNS) {
				grid.put(r + ":" + c, map("Style", c == 1 ? "TSTime" : "Unknown", "Value", String.valueOf(jobs._rows.get(r).get(c)), "Column", (long) c));
			}
		}
		grid.putAll(jobProgress());
		return grid;
	}

	/**
	 * The Progress cells: how far into its run each job is now, from its start time and length.
	 */
	private Map<String, Object> jobProgress() throws ApiException {
		Map<String, Object> cells = new LinkedHashMap<String, Object>();
		List<List<Object>> jobs = rows("Jobs");
		int now = LocalTime.now().toSecondOfDay() / 60;
		for (int r = 0; r < jobs.size(); r++) {
			String[] start = String.valueOf(jobs.get(r).get(1)).split(":");
			long minutes = Long.parseLong(String.valueOf(jobs.get(r).get(3)));
			long elapsed = Math.floorMod(now - (Integer.parseInt(start[0]) * 60 + Integer.parseInt(start[1])), 24 * 60);
			String progress = elapsed < minutes ? (100 * elapsed / Math.max(1, minutes)) + "% running" : "waiting";
			cells.put(r + ":4", map("Style", "Unknown", "Value", progress, "Column", 4L));
		}
		return cells;
	}

	/** Writes changed cells, keyed by job, back into the Jobs table. */
	private void setJobGrid(Map<String, Map<String, Object>> changes) throws ApiException {
		Table jobs = _appliance.tables().table("Jobs");
		for (Map.Entry<String, Map<String, Object>> change : changes.entrySet()) {
			int column = ((Number) change.getValue().get("Column")).intValue();
			String value = String.valueOf(change.getValue().get("Value"));
			if (jobs.numeric(column) && !value.matches("\\d+")) {
				throw new ApiException("InvalidValue", "{0} is not a number of minutes", value);
			}
			for (List<Object> row : jobs._rows) {
				if (row.get(0).equals(change.getKey())) {
					row.set(column, jobs.numeric(column) ? (Object) Long.valueOf(value) : value);
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> savedFilters() {
		return (Map<String, Object>) _appliance.values().get("SavedFilters");
	}

	/**
	 * A handle over the files that pass every row of the stored filter: Option is/contains for
	 * text, over/under for numbers, Negate "true" turns a row round.
	 */
	@SuppressWarnings("unchecked")
	private String filteredFiles() throws ApiException {
		Table files = _appliance.tables().table("Files");
		Table filtered = _appliance.tables().table("FilteredFiles");
		filtered._rows.clear();
		for (List<Object> row : files._rows) {
			boolean keep = true;
			for (Map<String, Object> condition : (List<Map<String, Object>>) value("StyleFilter", new ArrayList<Object>(), new ArrayList<Object>())) {
				String cell = String.valueOf(row.get(files.column(String.valueOf(condition.get("Name"))))).toLowerCase();
				String wanted = String.valueOf(condition.get("Value")).toLowerCase();
				boolean pass;
				switch (String.valueOf(condition.get("Option"))) {
				case "over":
					pass = Long.parseLong(cell) > Long.parseLong(wanted);
					break;
				case "under":
					pass = Long.parseLong(cell) < Long.parseLong(wanted);
					break;
				case "is":
					pass = cell.equals(wanted);
					break;
				default:
					pass = cell.contains(wanted);
					break;
				}
				keep &= pass != "true".equals(condition.get("Negate"));
			}
			if (keep) {
				filtered._rows.add(row);
			}
		}
		return _appliance.tables().open("FilteredFiles");
	}

	/**
	 * Adds a row under a parent prefix ("" or "parent.") with a new name, in a table of
	 * [fqn, parent, name] or [fqn, name, parent] as its columns name them.
	 */
	private String createChild(String tableName, String prefix, String stem) throws ApiException {
		Table table = _appliance.tables().table(tableName);
		String parent = prefix.endsWith(".") ? prefix.substring(0, prefix.length() - 1) : prefix;
		int n = 1;
		while (Tables.rowOf(table, prefix + stem + n) >= 0) {
			n++;
		}
		List<Object> row = new ArrayList<Object>();
		for (String column : table._columns) {
			row.add(column.equals("Fqn") ? prefix + stem + n : column.equals("Name") ? stem + n : parent);
		}
		table._rows.add(row);
		return prefix + stem + n;
	}

	/** Removes a row and every row below it. */
	private void deleteTree(String tableName, String fqn) throws ApiException {
		Table table = _appliance.tables().table(tableName);
		if (Tables.rowOf(table, fqn) < 0) {
			throw new ApiException("NotFound", "There is no {0}", fqn);
		}
		table._rows.removeIf(row -> row.get(0).equals(fqn) || String.valueOf(row.get(0)).startsWith(fqn + "."));
	}

	/** Gives a row a new fully qualified name, and the rows below it the new prefix. */
	private String renameTree(String tableName, String from, String to) throws ApiException {
		Table table = _appliance.tables().table(tableName);
		if (Tables.rowOf(table, from) < 0 || Tables.rowOf(table, to) >= 0) {
			throw new ApiException("RenameFailed", "Cannot rename {0} to {1}", from, to);
		}
		int name = table.column("Name");
		for (List<Object> row : table._rows) {
			String fqn = String.valueOf(row.get(0));
			if (fqn.equals(from) || fqn.startsWith(from + ".")) {
				row.set(0, to + fqn.substring(from.length()));
				for (int c = 1; c < row.size(); c++) {
					String cell = String.valueOf(row.get(c));
					if (c != name && (cell.equals(from) || cell.startsWith(from + "."))) {
						row.set(c, to + cell.substring(from.length()));
					}
				}
			}
		}
		table._rows.get(Tables.rowOf(table, to)).set(name, to.substring(to.lastIndexOf('.') + 1));
		return to;
	}

	/**
	 * Splits a tester's saved value: the script, then ScriptTester.getTestsAsString (a newline, one
	 * "input=expected" line per test with backslash, newline, carriage return and "=" escaped by a
	 * backslash, and a last line "tests: N"). The tests begin N lines back from that last line,
	 * whatever the script holds or ends with.
	 *
	 * @return the script and the tests by input (rows with input and expected both empty left out)
	 */
	private static Object[] splitTester(String value) throws ApiException {
		int trailer = value.lastIndexOf('\n', value.length() - 2);
		Matcher count = TESTS_LINE.matcher(value.substring(trailer + 1));
		if (trailer < 0 || !count.matches()) {
			throw new ApiException("BadValue", "The tester value does not end with a line \"tests: N\"");
		}
		int start = trailer;
		for (int n = Integer.parseInt(count.group(1)); n > 0; n--) {
			start = value.lastIndexOf('\n', start - 1);
		}
		if (start < 0) {
			throw new ApiException("BadValue", "The tester value has fewer test lines than {0}", count.group(1));
		}
		Map<String, Object> tests = new LinkedHashMap<String, Object>();
		for (String line : value.substring(start + 1, trailer + 1).split("\n")) {
			StringBuilder input = new StringBuilder();
			StringBuilder expected = null;
			StringBuilder cell = input;
			for (int i = 0; i < line.length(); i++) {
				char c = line.charAt(i);
				if (c == '\\' && i + 1 < line.length()) {
					c = line.charAt(++i);
					cell.append(c == 'n' ? '\n' : c == 'r' ? '\r' : c);
				} else if (c == '=' && expected == null) {
					cell = expected = new StringBuilder();
				} else {
					cell.append(c);
				}
			}
			if (expected != null && (input.length() > 0 || expected.length() > 0)) {
				tests.put(input.toString(), expected.toString());
			}
		}
		return new Object[] { value.substring(0, start), tests };
	}

	/** Runs the script's render(input) on each test input. */
	private static Map<String, Object> runTests(String script, Map<String, Object> tests) throws ApiException {
		Context context = Context.enter();
		try {
			Scriptable scope = context.initStandardObjects();
			context.evaluateString(scope, script, "test script", 1, null);
			Object render = scope.get("render", scope);
			if (!(render instanceof Function)) {
				throw new ApiException("ScriptError", "The script has no function render(input)");
			}
			Map<String, Object> results = new LinkedHashMap<String, Object>();
			for (String input : tests.keySet()) {
				Object result = ((Function) render).call(context, scope, scope, new Object[] { input });
				results.put(input, Context.toString(result));
			}
			return results;
		} catch (RuntimeException e) {
			throw new ApiException("ScriptError", "The script failed: {0}", e.getMessage());
		} finally {
			Context.exit();
		}
	}
}
