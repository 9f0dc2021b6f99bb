/*
 * Stand-in for the remote appliance (see ApplianceStandIn): the APIs behind the actions and layout styles (actions.txt).
 */
package standin.appliance;

import static standin.appliance.Appliance.escape;
import static standin.appliance.Appliance.map;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import standin.appliance.Appliance.ApiException;
import standin.appliance.Appliance.Session;
import standin.appliance.Tables.Table;

/**
 * Answers the APIs behind the actions and layout styles (actions.txt): each returns an action list
 * (or the data a layout asks for) computed from its arguments and from what earlier calls stored.
 */
class ActionApis implements Appliance.Extension {
	/** The API that reports progress before it answers; {@link Appliance#handle} runs it through {@link #longJob}. */
	static final String LONG_JOB = "LongJob";
	/** The scratch folder on this machine where the file for FileSystemCommand is made. */
	static final File SCRATCH = new File(System.getProperty("java.io.tmpdir"), "appliance-standin-scratch");
	private static final int LONG_JOB_STEPS = 10;
	private static final int WIZARD_STEPS = 4;
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

	/** Receives the progress of a long job, sent as a progress entry before the answer. */
	interface Progress {
		/**
		 * @param message the text the status bar shows
		 * @param meta max, pos and the cancel token
		 */
		void report(String message, Map<String, Object> meta);
	}

	private final Appliance _appliance;
	private final Map<String, AtomicLong> _counts = new ConcurrentHashMap<String, AtomicLong>();
	private final Map<String, List<String>> _bookmarks = new ConcurrentHashMap<String, List<String>>();
	private final Map<String, Integer> _wizardSteps = new ConcurrentHashMap<String, Integer>();
	private final Set<String> _cancelled = ConcurrentHashMap.newKeySet();

	@SuppressWarnings("unchecked")
	ActionApis(Appliance appliance) {
		_appliance = appliance;
		Map<String, Object> bookmarks = (Map<String, Object>) appliance.screens().get("Bookmarks");
		for (Map.Entry<String, Object> entry : bookmarks.entrySet()) {
			_bookmarks.put(entry.getKey(), Collections.synchronizedList(new ArrayList<String>((List<String>) entry.getValue())));
		}
	}

