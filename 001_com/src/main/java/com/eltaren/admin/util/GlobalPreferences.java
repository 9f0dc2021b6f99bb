/*
 * Process-wide singleton map of preferences, created lazily under a lock and seeded with default
 * sizes and key bindings; static get returns a stored value or the caller's fallback, and the last
 * save-as folder is kept under a fixed key.
 */
package com.eltaren.admin.util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GlobalPreferences extends HashMap {

	private static final long serialVersionUID = -6504598872968387343L;

	private static byte[] _lock = new byte[0];
	private static GlobalPreferences _instance;

	public static GlobalPreferences getInstance() {
		synchronized (_lock) {
			if (_instance == null) {
				_instance = new GlobalPreferences();
			}
		}
		return _instance;
	}

	private GlobalPreferences() {
		getDefaults();
	}

	private void getDefaults() {
		try {
			Map defaults = new HashMap();
			defaults.put("ExportBlockSize", 65536L);
			defaults.put("SNTableDSDataBlock", 75L);

			// key mappings
			Map km = new HashMap();
			km.put("Help", "F1");
			km.put("NounRefresh", "F5");
			km.put("DefaultEnter", "ENTER");
			km.put("EditCurrentNoun", "F2");
			km.put("CloseReportTab", "control F4");
			km.put("Save", "control S");
			km.put("CloseAllReportTabs", "control shift F4");
			// The bindings are stored as one nested map under KeyMappings, not as separate
			// entries.
			defaults.put("KeyMappings", km);

			if (defaults != null) {
				putAll(defaults);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static <T> T get(Object key, T def) {
		return getInstance().safe_get(key, def);
	}

	/**
	 * A key present with a null value returns null, not def; the cast is unchecked, so a value of
	 * the wrong type fails at the caller's assignment.
	 */
	private <T> T safe_get(Object key, T def) {
		if (containsKey(key)) {
			return (T)get(key);
		}

		return def;
	}

	public static File getLastSaveAsFolder() {
		File file = null;
		if (getInstance().containsKey("last.saveas.folder")) {
			file = (File) getInstance().get("last.saveas.folder");
		}

		return file;
	}

	public static void setLastSaveAsFolder(File file) {
		getInstance().put("last.saveas.folder", file);
	}
}
