/*
 * Exposes one LDAP attribute (type, byte value and modification operation) by forwarding each call
 * to a held LDAPAttributeCore. Getters return whatever the core returns. Setters forward to the
 * core and rethrow any NtlmException as TelteTixException, so callers only see the package's own
 * exception. The package-private constructor and getCore let the list classes wrap and unwrap the
 * same core object.
 */
package teltetix;

import ObleZa.LDAPAttributeCore;
import ObleZa.NtlmException;

@SuppressWarnings("deprecation")
public class LDAPAttribute implements Cloneable {
    /**
     * Modification operation codes read back by getModOp and passed to setModOp or to the
     * three-argument constructor.
     */
    public static final int amoAdd = 0;
    public static final int amoDelete = 1;
    public static final int amoReplace = 2;

	private LDAPAttributeCore core = null;

	public LDAPAttribute() {
		core = new LDAPAttributeCore();
	}

	public LDAPAttribute(String attrType) {
		core = new LDAPAttributeCore(attrType);
	}

	public LDAPAttribute(String attrType, String attrValue) {
		core = new LDAPAttributeCore(attrType, attrValue);
	}

	public LDAPAttribute(String attrType, String attrValue, int op) {
		core = new LDAPAttributeCore(attrType, attrValue, op);
	}

    /**
     * Shares the given core instead of copying it, so changes made through either wrapper are seen
     * by both.
     */
    LDAPAttribute(LDAPAttributeCore core) {
		this.core = core;
	}

	LDAPAttributeCore getCore() {
		return core;
	}

    public String getAttributeType() {
		return core.getAttributeType();
	}

    public int getModOp() {
		return core.getModOp();
	}

    public byte[] getValue() {
		return core.getValue();
	}

    public void setAttributeType(String attributeType) throws TelteTixException {
		try {
			core.setAttributeType(attributeType);
		} catch (NtlmException ex) {
			throw new TelteTixException(ex);
		}
	}

    public void setModOp(int modOp) throws TelteTixException {
		try {
			core.setModOp(modOp);
		} catch (NtlmException ex) {
			throw new TelteTixException(ex);
		}
	}

    public void setValue(byte[] value) throws TelteTixException {
		try {
			// The array is cloned first, so later edits to the caller's array do not change the
			// stored value; a null is passed on unchanged.
			core.setValue(value != null ? value.clone() : null);
		} catch (NtlmException ex) {
			throw new TelteTixException(ex);
		}
	}

    public void setValue(byte[] value, int off, int len) throws TelteTixException {
		try {
			// Unlike the single-argument overload, the caller's array is handed over here without
			// a clone.
			core.setValue(value, off, len);
		} catch (NtlmException ex) {
			throw new TelteTixException(ex);
		}
	}

    public void setValue(String value) throws TelteTixException {
		try {
			// getBytes encodes with the platform default charset, and a null value throws
			// NullPointerException, which this catch does not wrap.
			core.setValue(value.getBytes());
		} catch (NtlmException ex) {
			throw new TelteTixException(ex);
		}
	}

    /**
     * The copy wraps the result of core.clone() instead of this attribute's core object.
     */
    public Object clone() throws CloneNotSupportedException {
		return new LDAPAttribute((LDAPAttributeCore) core.clone());
	}
}
