/*
 * Stand-in for the Webdav bean (a WebDAV client), which is not in the project: only
 * WebdavBeanInfo and the Webdav property editors name it. It has exactly the properties
 * WebdavBeanInfo describes, each holding the value set (read-only ones keep their default); it
 * talks to no server.
 */
package teltetix;

import standin.teltetixbeans.HttpBeanBase;

/**
 * Stand-in for a WebDAV client: the properties WebdavBeanInfo describes, with nothing behind
 * them. The BeanInfo names no types; the pom.xml of this module says how they were chosen.
 */
public class Webdav extends HttpBeanBase {

	private int _depth;
	private String _lockOwner;
	private String _lockScope;
	private int _lockTimeout;
	private String _lockTokens;
	private String _lockType;
	private Object _namespaces;
	private Object _properties;
	private Object _resources;
	private String _statusLine;

	/** The depth associated with the current operation. */
	public int getDepth() { return _depth; }
	public void setDepth(int value) { _depth = value; }
	/** The principle that owns the current resource lock. */
	public String getLockOwner() { return _lockOwner; }
	public void setLockOwner(String value) { _lockOwner = value; }
	/** The scope of the current resource lock. */
	public String getLockScope() { return _lockScope; }
	public void setLockScope(String value) { _lockScope = value; }
	/** The time to live for the current resource lock. */
	public int getLockTimeout() { return _lockTimeout; }
	public void setLockTimeout(int value) { _lockTimeout = value; }
	/** The lock string to be used when submitting operations on a locked resource. */
	public String getLockTokens() { return _lockTokens; }
	public void setLockTokens(String value) { _lockTokens = value; }
	/** The type of the current resource lock. */
	public String getLockType() { return _lockType; }
	public void setLockType(String value) { _lockType = value; }
	/** Collection of namespaces in the current stack. Read-only: the stand-in keeps the default. */
	public Object getNamespaces() { return _namespaces; }
	/** A collection of WebDAV properties. Read-only: the stand-in keeps the default. */
	public Object getProperties() { return _properties; }
	/** Collection of resources resulting from the last directory listing. Read-only: the stand-in keeps the default. */
	public Object getResources() { return _resources; }
	/** The first line of the last server response. Read-only: the stand-in keeps the default. */
	public String getStatusLine() { return _statusLine; }
}
