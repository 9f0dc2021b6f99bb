package ObleZa;

/**
 * The feed-level elements of an Atom feed. Rights, subtitle and title carry a text type:
 * 0 text, 1 HTML, 2 XHTML.
 */
public class NativeChannel extends CoreBase {

  private String _authorEmail = "";
  private String _authorName = "";
  private String _authorUri = "";
  private String _categoryLabel = "";
  private String _categoryScheme = "";
  private String _categoryTerm = "";
  private String _contributorEmail = "";
  private String _contributorName = "";
  private String _contributorUri = "";
  private String _generator = "";
  private String _icon = "";
  private String _id = "";
  private String _linkHref = "";
  private String _linkHrefLang = "";
  private String _linkLength = "";
  private String _linkRel = "";
  private String _linkTitle = "";
  private String _linkType = "";
  private String _logo = "";
  private String _rights = "";
  private int _rightsTextType = 0;
  private String _subtitle = "";
  private int _subtitleTextType = 0;
  private String _title = "";
  private int _titleTextType = 0;
  private String _updated = "";

  /**
   * Creates one with the default values.
   */
  public NativeChannel() {
  }

  /**
   * Returns the author email.
   */
  public String getAuthorEmail() {
    return _authorEmail;
  }

  /**
   * Sets the author email.
   */
  public void setAuthorEmail(String v) {
    _authorEmail = v;
  }

  /**
   * Returns the author name.
   */
  public String getAuthorName() {
    return _authorName;
  }

  /**
   * Sets the author name.
   */
  public void setAuthorName(String v) {
    _authorName = v;
  }

  /**
   * Returns the author URI.
   */
  public String getAuthorUri() {
    return _authorUri;
  }

  /**
   * Sets the author URI.
   */
  public void setAuthorUri(String v) {
    _authorUri = v;
  }

  /**
   * Returns the category label.
   */
  public String getCategoryLabel() {
    return _categoryLabel;
  }

  /**
   * Sets the category label.
   */
  public void setCategoryLabel(String v) {
    _categoryLabel = v;
  }

  /**
   * Returns the category scheme.
   */
  public String getCategoryScheme() {
    return _categoryScheme;
  }

  /**
   * Sets the category scheme.
   */
  public void setCategoryScheme(String v) {
    _categoryScheme = v;
  }

  /**
   * Returns the category term.
   */
  public String getCategoryTerm() {
    return _categoryTerm;
  }

  /**
   * Sets the category term.
   */
  public void setCategoryTerm(String v) {
    _categoryTerm = v;
  }

  /**
   * Returns the contributor email.
   */
  public String getContributorEmail() {
    return _contributorEmail;
  }

  /**
   * Sets the contributor email.
   */
  public void setContributorEmail(String v) {
    _contributorEmail = v;
  }

  /**
   * Returns the contributor name.
   */
  public String getContributorName() {
    return _contributorName;
  }

  /**
   * Sets the contributor name.
   */
  public void setContributorName(String v) {
    _contributorName = v;
  }

  /**
   * Returns the contributor URI.
   */
  public String getContributorUri() {
    return _contributorUri;
  }

  /**
   * Sets the contributor URI.
   */
  public void setContributorUri(String v) {
    _contributorUri = v;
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
   * Returns the icon.
   */
  public String getIcon() {
    return _icon;
  }

  /**
   * Sets the icon.
   */
  public void setIcon(String v) {
    _icon = v;
  }

  /**
   * Returns the id.
   */
  public String getId() {
    return _id;
  }

  /**
   * Sets the id.
   */
  public void setId(String v) {
    _id = v;
  }

  /**
   * Returns the link href.
   */
  public String getLinkHref() {
    return _linkHref;
  }

  /**
   * Sets the link href.
   */
  public void setLinkHref(String v) {
    _linkHref = v;
  }

  /**
   * Returns the link href lang.
   */
  public String getLinkHrefLang() {
    return _linkHrefLang;
  }

  /**
   * Sets the link href lang.
   */
  public void setLinkHrefLang(String v) {
    _linkHrefLang = v;
  }

  /**
   * Returns the link length.
   */
  public String getLinkLength() {
    return _linkLength;
  }

  /**
   * Sets the link length.
   */
  public void setLinkLength(String v) {
    _linkLength = v;
  }

  /**
   * Returns the link rel.
   */
  public String getLinkRel() {
    return _linkRel;
  }

  /**
   * Sets the link rel.
   */
  public void setLinkRel(String v) {
    _linkRel = v;
  }

  /**
   * Returns the link title.
   */
  public String getLinkTitle() {
    return _linkTitle;
  }

  /**
   * Sets the link title.
   */
  public void setLinkTitle(String v) {
    _linkTitle = v;
  }

  /**
   * Returns the link type.
   */
  public String getLinkType() {
    return _linkType;
  }

  /**
   * Sets the link type.
   */
  public void setLinkType(String v) {
    _linkType = v;
  }

  /**
   * Returns the logo.
   */
  public String getLogo() {
    return _logo;
  }

  /**
   * Sets the logo.
   */
  public void setLogo(String v) {
    _logo = v;
  }

  /**
   * Returns the rights.
   */
  public String getRights() {
    return _rights;
  }

  /**
   * Sets the rights.
   */
  public void setRights(String v) {
    _rights = v;
  }

  /**
   * Returns the rights text type.
   */
  public int getRightsTextType() {
    return _rightsTextType;
  }

  /**
   * Sets the rights text type.
   */
  public void setRightsTextType(int v) {
    if (v < 0 || v > 2) {
      throw new NtlmException(0, "Invalid text type: " + v + ".");
    }
    _rightsTextType = v;
  }

  /**
   * Returns the subtitle.
   */
  public String getSubtitle() {
    return _subtitle;
  }

  /**
   * Sets the subtitle.
   */
  public void setSubtitle(String v) {
    _subtitle = v;
  }

  /**
   * Returns the subtitle text type.
   */
  public int getSubtitleTextType() {
    return _subtitleTextType;
  }

  /**
   * Sets the subtitle text type.
   */
  public void setSubtitleTextType(int v) {
    if (v < 0 || v > 2) {
      throw new NtlmException(0, "Invalid text type: " + v + ".");
    }
    _subtitleTextType = v;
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
   * Returns the title text type.
   */
  public int getTitleTextType() {
    return _titleTextType;
  }

  /**
   * Sets the title text type.
   */
  public void setTitleTextType(int v) {
    if (v < 0 || v > 2) {
      throw new NtlmException(0, "Invalid text type: " + v + ".");
    }
    _titleTextType = v;
  }

  /**
   * Returns the time of the last update.
   */
  public String getUpdated() {
    return _updated;
  }

  /**
   * Sets the time of the last update.
   */
  public void setUpdated(String v) {
    _updated = v;
  }

}
