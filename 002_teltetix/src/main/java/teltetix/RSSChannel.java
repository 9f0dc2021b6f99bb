/*
 * Exposes RSS channel fields as String properties over an RSSChannelData object. RSSChannelList
 * uses the package-private constructor and getDelegate to wrap stored data and unwrap it again
 * without copying, so list entries and their RSSChannel views share state.
 */
package teltetix;

import ObleZa.RSSChannelData;
import ObleZa.NtlmException;

/**
 * Public wrapper over an RSSChannelData delegate. Every accessor forwards to it, and every setter
 * rethrows the delegate's NtlmException as TelteTixException, so callers handle one checked type.
 */
public class RSSChannel implements Cloneable {
	/**
	 * Set only in the constructors and never reassigned, so each wrapper stays tied to one data
	 * object for its whole life.
	 */
	private RSSChannelData delegate = null;

	/**
	 * Creates a fresh data object, so a channel built this way shares nothing with any other.
	 */
	public RSSChannel() {
		delegate = new RSSChannelData();
	}

	/**
	 * Title and link go to the data object as given; this class does no check on them.
	 */
	public RSSChannel(String title, String link) {
		delegate = new RSSChannelData(title, link);
	}
	
	/**
	 * Keeps the caller's object rather than a copy. Writes through either reference are seen by
	 * the other.
	 */
	RSSChannel(RSSChannelData delegate) {
		this.delegate = delegate;
	}

	/**
	 * Returns the live delegate, not a copy. It is package-private, so only code in teltetix can
	 * reach it.
	 */
	RSSChannelData getDelegate() {
		return this.delegate;
	}

	/**
	 * Getters return whatever the data object holds; this class adds no default and no conversion.
	 */
	public String getCategory() {
		return delegate.getCategory();
	}
	
	/**
	 * Passes the delegate's NtlmException into a new TelteTixException, so callers of every setter
	 * handle one checked type.
	 */
	public void setCategory(String category) throws TelteTixException {
		try {
			delegate.setCategory(category);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}
	
	public String getCategoryDomain() {
		return delegate.getCategoryDomain();
	}

	public void setCategoryDomain(String categoryDomain) throws TelteTixException {
		try {
			delegate.setCategoryDomain(categoryDomain);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	public String getCopyright() {
		return delegate.getCopyright();
	}
	
	public void setCopyright(String copyright) throws TelteTixException {
		try {
			delegate.setCopyright(copyright);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}
	
	public String getDescription() {
		return delegate.getDescription();
	}

	public void setDescription(String description) throws TelteTixException {
		try {
			delegate.setDescription(description);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	public String getDocs() {
		return delegate.getDocs();
	}

	public void setDocs(String docs) throws TelteTixException {
		try {
			delegate.setDocs(docs);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	public String getGenerator() {
		return delegate.getGenerator();
	}

	public void setGenerator(String generator) throws TelteTixException {
		try {
			delegate.setGenerator(generator);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	public String getImageDescription() {
		return delegate.getImageDescription();
	}

	public void setImageDescription(String imageDescription) throws TelteTixException {
		try {
			delegate.setImageDescription(imageDescription);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	/**
	 * Image height is carried as a String, so this wrapper does no numeric parsing or range check;
	 * any such rule lies with the data object.
	 */
	public String getImageHeight() {
		return delegate.getImageHeight();
	}

	public void setImageHeight(String imageHeight) throws TelteTixException {
		try {
			delegate.setImageHeight(imageHeight);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	public String getImageLink() {
		return delegate.getImageLink();
	}

	public void setImageLink(String imageLink) throws TelteTixException {
		try {
			delegate.setImageLink(imageLink);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	public String getImageTitle() {
		return delegate.getImageTitle();
	}

	public void setImageTitle(String imageTitle) throws TelteTixException {
		try {
			delegate.setImageTitle(imageTitle);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	public String getImageUrl() {
		return delegate.getImageUrl();
	}
	
	public void setImageUrl(String imageUrl) throws TelteTixException {
		try {
			delegate.setImageUrl(imageUrl);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	public String getImageWidth() {
		return delegate.getImageWidth();
	}
	
	/**
	 * Like height, width is passed through as text with no check here.
	 */
	public void setImageWidth(String imageWidth) throws TelteTixException {
		try {
			delegate.setImageWidth(imageWidth);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	public String getLanguage() {
		return delegate.getLanguage();
	}
	
	public void setLanguage(String language) throws TelteTixException {
		try {
			delegate.setLanguage(language);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	public String getLastBuildDate() {
		return delegate.getLastBuildDate();
	}
	
	public void setLastBuildDate(String lastBuildDate) throws TelteTixException {
		try {
			delegate.setLastBuildDate(lastBuildDate);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	public String getLink() {
		return delegate.getLink();
	}
	
	public void setLink(String link) throws TelteTixException {
		try {
			delegate.setLink(link);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	public String getManagingEditor() {
		return delegate.getManagingEditor();
	}
	
	public void setManagingEditor(String managingEditor) throws TelteTixException {
		try {
			delegate.setManagingEditor(managingEditor);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}
	
	public String getPubDate() {
		return delegate.getPubDate();
	}

	public void setPubDate(String pubDate) throws TelteTixException {
		try {
			delegate.setPubDate(pubDate);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	/**
	 * skipDays is a single String here; any list format inside it is the data object's concern.
	 */
	public String getSkipDays() {
		return delegate.getSkipDays();
	}

	public void setSkipDays(String skipDays) throws TelteTixException {
		try {
			delegate.setSkipDays(skipDays);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	public String getSkipHours() {
		return delegate.getSkipHours();
	}
	
	public void setSkipHours(String skipHours) throws TelteTixException {
		try {
			delegate.setSkipHours(skipHours);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}
	
	public String getTitle() {
		return delegate.getTitle();
	}

	public void setTitle(String title) throws TelteTixException {
		try {
			delegate.setTitle(title);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	/**
	 * ttl is also a String and is passed through unchanged, so a non-numeric value is not caught
	 * by this class.
	 */
	public String getTtl() {
		return delegate.getTtl();
	}

	public void setTtl(String ttl) throws TelteTixException {
		try {
			delegate.setTtl(ttl);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	public String getWebMaster() {
		return delegate.getWebMaster();
	}
	
	public void setWebMaster(String webMaster) throws TelteTixException {
		try {
			delegate.setWebMaster(webMaster);
		} catch (NtlmException e) {
			throw new TelteTixException(e);
		}
	}

	/**
	 * Wraps the data object's clone in a new RSSChannel, so the copy and the source do not share
	 * the same delegate reference.
	 */
	public Object clone() throws CloneNotSupportedException {
		return new RSSChannel((RSSChannelData) delegate.clone());
	}
}