	@Override
	public boolean handles(String api) {
		switch (api) {
		case "MenuActions": case "MenuMessageBox": case "ShowMessageBox": case "AskQuestion": case "ShowHtmlBox":
		case "ShowHtmlReport": case "VolumeReport": case "ShowSelector": case "SaveBookmark": case "ShowBookmarks":
		case "DeleteBookmark": case "RenameBookmark": case "ShowVolumesTable": case "ShowPopupLayout": case "ShowRunApi":
		case "CountRows": case "ClockLabel": case "SayOnToolbar": case "RenameTab": case "ToggleNote": case "OpenWizard":
		case "WizardComponents": case "WorkflowNext": case "WorkflowBack": case "RunRhino": case "BindSaveKey": case "DoFill":
		case "TaskCancel": case "EventMenu": case "DescribeEvent": case "AddEvent": case "ReportMenu": case "OpenReport": case "DescribeReport":
		case "DeleteReportMessage": case "DeleteNamedReport": case "ListFolders": case "CreateFolder": case "DeleteFolder": case "RenameFolder":
		case "FolderMenu": case "FolderMessage": case "DescribeFolder": case "UsageTreeMap": case "UsageChildren": case "TreeMapMenu": case "TreeMapDo": case "GrowUsage":
		case "ToggleConfirm": case "RunEcho": case "DeleteScratchFile": case "CheckScratchFile":
			return true;
		default:
			return api.startsWith("Answer.") || api.startsWith("ReportHtml.") || api.startsWith("WizardStep.") || api.startsWith("WizardMove.");
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object call(Session session, String api, List<Object> args) throws ApiException {
		if (api.startsWith("Answer.")) {
			String answer = api.substring(7);
			long times = count("answer " + answer);
			return actions(messageBox("Your answer", "You answered <b>" + escape(answer) + "</b> (" + times + " time" + (times == 1 ? "" : "s") + " so far)."));
		}
		if (api.startsWith("ReportHtml.")) {
			return reportHtml(api.substring(11));
		}
		if (api.startsWith("WizardStep.")) {
			String wizard = api.substring(11);
			int step = _wizardSteps.getOrDefault(wizard, 1);
			return label("Step " + step + " of " + WIZARD_STEPS + (step == WIZARD_STEPS ? ": done" : ": press Next"));
		}
		if (api.startsWith("WizardMove.")) {
			String[] parts = api.substring(11).split("\\.");
			return actions(map("Action", "Workflow", "WorkflowAction", parts[1], "Handle", parts[0]),
					map("Action", "RunApi", "Api", "DoPopulateTab", "Args", Appliance.list()));
		}
		switch (api) {
		case "MenuActions":
			return actions(map("Action", "MainMenu", "Items", menuItems()));
		case "MenuMessageBox":
			return actions(messageBox("From the Actions menu", "Message box number " + count("menu message") + ", sent at " + now() + "."));
		case "ShowMessageBox":
			return actions(messageBox("Message box", "You typed: <b>" + escape(String.valueOf(collected(args, "Greeting", collected(args, "PopupNote", ""))))
					+ "</b><br>(message box number " + count("message box") + ")"));
		case "AskQuestion":
			return actions(map("Action", "QuestionBox", "Title", "A question", "Icon", "Question", "Message", "Shall the appliance keep its volumes?",
					"Items", Appliance.list(map("Label", "Yes", "Method", "Answer.Yes"), map("Label", "No", "Method", "Answer.No"), map("Label", "Later", "Method", "Answer.Later"))));
		case "ShowHtmlBox":
			return actions(map("Action", "HTMLBox", "Title", "Volumes", "MimeType", "text/html", "Content", xhtml("Volumes", volumesTable()),
					"Items", Appliance.list(map("Label", "HTML report", "Method", "ShowHtmlReport"), map("Label", "Count the files", "Method", "ShowRunApi"))));
		case "ShowHtmlReport":
			return actions(map("Action", "HTMLReport", "Title", "Volume report", "Fill", "VolumeReport", "MimeType", "text/html", "Width", 640L));
		case "VolumeReport":
			return xhtml("Volume report of " + now(), volumesTable());
		case "ShowSelector":
			return actions(map("Action", "Selector", "Title", "Save a bookmark of the volumes", "Name", collected(args, "Greeting", "bookmark " + (bookmarks("Volumes").size() + 1)),
					"Items", new ArrayList<String>(bookmarks("Volumes")), "Api", "SaveBookmark", "Args", Appliance.list("Volumes"), "AllowSlashes", "False", "Modal", "True"),
					map("Action", "RunApi", "Api", "ShowBookmarks", "Args", Appliance.list()));
		case "SaveBookmark":
			List<String> names = bookmarks((String) args.get(0));
			if (!names.contains(args.get(1))) {
				names.add((String) args.get(1));
			}
			return null;
		case "ShowBookmarks":
			List<Object> items = Appliance.list();
			for (Map.Entry<String, List<String>> entry : _bookmarks.entrySet()) {
				items.add(map("Name", entry.getKey(), "Context", entry.getKey(), "Labels", new ArrayList<String>(entry.getValue()), "Values", new ArrayList<String>(entry.getValue())));
			}
			return actions(map("Action", "Bookmark", "Title", "Bookmarks", "Items", items, "DeleteApi", "DeleteBookmark", "RenameApi", "RenameBookmark"));
		case "DeleteBookmark":
			String[] gone = bookmarkPath(((List<Object>) args.get(0)).get(0));
			if (!bookmarks(gone[0]).remove(gone[1])) {
				throw new ApiException("NotFound", "There is no bookmark {0} in {1}", gone[1], gone[0]);
			}
			return null;
		case "RenameBookmark":
			String[] from = bookmarkPath(((List<Object>) args.get(0)).get(0));
			String[] to = bookmarkPath(((List<Object>) args.get(0)).get(1));
			List<String> list = bookmarks(from[0]);
			int at = list.indexOf(from[1]);
			if (at < 0 || list.contains(to[1])) {
				throw new ApiException("RenameFailed", "Cannot rename the bookmark {0} to {1}", from[1], to[1]);
			}
			list.set(at, to[1]);
			return null;
		case "ShowVolumesTable":
			return actions(map("Action", "SNTable", "Title", "Volumes", "Name", "VolumesViewer", "Handle", _appliance.tables().open("Volumes")));
		case "ShowPopupLayout":
			return actions(map("Action", "SNLayout", "Title", "Pop-up layout", "Data", map("Name", "ActPopup", "Label", "Pop-up", "Style", "Tab", "Order", 1L, "Help", "ActPopup")));
		case "ShowRunApi":
			return actions(map("Action", "RunApi", "Api", "CountRows", "Args", Appliance.list("Files")));
		case "CountRows":
			return actions(messageBox("Row count", "The table " + escape((String) args.get(0)) + " holds " + _appliance.tables().table((String) args.get(0))._rows.size() + " rows."));
		case "ClockLabel":
			return label("Filled " + count("clock") + " times, last at " + now());
		case "SayOnToolbar":
			return actions(message("", "SetToolBarMessage", "Toolbar message " + count("toolbar") + " from the appliance at " + now()), map("Action", "PopulateTab"));
		case "RenameTab":
			return actions(message("", "SetTabLabel", "Layout messages (renamed " + count("tab label") + "x)"));
		case "ToggleNote":
			return actions(message("", "SetEnabled", "Note", count("note toggle") % 2 == 1 ? "False" : "True"));
		case "OpenWizard":
			long wizard = count("wizard");
			String name = "Wizard" + wizard;
			_wizardSteps.put(name, 1);
			return actions(message("", "AppendLayout", "WorkflowLayout", map("Name", name, "Label", "Workflow " + wizard, "Order", 10L + wizard, "Style", "Tab",
					"ComponentsApi", "WizardComponents", "Closable", "1")));
		case "WizardComponents":
			String layout = (String) args.get(0);
			return Appliance.list(map("Tab", "Steps", "Style", "Label", "Name", "Step", "Label", "Workflow", "Get", "WizardStep." + layout),
					map("Tab", "Steps", "Style", "Button", "HideLabel", "True", "Name", "Back", "Label", "Back (Workflow back)", "Get", "WizardMove." + layout + ".back"),
					map("Tab", "Steps", "Style", "Button", "HideLabel", "True", "Name", "Next", "Label", "Next (Workflow next)", "Get", "WizardMove." + layout + ".next"));
		case "WorkflowNext":
		case "WorkflowBack":
			int step = _wizardSteps.getOrDefault((String) args.get(0), 1) + (api.equals("WorkflowNext") ? 1 : -1);
			_wizardSteps.put((String) args.get(0), Math.max(1, Math.min(WIZARD_STEPS, step)));
			return null;
		case "RunRhino":
			return actions(map("Action", "RhinoScript", "Arguments", Appliance.list("The script ran " + count("rhino") + " times"),
					"Script", "function find(c) { if (c instanceof javax.swing.AbstractButton) return c;"
							+ " if (c instanceof java.awt.Container) { for (var i = 0; i < c.getComponentCount(); i++) { var b = find(c.getComponent(i)); if (b) return b; } }"
							+ " return null; }\nvar button = find(component); if (button) button.setText(args.get(0));"));
		case "BindSaveKey":
			Map<String, Object> keys = map("Save", "F6");
			return actions(messageBox("Key bindings", "F6 now saves the current tab, as Ctrl+S does."), map("Action", "SetConsolePreference", "key", "KeyMappings", "value", keys));
		case "DoFill":
			return actions(map("Action", "Fill", "Text", "Text sent at " + now()),
					messageBox("Fill", "The appliance sent text for a text editor; the console inserts it only when the action comes from an editor."));
		case "TaskCancel":
			_cancelled.add((String) args.get(0));
			return null;
		case "EventMenu":
			return actions(map("Action", "Menu", "Items", Appliance.list(
					map("Label", "Add an event and fill the tab again (PopulateTab)", "Method", "AddEvent", "Args", Appliance.list(args.get(0))),
					map("Label", "Show event " + args.get(0) + " (MessageBox)", "Method", "DescribeEvent", "Args", Appliance.list(args.get(0))))));
		case "DescribeEvent":
			for (List<Object> event : _appliance.tables().table("ActEvents")._rows) {
				if (String.valueOf(event.get(0)).equals(String.valueOf(args.get(0)))) {
					return actions(messageBox("Event " + args.get(0), escape(String.valueOf(event.get(1))) + "<br>at " + event.get(2)));
				}
			}
			throw new ApiException("NotFound", "There is no event {0}", String.valueOf(args.get(0)));
		case "AddEvent":
			Table events = _appliance.tables().table("ActEvents");
			events._rows.add(Appliance.list((long) events._rows.size() + 1, "event added after event " + args.get(0) + " at " + now(),
					java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ')));
			return actions(map("Action", "PopulateTab"));
		case "GrowUsage":
			List<String> grown = (List<String>) args.get(0);
			for (List<Object> box : _appliance.tables().table("ActUsage")._rows) {
				if (!grown.isEmpty() && box.get(2).equals(grown.get(grown.size() - 1)) && ((Number) box.get(3)).longValue() > 0) {
					box.set(3, ((Number) box.get(3)).longValue() * 2);
				}
			}
			return actions(map("Action", "Refresh"));
		case "ReportMenu":
			return actions(map("Action", "Menu", "SendValue", "True", "Items", Appliance.list(
					map("Label", "Open " + args.get(0) + " (HTMLReport)", "Method", "OpenReport", "Value", args.get(0)),
					map("Label", "Describe " + args.get(0) + " (MessageBox)", "Method", "DescribeReport", "Value", args.get(0)),
					map("Label", null),
					map("Label", "More>>Delete " + args.get(0) + " (Message nounDeleted)", "Method", "DeleteNamedReport", "Value", args.get(0)),
					map("Label", "More>>Refresh the list (Refresh)", "Method", "DoRefresh"))));
		case "OpenReport":
			return actions(map("Action", "HTMLReport", "Title", "Report " + args.get(0), "Fill", "ReportHtml." + args.get(0), "Width", 560L));
		case "DescribeReport":
			List<Object> row = reportRow(String.valueOf(args.get(0)));
			return actions(messageBox("Report " + args.get(0), "Owner: " + escape(String.valueOf(row.get(1))) + "<br>Created: " + row.get(2)));
		case "DeleteReportMessage":
			return actions(message("ActReports", "deleteNoun"));
		case "DeleteNamedReport":
			// The right-clicked report, which need not be the current one that deleteNoun would delete.
			_appliance.tables().delete("Reports", String.valueOf(args.get(0)));
			return actions(message("ActReports", "nounDeleted", args.get(0)));
		case "ListFolders":
			return _appliance.tables().queryToHandle("select Name from ActFolders where Parent = ? order by Name", Appliance.list(args.get(0)));
		case "CreateFolder":
			return createFolder((String) args.get(0));
		case "DeleteFolder":
			deleteFolder((String) args.get(0));
			return null;
		case "RenameFolder":
			return renameFolder((String) args.get(0), (String) args.get(1));
		case "FolderMenu":
			String folder = args.isEmpty() || args.get(0) == null || args.get(0).equals("") ? "All folders" : String.valueOf(args.get(0));
			return actions(map("Action", "Menu", "Items", Appliance.list(
					map("Label", "New folder under " + folder + " (Message createNoun)", "Method", "FolderMessage", "Args", Appliance.list("createNoun")),
					map("Label", "Delete " + folder + " (Message deleteNoun)", "Method", "FolderMessage", "Args", Appliance.list("deleteNoun"),
							"Enabled", folder.equals("All folders") ? "False" : "True"))));
		case "FolderMessage":
			return actions(message("ActFolders", (String) args.get(0)));
		case "DescribeFolder":
			String path = args.isEmpty() || args.get(0) == null ? "" : String.valueOf(args.get(0));
			int children = _appliance.tables().query("select Name from ActFolders where Parent = ?", Appliance.list(path))._rows.size();
			return label((path.isEmpty() ? "All folders" : path) + ": " + children + " sub-folder" + (children == 1 ? "" : "s"));
		case "UsageTreeMap":
			return _appliance.tables().open("ActUsage");
		case "UsageChildren":
			return usageChildren((List<String>) args.get(args.size() - 1));
		case "TreeMapMenu":
			Object nodePath = args.get(args.size() - 2);
			List<Object> menu = Appliance.list();
			for (String command : new String[] { "expand", "zoomin", "zoomout" }) {
				menu.add(map("Label", command + " " + String.join("/", (List<String>) nodePath) + " (TreeMapCommand)", "Method", "TreeMapDo", "Args", Appliance.list(command, nodePath)));
			}
			menu.add(map("Label", null));
			menu.add(map("Label", "Double " + String.join("/", (List<String>) nodePath) + " and refresh the map (Refresh)", "Method", "GrowUsage", "Args", Appliance.list(nodePath)));
			return actions(map("Action", "Menu", "Items", menu));
		case "TreeMapDo":
			return actions(map("Action", "TreeMapCommand", "Command", args.get(0), "NodePath", args.get(1)));
		case "ToggleConfirm":
			count("confirm");
			return null;
		case "RunEcho":
			return actions(map("Action", "SystemCommand", "Command", "echo hello from the appliance stand-in"),
					messageBox("SystemCommand", "The console ran <b>echo hello from the appliance stand-in</b> on this computer (its output goes nowhere)."));
		case "DeleteScratchFile":
			return scratchFile();
		case "CheckScratchFile":
			boolean exists = new File((String) args.get(0)).exists();
			return actions(messageBox("FileSystemCommand", escape((String) args.get(0)) + (exists ? " still exists: the console did not delete it." : " was deleted by the console.")));
		default:
			throw new ApiException("UnknownAPI", "No such API {0}", api);
		}
	}

	/**
	 * Runs the long job: ten steps, each reported as progress with a cancel token, stopped early by
	 * {@code TaskCancel(token)}.
	 *
	 * @param progress where the progress entries go
	 * @return the action list telling how the job ended
	 */
	Object longJob(List<Object> args, Progress progress) throws ApiException {
		String token = "job-" + count("long job");
		int step = 0;
		while (step < LONG_JOB_STEPS && !_cancelled.remove(token)) {
			progress.report("Long job " + token + ": step " + (step + 1) + " of " + LONG_JOB_STEPS, map("max", (long) LONG_JOB_STEPS, "pos", (long) step, "token", token));
			try {
				Thread.sleep(700);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				break;
			}
			step++;
		}
		return actions(messageBox("Long job", step == LONG_JOB_STEPS ? "The long job " + token + " finished all " + step + " steps."
				: "The long job " + token + " was cancelled after " + step + " of " + LONG_JOB_STEPS + " steps."));
	}

	private List<Object> menuItems() {
		return Appliance.list(
				map("Label", "Dialogs>>Message box", "Method", "MenuMessageBox"),
				map("Label", "Dialogs>>Question box", "Method", "AskQuestion"),
				map("Label", "Dialogs>>HTML box", "Method", "ShowHtmlBox"),
				map("Label", "Dialogs>>HTML report", "Method", "ShowHtmlReport"),
				map("Label", "Dialogs>>Save a bookmark...", "Method", "ShowSelector"),
				map("Label", "Dialogs>>Bookmarks...", "Method", "ShowBookmarks"),
				map("Label", "Dialogs>>Volumes in the table viewer", "Method", "ShowVolumesTable"),
				map("Label", "Dialogs>>Pop-up layout viewer", "Method", "ShowPopupLayout"),
				map("Label", "&Count the files (RunApi)", "Method", "ShowRunApi"),
				map("Label", "Open a &workflow tab", "Method", "OpenWizard"),
				map("Label", "Help for this &layout", "Method", "DoHelpDialog"),
				map("Label", "Ticked item (menu opened " + count("menu") + " times)", "Method", "ToggleConfirm", "Selected", peek("confirm") % 2 == 0 ? "True" : "False"),
				map("Label", null),
				map("Label", "On this computer>>Run the command: echo hello from the appliance stand-in (SystemCommand)", "Method", "RunEcho"),
				map("Label", "On this computer>>Make and delete a file in " + SCRATCH + " (FileSystemCommand)", "Method", "DeleteScratchFile"));
	}

	/**
	 * The tree map's children API: a handle of the folders of the deepest volume on a node path,
	 * so a volume, its "not loaded" box and its folders all load the volume's folders (the console
	 * puts a leaf's loaded children in place of its parent's). A path without a volume (a pool)
	 * loads nothing.
	 */
	private Object usageChildren(List<String> path) throws ApiException {
		String folders = "select * from ActUsageFolders where Volume = ?";
		for (int i = path.size() - 1; i >= 0; i--) {
			Table children = _appliance.tables().query(folders, Appliance.list(path.get(i)));
			if (!children._rows.isEmpty()) {
				return _appliance.tables().open(children);
			}
		}
		return null;
	}

	/**
	 * Makes a file in the scratch folder and asks the console to delete it, naming its size and
	 * time; then asks whether it is gone.
	 */
	private Object scratchFile() throws ApiException {
		File file = new File(SCRATCH, "delete-me-" + count("scratch") + ".txt");
		try {
			Files.createDirectories(SCRATCH.toPath());
			Files.write(file.toPath(), ("Made by the appliance stand-in at " + now() + " for the console to delete.\n").getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new ApiException("ScratchFailed", "Cannot write {0}: {1}", file.getPath(), e.getMessage());
		}
		return actions(map("Action", "FileSystemCommand", "Command", "deletefile", "File", file.getPath(), "Attributes", map("size", file.length(), "lastmodified", file.lastModified())),
				map("Action", "RunApi", "Api", "CheckScratchFile", "Args", Appliance.list(file.getPath())));
	}

	private String createFolder(String prefix) throws ApiException {
		Table folders = _appliance.tables().table("ActFolders");
		synchronized (folders) {
			int n = folders._rows.size() + 1;
			while (Tables.rowOf(folders, prefix + "folder-" + n) >= 0) {
				n++;
			}
			String parent = prefix.isEmpty() ? "" : prefix.substring(0, prefix.length() - 1);
			folders._rows.add(Appliance.list(prefix + "folder-" + n, "folder-" + n, parent));
			return prefix + "folder-" + n;
		}
	}

	private void deleteFolder(String path) throws ApiException {
		Table folders = _appliance.tables().table("ActFolders");
		synchronized (folders) {
			if (Tables.rowOf(folders, path) < 0) {
				throw new ApiException("NotFound", "There is no folder {0}", path);
			}
			for (Iterator<List<Object>> rows = folders._rows.iterator(); rows.hasNext();) {
				String rowPath = (String) rows.next().get(0);
				if (rowPath.equals(path) || rowPath.startsWith(path + ".")) {
					rows.remove();
				}
			}
		}
	}

	/**
	 * Renames a folder and moves its sub-folders with it.
	 *
	 * @return the folder's new path
	 */
	private String renameFolder(String from, String to) throws ApiException {
		Table folders = _appliance.tables().table("ActFolders");
		synchronized (folders) {
			if (Tables.rowOf(folders, from) < 0 || Tables.rowOf(folders, to) >= 0 || to.endsWith(".")) {
				throw new ApiException("RenameFailed", "Cannot rename the folder {0} to {1}", from, to);
			}
			for (List<Object> row : folders._rows) {
				String path = (String) row.get(0);
				if (path.equals(from)) {
					row.set(0, to);
					row.set(1, to.substring(to.lastIndexOf('.') + 1));
				} else if (path.startsWith(from + ".")) {
					row.set(0, to + path.substring(from.length()));
					String parent = (String) row.get(2);
					row.set(2, to + parent.substring(from.length()));
				}
			}
			return to;
		}
	}

	private List<Object> reportRow(String name) throws ApiException {
		for (List<Object> row : _appliance.tables().table("Reports")._rows) {
			if (row.get(0).equals(name)) {
				return row;
			}
		}
		throw new ApiException("NotFound", "There is no report {0}", name);
	}

	private String reportHtml(String name) throws ApiException {
		List<Object> row = reportRow(name);
		Object title = _appliance.values().get(Appliance.valueKey("ReportTitle", Appliance.list(name)));
		return xhtml("Report " + name, "<p>Title: " + escape(title == null ? "(none)" : title.toString()) + "<br/>Owner: " + escape(String.valueOf(row.get(1)))
				+ "<br/>Created: " + row.get(2) + "</p>" + volumesTable());
	}

	/** The volumes and their use, with totals, as an XHTML table. */
	private String volumesTable() throws ApiException {
		Table volumes = _appliance.tables().query("select Name, Pool, Capacity, Used from Volumes order by Name", null);
		StringBuilder html = new StringBuilder("<table border=\"1\"><tr><th>Volume</th><th>Pool</th><th>Capacity (GB)</th><th>Used (GB)</th><th>Used</th></tr>");
		long capacity = 0;
		long used = 0;
		for (List<Object> row : volumes._rows) {
			long c = ((Number) row.get(2)).longValue();
			long u = ((Number) row.get(3)).longValue();
			capacity += c;
			used += u;
			html.append("<tr><td>").append(escape(String.valueOf(row.get(0)))).append("</td><td>").append(escape(String.valueOf(row.get(1))))
					.append("</td><td>").append(c >> 30).append("</td><td>").append(u >> 30).append("</td><td>").append(c == 0 ? 0 : u * 100 / c).append("%</td></tr>");
		}
		html.append("<tr><th>").append(volumes._rows.size()).append(" volumes</th><th></th><th>").append(capacity >> 30).append("</th><th>").append(used >> 30)
				.append("</th><th>").append(capacity == 0 ? 0 : used * 100 / capacity).append("%</th></tr></table>");
		return html.toString();
	}

	private List<String> bookmarks(String context) {
		return _bookmarks.computeIfAbsent(context, c -> Collections.synchronizedList(new ArrayList<String>()));
	}

	/** Splits "context/name" into its two parts. */
	private static String[] bookmarkPath(Object path) throws ApiException {
		String text = String.valueOf(path);
		int slash = text.indexOf('/');
		if (slash < 0) {
			throw new ApiException("NotFound", "{0} names no bookmark", text);
		}
		return new String[] { text.substring(0, slash), text.substring(slash + 1) };
	}

	/** The value of a peer component from a Button's collected values (the last argument), or a default. */
	private static Object collected(List<Object> args, String component, Object otherwise) {
		if (!args.isEmpty() && args.get(args.size() - 1) instanceof Map) {
			Object value = ((Map<?, ?>) args.get(args.size() - 1)).get(component);
			if (value != null && !value.toString().isEmpty()) {
				return value;
			}
		}
		return otherwise;
	}

	private long count(String what) {
		return _counts.computeIfAbsent(what, w -> new AtomicLong()).incrementAndGet();
	}

	private long peek(String what) {
		AtomicLong counter = _counts.get(what);
		return counter == null ? 0 : counter.get();
	}

	private static String now() {
		return LocalTime.now().format(TIME);
	}

	private static Map<String, Object> label(String text) {
		return map("value", text);
	}

	private static Map<String, Object> messageBox(String title, String text) {
		return map("Action", "MessageBox", "Title", title, "Message", "<html>" + text + "</html>");
	}

	private static Map<String, Object> message(String to, String message, Object... args) {
		return map("Action", "Message", "To", to, "Message", message, "Args", Appliance.list(args));
	}

	@SafeVarargs
	private static List<Object> actions(Map<String, Object>... actions) {
		return Appliance.list((Object[]) actions);
	}

	private static String xhtml(String title, String body) {
		return "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + escape(title) + "</title></head><body><h2>" + escape(title) + "</h2>" + body + "</body></html>";
	}
}
