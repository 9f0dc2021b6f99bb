/*
 * Stand-in for the remote appliance (see ApplianceStandIn): the model and the API table that answer
 * the console's calls. Screens come from screens.txt, a data file in the wire's own literal format;
 * every answer that takes input is computed from it and from what earlier calls stored.
 */
package standin.appliance;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import com.eltaren.sdk.nxp.IPEProtocolMarshaller;

/**
 * Decodes request frames, runs each call against the model and encodes the response frame: success
 * entries first, exception entries last, each keyed by the call's position.
 */
public class Appliance {
	/** Receives the frames answering one request. */
	public interface Replier {
		/**
		 * Sends one frame to the requester.
		 *
		 * @param frame the frame text
		 */
		void reply(String frame);
	}

	/** A failed call, sent as an exception entry. */
	public static class ApiException extends Exception {
		private static final long serialVersionUID = 1L;
		private final String _name;
		private final List<Object> _values;

		/**
		 * @param name the exception name the console maps to a class
		 * @param mask the MessageFormat pattern of the message
		 * @param values the pattern's values
		 */
		public ApiException(String name, String mask, Object... values) {
			super(mask);
			_name = name;
			_values = new ArrayList<Object>(Arrays.asList(values));
		}

		List<Object> entry(int index) {
			return list((long) index, "exception", _name, getMessage(), _values, new HashMap<String, Object>());
		}
	}

	/**
	 * More APIs, served by the classes that answer the screens of the component styles and the
	 * actions.
	 */
	interface Extension {
		/**
		 * @param api an API name
		 * @return whether this extension answers it
		 */
		boolean handles(String api);

		/**
		 * Runs one call that {@link #handles(String)} accepted.
		 */
		Object call(Session session, String api, List<Object> args) throws ApiException;
	}

	/** One logged-in user. */
	static class Session {
		final String _id;
		final String _user;

		Session(String id, String user) {
			_id = id;
			_user = user;
		}
	}

	/** The screen data, merged in this order: maps key by key, lists one after the other. */
	private static final String[] SCREEN_FILES = { "screens.txt", "styles.txt", "actions.txt" };
	private static final Pattern ICON_SIZE = Pattern.compile("(\\d+)x(\\d+)");

	private final Properties _users;
	private final Map<String, Session> _sessions = new ConcurrentHashMap<String, Session>();
	private final Map<String, Object> _settings = new ConcurrentHashMap<String, Object>();
	private final Map<String, Object> _values = new ConcurrentHashMap<String, Object>();
	private final List<String> _log = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, Object> _screens;
	private final Tables _tables;
	private final ActionApis _actionApis;
	private final List<Extension> _extensions;

	/**
	 * @param users user names and their passwords
	 * @throws IOException when the screen data cannot be read
	 */
	@SuppressWarnings("unchecked")
	public Appliance(Properties users) throws IOException {
		_users = users;
		_screens = new LinkedHashMap<String, Object>();
		for (String file : SCREEN_FILES) {
			merge(_screens, (Map<String, Object>) parse(readResource(file)));
		}
		_values.putAll((Map<String, Object>) _screens.get("Values"));
		_tables = new Tables((Map<String, Object>) _screens.get("Tables"));
		_actionApis = new ActionApis(this);
		_extensions = Arrays.<Extension>asList(new StyleApis(this), _actionApis);
	}

	/**
	 * Answers one request frame.
	 *
	 * @param body the frame text
	 * @param replier where the response goes
	 */
	@SuppressWarnings("unchecked")
	public void handle(String body, Replier replier) {
		List<Object> frame;
		try {
			frame = (List<Object>) parse(body);
		} catch (Exception e) {
			_log.add("Unreadable frame: " + body);
			return;
		}
		if (!"request".equals(frame.get(0))) {
			return;
		}
		Map<String, Object> control = (Map<String, Object>) frame.get(1);
		Map<String, Object> answerControl = new LinkedHashMap<String, Object>();
		answerControl.put("memento", control.get("memento"));
		List<Object> calls = (List<Object>) frame.get(2);
		List<Object> successes = new ArrayList<Object>();
		List<Object> failures = new ArrayList<Object>();
		Session session = control.get("session") == null ? null : _sessions.get(control.get("session").toString());
		for (int i = 0; i < calls.size(); i++) {
			List<Object> call = (List<Object>) calls.get(i);
			String api = (String) call.get(0);
			List<Object> args = new ArrayList<Object>(call.subList(1, call.size()));
			try {
				if (session == null && !api.equals("Login")) {
					throw new ApiException("InvalidSessionException", "The session {0} is not valid", String.valueOf(control.get("session")));
				}
				final long index = i;
				// A long job sends its progress entries in frames of their own before the answer.
				Object value = api.equals(ActionApis.LONG_JOB) ? _actionApis.longJob(args, (message, meta) -> replier.reply(
						write(list("response", answerControl, list(list(index, "progress", message, list(), meta)))))) : call(session, api, args);
				successes.add(list((long) i, "success", value));
			} catch (ApiException e) {
				failures.add(e.entry(i));
			} catch (RuntimeException e) {
				failures.add(new ApiException("InternalError", "{0} failed: {1}", api, String.valueOf(e)).entry(i));
			}
		}
		successes.addAll(failures);
		replier.reply(write(list("response", answerControl, successes)));
	}

