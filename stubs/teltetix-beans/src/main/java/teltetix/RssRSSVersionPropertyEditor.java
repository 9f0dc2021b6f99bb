/*
 * Stand-in for RssRSSVersionPropertyEditor, the editor RssBeanInfo names for the RSSVersion
 * property ("The RSS protocol version of the current RSS feed."). The tags of that value are
 * defined in the Rss bean, which is not in the project, so this editor offers none: it is the
 * plain PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Rss.RSSVersion: no tags, the value shown as its text.
 */
public class RssRSSVersionPropertyEditor extends PropertyEditorSupport {
}
