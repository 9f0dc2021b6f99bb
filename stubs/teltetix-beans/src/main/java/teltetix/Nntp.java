/*
 * Stand-in for the Nntp bean (an NNTP news client), which is not in the project: only
 * NntpBeanInfo and the Nntp property editors name it. It has exactly the properties
 * NntpBeanInfo describes, each holding the value set (read-only ones keep their default); it
 * talks to no server.
 */
package teltetix;

import standin.teltetixbeans.BeanBase;

/**
 * Stand-in for an NNTP news client: the properties NntpBeanInfo describes, with nothing behind
 * them. The BeanInfo names no types; the pom.xml of this module says how they were chosen.
 */
public class Nntp extends BeanBase {

	private int _articleCount;
	private String _articleDate;
	private String _articleFrom;
	private String _articleHeaders;
	private String _articleId;
	private Object _articleList;
	private String _articleReferences;
	private String _articleReplyTo;
	private String _articleSubject;
	private String _articleText;
	private String _attachedFile;
	private String _checkDate;
	private String _command;
	private boolean _connected;
	private String _currentArticle;
	private String _currentGroup;
	private Object _firewall;
	private int _firstArticle;
	private Object _groupList;
	private boolean _idle;
	private int _lastArticle;
	private String _lastReply;
	private String _localFile;
	private String _localHost;
	private int _maxLines;
	private String _newsgroups;
	private int _newsPort;
	private String _newsServer;
	private String _organization;
	private String _otherHeaders;
	private String _overviewRange;
	private Object _parsedHeaders;
	private String _password;
	private String _searchHeader;
	private String _searchPattern;
	private String _searchRange;
	private Object _SSLAcceptServerCert;
	private Object _SSLCert;
	private boolean _SSLEnabled;
	private Object _SSLServerCert;
	private int _SSLStartMode;
	private int _timeout;
	private String _user;

