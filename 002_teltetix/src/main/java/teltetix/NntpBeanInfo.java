/*
 * Describes the Nntp bean to JavaBeans tools: an icon picked by requested kind and size, and an
 * array of property descriptors that map each property name to getter and setter method names on
 * Nntp. Tools reach this class through the Introspector, which calls getIcon and
 * getPropertyDescriptors when it needs them. The two methods share only the beanClass field. Each
 * descriptor also carries tooltip text, and many are flagged hidden or given a custom editor. If
 * any one descriptor cannot be built, the whole array is dropped and null is returned, so
 * introspection of Nntp falls back to reflection.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean information for the Nntp bean.
 */
public class NntpBeanInfo extends SimpleBeanInfo {

  /**
   * Class every descriptor is resolved against; each PropertyDescriptor constructor below looks up
   * the named methods on it and throws IntrospectionException if one is missing or has the wrong
   * signature.
   */
  Class beanClass = Nntp.class;

  /**
   * Returns one image per size. The two 16x16 kinds share one file and the two 32x32 kinds share
   * another, so a mono request gets the colour image. loadImage resolves the path as a resource
   * relative to this class and yields null if it cannot be loaded.
   */
  @Override
  public Image getIcon(int iconType) {
    switch (iconType) {
      case BeanInfo.ICON_COLOR_16x16:
        return (loadImage("img/gif16c/nntp.gif"));
      case BeanInfo.ICON_COLOR_32x32:
        return (loadImage("img/gif32c/nntp.gif"));
      case BeanInfo.ICON_MONO_16x16:
        return (loadImage("img/gif16c/nntp.gif"));
      case BeanInfo.ICON_MONO_32x32:
        return (loadImage("img/gif32c/nntp.gif"));
      // Any other iconType, such as a size not listed above, gets null, which tells the tool that
      // no icon is available.
      default:
        return (null);
    }
  }