	/**
	 * Runs one call.
	 *
	 * @param session the caller's session, null only for Login
	 * @param api the API name
	 * @param args its arguments
	 * @return the call's value
	 * @throws ApiException when the call fails
	 */
	@SuppressWarnings("unchecked")
	Object call(Session session, String api, List<Object> args) throws ApiException {
		switch (api) {
		case "Login":
			return login((String) args.get(0), (String) args.get(1));
		case "Logout":
		case "logout":
			_sessions.remove(session._id);
			return null;
		case "GetMySettings":
			return _settings.get(session._user + "/" + args.get(0));
		case "SetMySettings":
			_settings.put(session._user + "/" + args.get(0), args.get(1));
			return null;
		case "GetConsole":
			return _screens.get("Console");
		case "GetApplications":
			return _screens.get("Applications");
		case "GetLayouts":
			return lookup("Layouts", args.get(0));
		case "GetComponents":
			return lookup("Components", args.get(0));
		case "GetDefaultBase64RegEx":
			return new HashMap<String, Object>();
		case "GetDefaultBase64":
		case "GetDocumentImageBase64":
			return resource((String) args.get(args.size() - 1));
		case "GetHelpContents":
			return _screens.get("HelpContents");
		case "GetHelpPage":
			return helpPage((String) args.get(0));
		case "GetLicenseAbout":
			return _screens.get("LicenseAbout");
		case "SystemVersion":
			return _screens.get("SystemVersion");
		case "GetState":
			return "Running";
		case "SetQuerySettings":
		case "ResetQuerySettings":
			_tables.settings(args.get(0), args.get(1));
			return null;
		case "CloseHandle":
			return null;
		case "GetMyByteDivisor":
			return 1024L;
		case "ExecuteQuery":
			return list(Tables.resultSet(_tables.query((String) args.get(1), null)));
		case "RenderQuery":
			return list(Tables.resultSet(_tables.query((String) args.get(2), null)));
		case "ExecuteScript":
			return list(_tables.queryToHandle((String) args.get(0), args.size() > 1 ? (List<Object>) args.get(1) : null));
		case "ExecuteRead":
			return list(_tables.read(args.get(0), ((Number) args.get(1)).longValue(), ((Number) args.get(2)).longValue()));
		case "RunQuery":
			return _tables.queryToHandle("select * from " + args.get(0), null);
		case "writerenderedfile":
			return _tables.export(session._user, (String) args.get(0), args.get(1));
		case "ExportHandleToUserFile":
			return map("folder", "export", "name", args.get(0), "size", _tables.export(session._user, "CSV", args.get(0)));
		case "UserFileLoadBase64":
			if (args.size() == 2) {
				return _tables.load((String) args.get(0), (String) args.get(1), "export", 0, Long.MAX_VALUE);
			}
			return _tables.load(session._user, (String) args.get(0), (String) args.get(1), ((Number) args.get(2)).longValue(), ((Number) args.get(3)).longValue());
		case "LogSNConsoleError":
		case "LogSNConsoleMessage":
			_log.add(session._user + ": " + args.get(0));
			System.out.println("Console log from " + session._user + ": " + args.get(0));
			return null;
		default:
			break;
		}
		for (Extension extension : _extensions) {
			if (extension.handles(api)) {
				return extension.call(session, api, args);
			}
		}
		if (api.startsWith("Get.")) {
			return _values.get(valueKey(api.substring(4), args));
		}
		if (api.startsWith("Set.")) {
			_values.put(valueKey(api.substring(4), args.subList(0, args.size() - 1)), args.get(args.size() - 1));
			return null;
		}
		if (api.startsWith("Render")) {
			return _tables.render(args.get(1), ((Number) args.get(2)).longValue(), ((Number) args.get(3)).longValue());
		}
		if (api.startsWith("GetRowIndex")) {
			return _tables.rowIndex(args.get(0), String.valueOf(args.get(1)), String.valueOf(args.get(2)));
		}
		List<String> tableApi = (List<String>) ((Map<String, Object>) _screens.get("TableApis")).get(api);
		if (tableApi != null) {
			return tableCall(tableApi.get(0), tableApi.get(1), args);
		}
		Map<String, Object> actions = (Map<String, Object>) _screens.get("Actions");
		if (actions.containsKey(api)) {
			return actions.get(api);
		}
		throw new ApiException("UnknownAPI", "No such API {0}", api);
	}

