package ObleZa;

/**
 * One newsgroup as a newsgroup server lists it.
 * The fields are package-private: the engine that reads the group list fills them.
 */
public class GroupData extends CoreBase {

  boolean _canPost = false;
  long _firstArticle = 0;
  String _group = "";
  long _lastArticle = 0;

  /**
   * Creates one with the default values.
   */
  public GroupData() {
  }

  /**
   * Returns the can post flag.
   */
  public boolean getCanPost() {
    return _canPost;
  }

  /**
   * Returns the first article.
   */
  public long getFirstArticle() {
    return _firstArticle;
  }

  /**
   * Returns the group.
   */
  public String getGroup() {
    return _group;
  }

  /**
   * Returns the last article.
   */
  public long getLastArticle() {
    return _lastArticle;
  }

}
