/*
 * Stand-in for the Rss bean (an RSS feed client), which is not in the project: only RssBeanInfo
 * and the Rss property editors name it. It has exactly the properties RssBeanInfo describes,
 * each holding the value set (read-only ones keep their default); it talks to no server.
 */
package teltetix;

import standin.teltetixbeans.HttpBeanBase;

/**
 * Stand-in for an RSS feed client: the properties RssBeanInfo describes, with nothing behind
 * them. The BeanInfo names no types; the pom.xml of this module says how they were chosen.
 */
public class Rss extends HttpBeanBase {

	private String _channel;
	private String _ifModifiedSince;
	private Object _items;
	private Object _namespaces;
	private String _RSSData;
	private int _RSSVersion;

	/** The channel data for the feed. */
	public String getChannel() { return _channel; }
	public void setChannel(String value) { _channel = value; }
	/** A date determining the maximum age of the desired document. */
	public String getIfModifiedSince() { return _ifModifiedSince; }
	public void setIfModifiedSince(String value) { _ifModifiedSince = value; }
	/** A collection of items in the current RSS feed. Read-only: the stand-in keeps the default. */
	public Object getItems() { return _items; }
	/** A collection of namespaces in the current namespace stack. Read-only: the stand-in keeps the default. */
	public Object getNamespaces() { return _namespaces; }
	/** The complete text of the RSS XML file. */
	public String getRSSData() { return _RSSData; }
	public void setRSSData(String value) { _RSSData = value; }
	/** The RSS protocol version of the current RSS feed. */
	public int getRSSVersion() { return _RSSVersion; }
	public void setRSSVersion(int value) { _RSSVersion = value; }
}