	/**
	 * A call the screen data binds to a table: open a handle over it, or create, delete or rename
	 * one of its rows (a noun).
	 */
	private Object tableCall(String operation, String table, List<Object> args) throws ApiException {
		switch (operation) {
		case "open":
			return _tables.open(table);
		case "create":
			return _tables.create(table, table.replaceFirst("s$", "").toLowerCase() + "-");
		case "delete":
			_tables.delete(table, String.valueOf(args.get(0)));
			return null;
		case "rename":
			_tables.rename(table, String.valueOf(args.get(0)), String.valueOf(args.get(1)));
			return args.get(1);
		default:
			throw new ApiException("UnknownAPI", "No table operation {0}", operation);
		}
	}

	private Map<String, Object> login(String user, String password) throws ApiException {
		if (user == null || password == null || !password.equals(_users.getProperty(user))) {
			throw new ApiException("AuthenticationFailed", "Invalid user name or password for {0}", String.valueOf(user));
		}
		Session session = new Session(UUID.randomUUID().toString(), user);
		_sessions.put(session._id, session);
		return map("SessionId", session._id, "Timeout", 30000L);
	}

	@SuppressWarnings("unchecked")
	private Object lookup(String section, Object name) throws ApiException {
		Object found = ((Map<String, Object>) _screens.get(section)).get(name);
		if (found == null) {
			throw new ApiException("NotFound", "Nothing named {0} in {1}", String.valueOf(name), section);
		}
		return found;
	}

	/** The key of a stored value: its name, followed by its arguments when it has any. */
	static String valueKey(String name, List<Object> args) {
		return args.isEmpty() ? name : name + args;
	}

	/**
	 * A placeholder for any image, a grey outlined square of the size its path names (16x16
	 * otherwise), and an empty text for anything else.
	 */
	private static String resource(String name) throws ApiException {
		String lower = name.toLowerCase();
		if (!(lower.endsWith(".png") || lower.endsWith(".gif") || lower.endsWith(".jpg"))) {
			return Base64.getEncoder().encodeToString(new byte[0]);
		}
		Matcher size = ICON_SIZE.matcher(name);
		int width = 16;
		int height = 16;
		if (size.find()) {
			width = Integer.parseInt(size.group(1));
			height = Integer.parseInt(size.group(2));
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			java.awt.Graphics g = image.getGraphics();
			g.setColor(java.awt.Color.DARK_GRAY);
			g.drawRect(0, 0, width - 1, height - 1);
			ImageIO.write(image, "png", out);
			return Base64.getEncoder().encodeToString(out.toByteArray());
		} catch (IOException e) {
			throw new ApiException("ResourceError", "Cannot make {0}", name);
		}
	}

	/**
	 * A well-formed XHTML page for a help id: the text kept for it in the screen data, or a page
	 * naming the screen it belongs to. No XML declaration: the About box's licence page
	 * (license.html) is shown by a plain HTML pane, which would print it as text.
	 */
	@SuppressWarnings("unchecked")
	private String helpPage(String path) throws ApiException {
		String id = path.replaceFirst("^/", "").replaceFirst("\\.html$", "");
		Map<String, Object> pages = (Map<String, Object>) _screens.get("HelpPages");
		String text = pages.containsKey(id) ? (String) pages.get(id) : "Help for " + id + ": this screen of the appliance stand-in.";
		String page = "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>"
				+ escape(id) + "</title></head><body><h1>" + escape(id) + "</h1><p>" + escape(text) + "</p></body></html>";
		return Base64.getEncoder().encodeToString(page.getBytes(StandardCharsets.UTF_8));
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> into, Map<String, Object> from) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object old = into.get(entry.getKey());
			if (old instanceof Map && entry.getValue() instanceof Map) {
				merge((Map<String, Object>) old, (Map<String, Object>) entry.getValue());
			} else if (old instanceof List && entry.getValue() instanceof List) {
				((List<Object>) old).addAll((List<Object>) entry.getValue());
			} else {
				into.put(entry.getKey(), entry.getValue());
			}
		}
	}

	/** The stored component values, by API key and arguments. */
	Map<String, Object> values() {
		return _values;
	}

	/** The tables and handles. */
	Tables tables() {
		return _tables;
	}

	/** The merged screen data. */
	Map<String, Object> screens() {
		return _screens;
	}

	static List<Object> list(Object... items) {
		return new ArrayList<Object>(Arrays.asList(items));
	}

	static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	static Object parse(String text) throws IOException {
		return new IPEProtocolMarshaller().unmarshal(text.toCharArray());
	}

	static String write(Object value) {
		StringWriter out = new StringWriter();
		try {
			new IPEProtocolMarshaller().marshal(value, out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toString();
	}

	private static String readResource(String name) throws IOException {
		InputStream in = Appliance.class.getResourceAsStream(name);
		if (in == null) {
			throw new IOException("Missing resource " + name);
		}
		try {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}
}
