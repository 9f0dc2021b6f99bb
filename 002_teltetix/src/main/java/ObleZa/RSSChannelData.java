package ObleZa;

/**
 * The channel-level elements of an RSS feed, all held as plain strings.
 */
public class RSSChannelData extends CoreBase {

  private String _category = "";
  private String _categoryDomain = "";
  private String _copyright = "";
  private String _description = "";
  private String _docs = "";
  private String _generator = "";
  private String _imageDescription = "";
  private String _imageHeight = "";
  private String _imageLink = "";
  private String _imageTitle = "";
  private String _imageUrl = "";
  private String _imageWidth = "";
  private String _language = "";
  private String _lastBuildDate = "";
  private String _link = "";
  private String _managingEditor = "";
  private String _pubDate = "";
  private String _skipDays = "";
  private String _skipHours = "";
  private String _title = "";
  private String _ttl = "";
  private String _webMaster = "";

  /**
   * Creates one with the default values.
   */
  public RSSChannelData() {
  }

  /**
   * Creates a channel with the given title and link.
   */
  public RSSChannelData(String title, String link) {
    _title = title;
    _link = link;
  }

  /**
   * Returns the category.
   */
  public String getCategory() {
    return _category;
  }

  /**
   * Sets the category.
   */
  public void setCategory(String v) {
    _category = v;
  }

  /**
   * Returns the category domain.
   */
  public String getCategoryDomain() {
    return _categoryDomain;
  }

  /**
   * Sets the category domain.
   */
  public void setCategoryDomain(String v) {
    _categoryDomain = v;
  }

  /**
   * Returns the copyright.
   */
  public String getCopyright() {
    return _copyright;
  }

  /**
   * Sets the copyright.
   */
  public void setCopyright(String v) {
    _copyright = v;
  }

  /**
   * Returns the description.
   */
  public String getDescription() {
    return _description;
  }

  /**
   * Sets the description.
   */
  public void setDescription(String v) {
    _description = v;
  }

  /**
   * Returns the docs.
   */
  public String getDocs() {
    return _docs;
  }

  /**
   * Sets the docs.
   */
  public void setDocs(String v) {
    _docs = v;
  }

  /**
   * Returns the generator.
   */
  public String getGenerator() {
    return _generator;
  }

  /**
   * Sets the generator.
   */
  public void setGenerator(String v) {
    _generator = v;
  }

  /**
   * Returns the image description.
   */
  public String getImageDescription() {
    return _imageDescription;
  }

  /**
   * Sets the image description.
   */
  public void setImageDescription(String v) {
    _imageDescription = v;
  }

  /**
   * Returns the image height.
   */
  public String getImageHeight() {
    return _imageHeight;
  }

  /**
   * Sets the image height.
   */
  public void setImageHeight(String v) {
    _imageHeight = v;
  }

  /**
   * Returns the image link.
   */
  public String getImageLink() {
    return _imageLink;
  }

  /**
   * Sets the image link.
   */
  public void setImageLink(String v) {
    _imageLink = v;
  }

  /**
   * Returns the image title.
   */
  public String getImageTitle() {
    return _imageTitle;
  }

  /**
   * Sets the image title.
   */
  public void setImageTitle(String v) {
    _imageTitle = v;
  }

  /**
   * Returns the image URL.
   */
  public String getImageUrl() {
    return _imageUrl;
  }

  /**
   * Sets the image URL.
   */
  public void setImageUrl(String v) {
    _imageUrl = v;
  }

  /**
   * Returns the image width.
   */
  public String getImageWidth() {
    return _imageWidth;
  }

  /**
   * Sets the image width.
   */
  public void setImageWidth(String v) {
    _imageWidth = v;
  }

  /**
   * Returns the language.
   */
  public String getLanguage() {
    return _language;
  }

  /**
   * Sets the language.
   */
  public void setLanguage(String v) {
    _language = v;
  }

  /**
   * Returns the last build date.
   */
  public String getLastBuildDate() {
    return _lastBuildDate;
  }

  /**
   * Sets the last build date.
   */
  public void setLastBuildDate(String v) {
    _lastBuildDate = v;
  }

  /**
   * Returns the link.
   */
  public String getLink() {
    return _link;
  }

  /**
   * Sets the link.
   */
  public void setLink(String v) {
    _link = v;
  }

  /**
   * Returns the managing editor.
   */
  public String getManagingEditor() {
    return _managingEditor;
  }

  /**
   * Sets the managing editor.
   */
  public void setManagingEditor(String v) {
    _managingEditor = v;
  }

  /**
   * Returns the pub date.
   */
  public String getPubDate() {
    return _pubDate;
  }

  /**
   * Sets the pub date.
   */
  public void setPubDate(String v) {
    _pubDate = v;
  }

  /**
   * Returns the skip days.
   */
  public String getSkipDays() {
    return _skipDays;
  }

  /**
   * Sets the skip days.
   */
  public void setSkipDays(String v) {
    _skipDays = v;
  }

  /**
   * Returns the skip hours.
   */
  public String getSkipHours() {
    return _skipHours;
  }

  /**
   * Sets the skip hours.
   */
  public void setSkipHours(String v) {
    _skipHours = v;
  }

  /**
   * Returns the title.
   */
  public String getTitle() {
    return _title;
  }

  /**
   * Sets the title.
   */
  public void setTitle(String v) {
    _title = v;
  }

  /**
   * Returns the time to live (ttl).
   */
  public String getTtl() {
    return _ttl;
  }

  /**
   * Sets the time to live (ttl).
   */
  public void setTtl(String v) {
    _ttl = v;
  }

  /**
   * Returns the web master.
   */
  public String getWebMaster() {
    return _webMaster;
  }

  /**
   * Sets the web master.
   */
  public void setWebMaster(String v) {
    _webMaster = v;
  }

}
