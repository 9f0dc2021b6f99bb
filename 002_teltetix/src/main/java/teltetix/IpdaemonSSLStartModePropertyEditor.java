package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Edits Ipdaemon's SSLStartMode by name: sslAutomatic (0), sslImplicit (1), sslExplicit (2) and
 * sslNone (3).
 */
public class IpdaemonSSLStartModePropertyEditor extends PropertyEditorSupport {

	private static final String[] TAGS = {"sslAutomatic", "sslImplicit", "sslExplicit", "sslNone"};

	/** Returns the names of the modes. */
	@Override
	public String[] getTags() {
		return TAGS;
	}

	/** Returns the mode number as Java source. */
	@Override
	public String getJavaInitializationString() {
		return getValue().toString();
	}

	/** Returns the name of the mode, or "" for an unknown number. */
	@Override
	public String getAsText() {
		int v = ((Integer) getValue()).intValue();
		return v >= 0 && v < TAGS.length ? TAGS[v] : "";
	}

	/** Sets the mode by name. */
	@Override
	public void setAsText(String s) throws IllegalArgumentException {
		for (int i = 0; i < TAGS.length; i++) {
			if (TAGS[i].equals(s)) {
				setValue(Integer.valueOf(i));
				return;
			}
		}
		throw new IllegalArgumentException("bad property value");
	}
}
