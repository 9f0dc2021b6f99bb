/*
 * Holds one form variable (name, value and content type) inside a FormVarCore. The two public
 * constructors create their own core. The package constructor adopts one supplied by FormVarList,
 * so edits write through to the list. clone copies the core to give an independent object.
 */
package teltetix;

import ObleZa.FormVarCore;
import ObleZa.NtlmException;

/**
 * Thin wrapper over a FormVarCore. Reads and writes go straight through, and core exceptions are
 * rethrown as TelteTixException.
 */
public class FormVar implements Cloneable {
	
	private FormVarCore formVarCore = null;
	
	public FormVar() {
		formVarCore = new FormVarCore();
	}
	
	public FormVar(String name, String value) {
		formVarCore = new FormVarCore(name, value);
	}
	
	/**
	 * No copy is made, so this wrapper and the list entry share r.
	 */
	FormVar(FormVarCore r) {
		formVarCore = r;
	}
	
	FormVarCore getFormVarCore() {
		return formVarCore;
	}
	
	public String getContentType() {
		return formVarCore.getContentType();
	}
	public void setContentType(String v) throws TelteTixException {
		try {
			formVarCore.setContentType(v);
		}
		catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}
	public String getName() {
		return formVarCore.getName();
	}
	public void setName(String v) throws TelteTixException {
		try {
			formVarCore.setName(v);
		}
		catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}
	public String getValue() {
		return formVarCore.getValue();
	}
	public void setValue(String v) throws TelteTixException {
		try {
			formVarCore.setValue(v);
		}
		catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}
	
	/**
	 * Clones the core, so FormVarList.addAll stores copies and the caller's FormVar stays detached
	 * from the list.
	 */
	public Object clone() throws CloneNotSupportedException {
		return new FormVar((FormVarCore)formVarCore.clone());
	}
}