	/** The estimated number of articles in CurrentGroup . Read-only: the stand-in keeps the default. */
	public int getArticleCount() { return _articleCount; }
	/** The date of the current article. Read-only: the stand-in keeps the default. */
	public String getArticleDate() { return _articleDate; }
	/** The email address of the author (for posting articles). */
	public String getArticleFrom() { return _articleFrom; }
	public void setArticleFrom(String value) { _articleFrom = value; }
	/** The full headers of the article as retrieved from the server. Read-only: the stand-in keeps the default. */
	public String getArticleHeaders() { return _articleHeaders; }
	/** The message identifier of the current article. Read-only: the stand-in keeps the default. */
	public String getArticleId() { return _articleId; }
	/** Collection of articles collected through GroupOverview or GroupSearch . Read-only: the stand-in keeps the default. */
	public Object getArticleList() { return _articleList; }
	/** Articles to which the posted article follows up. */
	public String getArticleReferences() { return _articleReferences; }
	public void setArticleReferences(String value) { _articleReferences = value; }
	/** The address to reply to (for posting articles). */
	public String getArticleReplyTo() { return _articleReplyTo; }
	public void setArticleReplyTo(String value) { _articleReplyTo = value; }
	/** The article subject (for posted articles). */
	public String getArticleSubject() { return _articleSubject; }
	public void setArticleSubject(String value) { _articleSubject = value; }
	/** The full text of the article (without the headers). */
	public String getArticleText() { return _articleText; }
	public void setArticleText(String value) { _articleText = value; }
	/** A file name which the contents of will be appended to the ArticleText when posting articles. */
	public String getAttachedFile() { return _attachedFile; }
	public void setAttachedFile(String value) { _attachedFile = value; }
	/** The date (format YYMMDD HHMMSS) to check for creation of new groups. If the group was created after the date specified, it is considered new. */
	public String getCheckDate() { return _checkDate; }
	public void setCheckDate(String value) { _checkDate = value; }
	/** Used to send additional commands directly to the server. Write-only: the stand-in keeps the value set. */
	public void setCommand(String value) { _command = value; }
	/** Shows whether the bean is connected. */
	public boolean isConnected() { return _connected; }
	public void setConnected(boolean value) { _connected = value; }
	/** The number or message identifier of the current article. */
	public String getCurrentArticle() { return _currentArticle; }
	public void setCurrentArticle(String value) { _currentArticle = value; }
	/** The name of the current group. */
	public String getCurrentGroup() { return _currentGroup; }
	public void setCurrentGroup(String value) { _currentGroup = value; }
	/** A set of properties related to firewall access. */
	public Object getFirewall() { return _firewall; }
	public void setFirewall(Object value) { _firewall = value; }
	/** The number of the first article in CurrentGroup . Read-only: the stand-in keeps the default. */
	public int getFirstArticle() { return _firstArticle; }
	/** Collection of newsgroups listed by ListGroups or ListNewGroups . Read-only: the stand-in keeps the default. */
	public Object getGroupList() { return _groupList; }
	/** The current status of the bean. Read-only: the stand-in keeps the default. */
	public boolean isIdle() { return _idle; }
	/** The number of the last article in CurrentGroup . Read-only: the stand-in keeps the default. */
	public int getLastArticle() { return _lastArticle; }
	/** The last reply from the server. Read-only: the stand-in keeps the default. */
	public String getLastReply() { return _lastReply; }
	/** The path to a local file for downloading the article body.  If the file exists, it is overwritten (optional). */
	public String getLocalFile() { return _localFile; }
	public void setLocalFile(String value) { _localFile = value; }
	/** The name of the local host or user-assigned IP interface through which connections are initiated or accepted. */
	public String getLocalHost() { return _localHost; }
	public void setLocalHost(String value) { _localHost = value; }
	/** The maximum number of message lines aside from headers to retrieve. */
	public int getMaxLines() { return _maxLines; }
	public void setMaxLines(int value) { _maxLines = value; }
	/** A comma separated list of newsgroups in which to post the article. */
	public String getNewsgroups() { return _newsgroups; }
	public void setNewsgroups(String value) { _newsgroups = value; }
	/** The server port for secure NNTP (default 119). */
	public int getNewsPort() { return _newsPort; }
	public void setNewsPort(int value) { _newsPort = value; }
	/** The name or address of a news server. */
	public String getNewsServer() { return _newsServer; }
	public void setNewsServer(String value) { _newsServer = value; }
	/** The organization of the author (for posting articles). */
	public String getOrganization() { return _organization; }
	public void setOrganization(String value) { _organization = value; }
	/** An RFC850 compliant string consisting of extra headers (for posting articles). */
	public String getOtherHeaders() { return _otherHeaders; }
	public void setOtherHeaders(String value) { _otherHeaders = value; }
	/** A range for the GroupOverview method (first-last). */
	public String getOverviewRange() { return _overviewRange; }
	public void setOverviewRange(String value) { _overviewRange = value; }
	/** A collection of headers returned from the last article retrieval. Read-only: the stand-in keeps the default. */
	public Object getParsedHeaders() { return _parsedHeaders; }
	/** A logon password for the NewsServer . */
	public String getPassword() { return _password; }
	public void setPassword(String value) { _password = value; }
	/** A header for the GroupSearch method. */
	public String getSearchHeader() { return _searchHeader; }
	public void setSearchHeader(String value) { _searchHeader = value; }
	/** A search pattern for the GroupSearch method. */
	public String getSearchPattern() { return _searchPattern; }
	public void setSearchPattern(String value) { _searchPattern = value; }
	/** A range for the GroupSearch method (first-last). */
	public String getSearchRange() { return _searchRange; }
	public void setSearchRange(String value) { _searchRange = value; }
	/** Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate. */
	public Object getSSLAcceptServerCert() { return _SSLAcceptServerCert; }
	public void setSSLAcceptServerCert(Object value) { _SSLAcceptServerCert = value; }
	/** The certificate to be used during SSL negotiation. */
	public Object getSSLCert() { return _SSLCert; }
	public void setSSLCert(Object value) { _SSLCert = value; }
	/** Whether TLS/SSL is enabled. */
	public boolean isSSLEnabled() { return _SSLEnabled; }
	public void setSSLEnabled(boolean value) { _SSLEnabled = value; }
	/** The server certificate for the last established connection. Read-only: the stand-in keeps the default. */
	public Object getSSLServerCert() { return _SSLServerCert; }
	/** Determines how the bean starts the SSL negotiation. */
	public int getSSLStartMode() { return _SSLStartMode; }
	public void setSSLStartMode(int value) { _SSLStartMode = value; }
	/** A timeout for the bean. */
	public int getTimeout() { return _timeout; }
	public void setTimeout(int value) { _timeout = value; }
	/** A user identifier to login as in the NewsServer . */
	public String getUser() { return _user; }
	public void setUser(String value) { _user = value; }
}