  /**
   * Builds new descriptor objects on every call. A null read or write method name makes that
   * property write-only or read-only: command has no getter, while articleCount, articleDate,
   * articleHeaders, articleId, articleList, firstArticle, groupList, idle, lastArticle, lastReply,
   * parsedHeaders and SSLServerCert have no setter.
   */
  @Override
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // About and RuntimeLicense start with a capital letter, unlike the rest, and are the only
      // descriptors with no short description; they are built first but placed last in the result
      // array.
      PropertyDescriptor about = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      // A custom editor class decides how a tool shows and edits this value. Only About,
      // RuntimeLicense and SSLStartMode are given one here; the rest use whatever editor the tool
      // finds for the property type.
      about.setPropertyEditorClass(NntpAboutPropertyEditor.class);
      PropertyDescriptor runtimeLicense = new PropertyDescriptor("RuntimeLicense", beanClass, "getRuntimeLicense",
          "setRuntimeLicense");
      runtimeLicense.setPropertyEditorClass(NntpRuntimeLicensePropertyEditor.class);
      PropertyDescriptor articleCount = new PropertyDescriptor("articleCount", beanClass, "getArticleCount", null);
      articleCount.setShortDescription("The estimated number of articles in CurrentGroup .");
      PropertyDescriptor articleDate = new PropertyDescriptor("articleDate", beanClass, "getArticleDate", null);
      articleDate.setShortDescription("The date of the current article.");
      PropertyDescriptor articleFrom = new PropertyDescriptor("articleFrom", beanClass, "getArticleFrom",
          "setArticleFrom");
      articleFrom.setShortDescription("The email address of the author (for posting articles).");
      // Hidden descriptors stay in the array and remain usable from code; builder tools that
      // honour isHidden just leave them off the property sheet.
      articleFrom.setHidden(true);
      PropertyDescriptor articleHeaders = new PropertyDescriptor("articleHeaders", beanClass, "getArticleHeaders",
          null);
      articleHeaders.setShortDescription("The full headers of the article as retrieved from the server.");
      PropertyDescriptor articleId = new PropertyDescriptor("articleId", beanClass, "getArticleId", null);
      articleId.setShortDescription("The message identifier of the current article.");
      PropertyDescriptor articleList = new PropertyDescriptor("articleList", beanClass, "getArticleList", null);
      articleList.setShortDescription("Collection of articles collected through GroupOverview or GroupSearch .");
      articleList.setHidden(true);
      PropertyDescriptor articleReferences = new PropertyDescriptor("articleReferences", beanClass,
          "getArticleReferences", "setArticleReferences");
      articleReferences.setShortDescription("Articles to which the posted article follows up.");
      articleReferences.setHidden(true);
      PropertyDescriptor articleReplyTo = new PropertyDescriptor("articleReplyTo", beanClass, "getArticleReplyTo",
          "setArticleReplyTo");
      articleReplyTo.setShortDescription("The address to reply to (for posting articles).");
      articleReplyTo.setHidden(true);
      PropertyDescriptor articleSubject = new PropertyDescriptor("articleSubject", beanClass, "getArticleSubject",
          "setArticleSubject");
      articleSubject.setShortDescription("The article subject (for posted articles).");
      articleSubject.setHidden(true);
      PropertyDescriptor articleText = new PropertyDescriptor("articleText", beanClass, "getArticleText",
          "setArticleText");
      articleText.setShortDescription("The full text of the article (without the headers).");
      articleText.setHidden(true);
      PropertyDescriptor attachedFile = new PropertyDescriptor("attachedFile", beanClass, "getAttachedFile",
          "setAttachedFile");
      attachedFile.setShortDescription(
          "A file name which the contents of will be appended to the ArticleText when posting articles.");
      attachedFile.setHidden(true);
      PropertyDescriptor checkDate = new PropertyDescriptor("checkDate", beanClass, "getCheckDate", "setCheckDate");
      // The descriptor only carries this text; it does not check the layout of values passed to
      // setCheckDate.
      checkDate.setShortDescription(
          "The date (format YYMMDD HHMMSS) to check for creation of new groups. If the group was created after the date specified, it is considered new.");
      checkDate.setHidden(true);
      // Write-only: with a null getter, a tool can assign a command but cannot read one back.
      PropertyDescriptor command = new PropertyDescriptor("command", beanClass, null, "setCommand");
      command.setShortDescription("Used to send additional commands directly to the server.");
      command.setHidden(true);
      // Boolean properties name is-prefixed getters: connected, idle and SSLEnabled use
      // isConnected, isIdle and isSSLEnabled, and the constructor requires those exact method
      // names.
      PropertyDescriptor connected = new PropertyDescriptor("connected", beanClass, "isConnected", "setConnected");
      connected.setShortDescription("Shows whether the bean is connected.");
      connected.setHidden(true);
      PropertyDescriptor currentArticle = new PropertyDescriptor("currentArticle", beanClass, "getCurrentArticle",
          "setCurrentArticle");
      currentArticle.setShortDescription("The number or message identifier of the current article.");
      PropertyDescriptor currentGroup = new PropertyDescriptor("currentGroup", beanClass, "getCurrentGroup",
          "setCurrentGroup");
      currentGroup.setShortDescription("The name of the current group.");
      // firewall is read and written as one object through getFirewall and setFirewall; its inner
      // settings get no descriptors of their own here.
      PropertyDescriptor firewall = new PropertyDescriptor("firewall", beanClass, "getFirewall", "setFirewall");
      firewall.setShortDescription("A set of properties related to firewall access.");
      PropertyDescriptor firstArticle = new PropertyDescriptor("firstArticle", beanClass, "getFirstArticle", null);
      firstArticle.setShortDescription("The number of the first article in CurrentGroup .");
      PropertyDescriptor groupList = new PropertyDescriptor("groupList", beanClass, "getGroupList", null);
      groupList.setShortDescription("Collection of newsgroups listed by ListGroups or ListNewGroups .");
      groupList.setHidden(true);
      // Read-only status flag: tools can show it but have no setter to call.
      PropertyDescriptor idle = new PropertyDescriptor("idle", beanClass, "isIdle", null);
      idle.setShortDescription("The current status of the bean.");
      PropertyDescriptor lastArticle = new PropertyDescriptor("lastArticle", beanClass, "getLastArticle", null);
      lastArticle.setShortDescription("The number of the last article in CurrentGroup .");
      PropertyDescriptor lastReply = new PropertyDescriptor("lastReply", beanClass, "getLastReply", null);
      lastReply.setShortDescription("The last reply from the server.");
      PropertyDescriptor localFile = new PropertyDescriptor("localFile", beanClass, "getLocalFile", "setLocalFile");
      localFile.setShortDescription(
          "The path to a local file for downloading the article body.  If the file exists, it is overwritten (optional).");
      PropertyDescriptor localHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
      localHost.setShortDescription(
          "The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
      PropertyDescriptor maxLines = new PropertyDescriptor("maxLines", beanClass, "getMaxLines", "setMaxLines");
      maxLines.setShortDescription("The maximum number of message lines aside from headers to retrieve.");
      maxLines.setHidden(true);
      PropertyDescriptor newsgroups = new PropertyDescriptor("newsgroups", beanClass, "getNewsgroups", "setNewsgroups");
      newsgroups.setShortDescription("A comma separated list of newsgroups in which to post the article.");
      newsgroups.setHidden(true);
      PropertyDescriptor newsPort = new PropertyDescriptor("newsPort", beanClass, "getNewsPort", "setNewsPort");
      newsPort.setShortDescription("The server port for secure NNTP (default 119).");
      newsPort.setHidden(true);
      PropertyDescriptor newsServer = new PropertyDescriptor("newsServer", beanClass, "getNewsServer", "setNewsServer");
      newsServer.setShortDescription("The name or address of a news server.");
      PropertyDescriptor organization = new PropertyDescriptor("organization", beanClass, "getOrganization",
          "setOrganization");
      organization.setShortDescription("The organization of the author (for posting articles).");
      organization.setHidden(true);
      PropertyDescriptor otherHeaders = new PropertyDescriptor("otherHeaders", beanClass, "getOtherHeaders",
          "setOtherHeaders");
      otherHeaders.setShortDescription(
          "An RFC850 compliant string consisting of extra headers (for posting articles).");
      otherHeaders.setHidden(true);
      // overviewRange and searchRange are plain text properties; their first-last layout is
      // described only in the tooltip, not enforced by the descriptor.
      PropertyDescriptor overviewRange = new PropertyDescriptor("overviewRange", beanClass, "getOverviewRange",
          "setOverviewRange");
      overviewRange.setShortDescription("A range for the GroupOverview method (first-last).");
      overviewRange.setHidden(true);
      PropertyDescriptor parsedHeaders = new PropertyDescriptor("parsedHeaders", beanClass, "getParsedHeaders", null);
      parsedHeaders.setShortDescription("A collection of headers returned from the last article retrieval.");
      parsedHeaders.setHidden(true);
      PropertyDescriptor password = new PropertyDescriptor("password", beanClass, "getPassword", "setPassword");
      password.setShortDescription("A logon password for the NewsServer .");
      PropertyDescriptor searchHeader = new PropertyDescriptor("searchHeader", beanClass, "getSearchHeader",
          "setSearchHeader");
      searchHeader.setShortDescription("A header for the GroupSearch method.");
      searchHeader.setHidden(true);
      PropertyDescriptor searchPattern = new PropertyDescriptor("searchPattern", beanClass, "getSearchPattern",
          "setSearchPattern");
      searchPattern.setShortDescription("A search pattern for the GroupSearch method.");
      searchPattern.setHidden(true);
      PropertyDescriptor searchRange = new PropertyDescriptor("searchRange", beanClass, "getSearchRange",
          "setSearchRange");
      searchRange.setShortDescription("A range for the GroupSearch method (first-last).");
      searchRange.setHidden(true);
      // The SSL descriptors keep the names exactly as written, so these property names begin with
      // SSL rather than with a lower-case letter.
      PropertyDescriptor SSLAcceptServerCert = new PropertyDescriptor("SSLAcceptServerCert", beanClass,
          "getSSLAcceptServerCert", "setSSLAcceptServerCert");
      SSLAcceptServerCert.setShortDescription(
          "Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");
      PropertyDescriptor SSLCert = new PropertyDescriptor("SSLCert", beanClass, "getSSLCert", "setSSLCert");
      SSLCert.setShortDescription("The certificate to be used during SSL negotiation.");
      PropertyDescriptor SSLEnabled = new PropertyDescriptor("SSLEnabled", beanClass, "isSSLEnabled", "setSSLEnabled");
      SSLEnabled.setShortDescription("Whether TLS/SSL is enabled.");
      SSLEnabled.setHidden(true);
      PropertyDescriptor SSLServerCert = new PropertyDescriptor("SSLServerCert", beanClass, "getSSLServerCert", null);
      SSLServerCert.setShortDescription("The server certificate for the last established connection.");
      PropertyDescriptor SSLStartMode = new PropertyDescriptor("SSLStartMode", beanClass, "getSSLStartMode",
          "setSSLStartMode");
      SSLStartMode.setShortDescription("Determines how the bean starts the SSL negotiation.");
      // SSLStartMode is the one ordinary property with a custom editor, set here after its short
      // description.
      SSLStartMode.setPropertyEditorClass(NntpSSLStartModePropertyEditor.class);
      PropertyDescriptor timeout = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
      timeout.setShortDescription("A timeout for the bean.");
      PropertyDescriptor user = new PropertyDescriptor("user", beanClass, "getUser", "setUser");
      user.setShortDescription("A user identifier to login as in the NewsServer .");
      // Entries are listed by name ignoring case, from articleCount to user, with About and
      // RuntimeLicense appended after them.
      PropertyDescriptor result[] = {
        articleCount,
        articleDate,
        articleFrom,
        articleHeaders,
        articleId,
        articleList,
        articleReferences,
        articleReplyTo,
        articleSubject,
        articleText,
        attachedFile,
        checkDate,
        command,
        connected,
        currentArticle,
        currentGroup,
        firewall,
        firstArticle,
        groupList,
        idle,
        lastArticle,
        lastReply,
        localFile,
        localHost,
        maxLines,
        newsgroups,
        newsPort,
        newsServer,
        organization,
        otherHeaders,
        overviewRange,
        parsedHeaders,
        password,
        searchHeader,
        searchPattern,
        searchRange,
        SSLAcceptServerCert,
        SSLCert,
        SSLEnabled,
        SSLServerCert,
        SSLStartMode,
        timeout,
        user,
        about,
        runtimeLicense,
      };
      // The caller gets this freshly built array, so changes made to one result do not reach the
      // descriptors returned by a later call.
      return (result);
    } catch (IntrospectionException exc) {
      // Any single missing or mismatched accessor lands here and discards every descriptor. The
      // trace goes to standard error and null is returned, which the Introspector treats as a
      // request to analyse Nntp by reflection instead.
      exc.printStackTrace();
      return (null);
    }
  }

}
