package com.eltaren.admin.form;

import java.util.Locale;

/**
 * Wrapper class for displaying a locale in a combobox
 */
class LocaleWrapper {

	private Locale _locale;

	public LocaleWrapper(Locale locale) {
		_locale = locale;
	}

	public Locale getLocale() {
		return _locale;
	}

	/**
	 * Language name in its own language plus its code, e.g. German shows "Deutsch (de)".
	 */
	public String toString() {
		return _locale.getDisplayLanguage(_locale) + " ("
				+ _locale.getLanguage() + ")";
	}
}
