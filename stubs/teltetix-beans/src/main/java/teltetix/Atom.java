/*
 * Stand-in for the Atom bean (an Atom feed client), which is not in the project: only
 * AtomBeanInfo and the Atom property editors name it. It has exactly the properties
 * AtomBeanInfo describes, each holding the value set (read-only ones keep their default); it
 * talks to no server.
 */
package teltetix;

import standin.teltetixbeans.HttpBeanBase;

/**
 * Stand-in for an Atom feed client: the properties AtomBeanInfo describes, with nothing behind
 * them. The BeanInfo names no types; the pom.xml of this module says how they were chosen.
 */
public class Atom extends HttpBeanBase {

	private String _atomData;
	private String _channel;
	private String _contentType;
	private Object _entries;
	private String _ifModifiedSince;
	private Object _namespaces;
	private String _slug;
	private String _updateEntry;
	private String _updateFile;

	/** The complete content of the Atom resource. */
	public String getAtomData() { return _atomData; }
	public void setAtomData(String value) { _atomData = value; }
	/** The feed elements of a feed. */
	public String getChannel() { return _channel; }
	public void setChannel(String value) { _channel = value; }
	/** Content type for posts and puts. */
	public String getContentType() { return _contentType; }
	public void setContentType(String value) { _contentType = value; }
	/** A collection of entries in the current Atom feed. Read-only: the stand-in keeps the default. */
	public Object getEntries() { return _entries; }
	/** A date determining the maximum age of the desired document. */
	public String getIfModifiedSince() { return _ifModifiedSince; }
	public void setIfModifiedSince(String value) { _ifModifiedSince = value; }
	/** A collection of namespaces in the current namespace stack. Read-only: the stand-in keeps the default. */
	public Object getNamespaces() { return _namespaces; }
	/** A header added to the HTTP request. */
	public String getSlug() { return _slug; }
	public void setSlug(String value) { _slug = value; }
	/** An Atom entry to be updated, deleted or created. */
	public String getUpdateEntry() { return _updateEntry; }
	public void setUpdateEntry(String value) { _updateEntry = value; }
	/** A resource to be updated, deleted or created. */
	public String getUpdateFile() { return _updateFile; }
	public void setUpdateFile(String value) { _updateFile = value; }
}
