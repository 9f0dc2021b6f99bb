/*
 * Part of the stand-in for the protocol beans that only their BeanInfos name (teltetix.Atom ...
 * teltetix.Xmpp, not in the project): the About and RuntimeLicense properties every one of them
 * has, written once.
 */
package standin.teltetixbeans;

/**
 * The About and RuntimeLicense properties of the stand-in beans.
 */
public class BeanBase {

	private String _runtimeLicense;

	/**
	 * The product text AboutPropertyEditor shows; that class sits in the module that depends on
	 * this one, so the text is repeated here.
	 */
	public String getAbout() { return "TelteTix 2020 [Build 7350]"; }

	/**
	 * The argument is ignored, as in the beans of the project.
	 */
	public void setAbout(String s) { }

	/**
	 * The runtime licence key set, or "" when none is set. The machine-key look-up of the beans of
	 * the project (RuntimeLicense.checkMachineKey) sits in the module that depends on this one.
	 */
	public String getRuntimeLicense() { return (_runtimeLicense == null) ? "" : _runtimeLicense; }

	/**
	 * Null or empty input keeps the current key; "-" clears it.
	 */
	public void setRuntimeLicense(String runtimeKey) {
		if (runtimeKey != null && runtimeKey.length() > 0) _runtimeLicense = runtimeKey;
		if ("-".equals(runtimeKey)) _runtimeLicense = null;
	}
}
