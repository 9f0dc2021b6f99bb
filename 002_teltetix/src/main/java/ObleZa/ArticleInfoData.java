package ObleZa;

/**
 * One article's overview data, as a newsgroup server lists it.
 * The fields are package-private: the engine that reads the overview fills them.
 */
public class ArticleInfoData extends CoreBase {

  long _articleLines = 0;
  long _articleNumber = 0;
  long _articleSize = 0;
  String _date = "";
  String _from = "";
  String _messageId = "";
  String _otherHeaders = "";
  String _references = "";
  String _subject = "";

  /**
   * Creates one with the default values.
   */
  public ArticleInfoData() {
  }

  /**
   * Returns the article lines.
   */
  public long getArticleLines() {
    return _articleLines;
  }

  /**
   * Returns the article number.
   */
  public long getArticleNumber() {
    return _articleNumber;
  }

  /**
   * Returns the article size.
   */
  public long getArticleSize() {
    return _articleSize;
  }

  /**
   * Returns the date.
   */
  public String getDate() {
    return _date;
  }

  /**
   * Returns the from.
   */
  public String getFrom() {
    return _from;
  }

  /**
   * Returns the message id.
   */
  public String getMessageId() {
    return _messageId;
  }

  /**
   * Returns the other headers.
   */
  public String getOtherHeaders() {
    return _otherHeaders;
  }

  /**
   * Returns the references.
   */
  public String getReferences() {
    return _references;
  }

  /**
   * Returns the subject.
   */
  public String getSubject() {
    return _subject;
  }

}
