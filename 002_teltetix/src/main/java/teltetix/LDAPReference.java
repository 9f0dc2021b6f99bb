/*
 * Wraps an LDAPReferenceCore and exposes its URL. The package-private constructor lets
 * LDAPReferenceList wrap stored cores, and clone wraps core.clone().
 */
package teltetix;

import ObleZa.LDAPReferenceCore;

@SuppressWarnings("deprecation")
public class LDAPReference implements Cloneable {
	private LDAPReferenceCore core = null;

	public LDAPReference() {
		core = new LDAPReferenceCore();
	}

	LDAPReference(LDAPReferenceCore core) {
		this.core = core;
	}

	LDAPReferenceCore getCore() {
		return core;
	}

    public String getURL() {
		return core.getURL();
	}

    public Object clone() throws CloneNotSupportedException {
		return new LDAPReference((LDAPReferenceCore) core.clone());
	}
}
