/*
 * Wraps one native feed-level record so Java code can read and change an Atom feed's author,
 * category, contributor, link, text and updated elements through string and int accessors. A
 * wrapper either creates its own native record or adopts one passed in by package code such as
 * AtomChannelList, which retrieves it later through getNativeChannel. Adopted records are shared,
 * not copied, so writes through the wrapper change the list's data. clone is the one place a
 * separate native copy is made.
 */
package teltetix;

import ObleZa.NativeChannel;
import ObleZa.NtlmException;

/**
 * Java view of the feed-level elements of an Atom feed, which are held by a NativeChannel. Every
 * getter and setter forwards to that native object. Setters turn its NtlmException into
 * TelteTixException, so callers see only that one exception type, and getters never throw a checked
 * exception.
 */
public class AtomChannel implements Cloneable {

  /**
   * Int codes for the title, subtitle and rights text types. The set*TextType setters forward
   * whatever int they receive without checking it against these three, so any range check is left
   * to the native object.
   */
  public static final int ttText = 0;
  public static final int ttHTML = 1;
  public static final int ttXHTML = 2;

  /**
   * The only state. Only the constructors assign it, so every accessor of one wrapper reaches the
   * same native record for its whole life.
   */
  private NativeChannel nativeChannel;


  /**
   * Public construction allocates a fresh native record owned by this wrapper alone.
   */
  public AtomChannel() {
    nativeChannel = new NativeChannel();
  }

  /**
   * Adopts ch as given, with no copy and no null check; a null here surfaces as a
   * NullPointerException from the first accessor called.
   */
  AtomChannel(NativeChannel ch) {
    nativeChannel = ch;
  }

  /**
   * Package access lets AtomChannelList unwrap a channel to store its native record.
   */
  NativeChannel getNativeChannel() {
    return nativeChannel;
  }

  public String getAuthorEmail() {
    // Getters pass the native result through unchanged, including null or empty values, and
    // declare no checked exception.
    return nativeChannel.getAuthorEmail();
  }

  public void setAuthorEmail(String value) throws TelteTixException {
    try {
      // Setters pass the value straight through and the native object decides what is valid. Any
      // NtlmException it raises is rethrown wrapped in TelteTixException, leaving the caller one
      // exception type to handle.
      nativeChannel.setAuthorEmail(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getAuthorName() {
    return nativeChannel.getAuthorName();
  }

  public void setAuthorName(String value) throws TelteTixException {
    try {
      nativeChannel.setAuthorName(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getAuthorUri() {
    return nativeChannel.getAuthorUri();
  }

  public void setAuthorUri(String value) throws TelteTixException {
    try {
      nativeChannel.setAuthorUri(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getCategoryLabel() {
    return nativeChannel.getCategoryLabel();
  }

  public void setCategoryLabel(String value) throws TelteTixException {
    try {
      nativeChannel.setCategoryLabel(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getCategoryScheme() {
    return nativeChannel.getCategoryScheme();
  }

  public void setCategoryScheme(String value) throws TelteTixException {
    try {
      nativeChannel.setCategoryScheme(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getCategoryTerm() {
    return nativeChannel.getCategoryTerm();
  }

  public void setCategoryTerm(String value) throws TelteTixException {
    try {
      nativeChannel.setCategoryTerm(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getContributorEmail() {
    return nativeChannel.getContributorEmail();
  }

  public void setContributorEmail(String value) throws TelteTixException {
    try {
      nativeChannel.setContributorEmail(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getContributorName() {
    return nativeChannel.getContributorName();
  }

  public void setContributorName(String value) throws TelteTixException {
    try {
      nativeChannel.setContributorName(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getContributorUri() {
    return nativeChannel.getContributorUri();
  }

  public void setContributorUri(String value) throws TelteTixException {
    try {
      nativeChannel.setContributorUri(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getGenerator() {
    return nativeChannel.getGenerator();
  }

  public void setGenerator(String value) throws TelteTixException {
    try {
      nativeChannel.setGenerator(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getIcon() {
    return nativeChannel.getIcon();
  }

  public void setIcon(String value) throws TelteTixException {
    try {
      nativeChannel.setIcon(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getId() {
    return nativeChannel.getId();
  }

  public void setId(String value) throws TelteTixException {
    try {
      nativeChannel.setId(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Each link part is a separate scalar string. The link length is also a String, so no numeric
   * parsing or validation happens here.
   */
  public String getLinkHref() {
    return nativeChannel.getLinkHref();
  }

  public void setLinkHref(String value) throws TelteTixException {
    try {
      nativeChannel.setLinkHref(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getLinkHrefLang() {
    return nativeChannel.getLinkHrefLang();
  }

  public void setLinkHrefLang(String value) throws TelteTixException {
    try {
      nativeChannel.setLinkHrefLang(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getLinkLength() {
    return nativeChannel.getLinkLength();
  }

  public void setLinkLength(String value) throws TelteTixException {
    try {
      nativeChannel.setLinkLength(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getLinkRel() {
    return nativeChannel.getLinkRel();
  }

  public void setLinkRel(String value) throws TelteTixException {
    try {
      nativeChannel.setLinkRel(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getLinkTitle() {
    return nativeChannel.getLinkTitle();
  }

  public void setLinkTitle(String value) throws TelteTixException {
    try {
      nativeChannel.setLinkTitle(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getLinkType() {
    return nativeChannel.getLinkType();
  }

  public void setLinkType(String value) throws TelteTixException {
    try {
      nativeChannel.setLinkType(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getLogo() {
    return nativeChannel.getLogo();
  }

  public void setLogo(String value) throws TelteTixException {
    try {
      nativeChannel.setLogo(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getRights() {
    return nativeChannel.getRights();
  }

  public void setRights(String value) throws TelteTixException {
    try {
      nativeChannel.setRights(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public int getRightsTextType() {
    return nativeChannel.getRightsTextType();
  }

  public void setRightsTextType(int textType) throws TelteTixException {
    try {
      nativeChannel.setRightsTextType(textType);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getSubtitle() {
    return nativeChannel.getSubtitle();
  }

  public void setSubtitle(String value) throws TelteTixException {
    try {
      nativeChannel.setSubtitle(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public int getSubtitleTextType() {
    return nativeChannel.getSubtitleTextType();
  }

  public void setSubtitleTextType(int textType) throws TelteTixException {
    try {
      nativeChannel.setSubtitleTextType(textType);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getTitle() {
    return nativeChannel.getTitle();
  }

  public void setTitle(String value) throws TelteTixException {
    try {
      nativeChannel.setTitle(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public int getTitleTextType() {
    return nativeChannel.getTitleTextType();
  }

  public void setTitleTextType(int textType) throws TelteTixException {
    try {
      nativeChannel.setTitleTextType(textType);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Updated is exchanged as a plain string with no date parsing on the Java side, so its format is
   * whatever the native object accepts and produces.
   */
  public String getUpdated() {
    return nativeChannel.getUpdated();
  }

  public void setUpdated(String value) throws TelteTixException {
    try {
      nativeChannel.setUpdated(value);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }


  @Override
  public Object clone() throws CloneNotSupportedException {
    // Unlike the package constructor, the result holds the native record's own clone instead of
    // sharing this wrapper's record. CloneNotSupportedException can come only from that native
    // clone call.
    return new AtomChannel((ObleZa.NativeChannel)nativeChannel.clone());
  }
}
