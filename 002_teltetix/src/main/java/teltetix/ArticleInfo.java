/*
 * Wraps an ArticleInfoData and exposes its article number, size, line count, date, sender,
 * subject, message id, references and other headers through getters that forward to it.
 */
package teltetix;

import ObleZa.ArticleInfoData;

public class ArticleInfo implements Cloneable {
  private ArticleInfoData delegate = null;

  public ArticleInfo() {
    super();
    delegate = new ArticleInfoData();
  }

  /**
   * Package-private so the list can wrap existing data; the new instance shares the given object.
   */
  ArticleInfo(ArticleInfoData delegate1) {
    delegate = delegate1;
  }

  ArticleInfoData getDelegate() {
    return delegate;
  }


  public long getArticleLines() {
    return delegate.getArticleLines();
  }
  

  public long getArticleNumber() {
    return delegate.getArticleNumber();
  }
  

  public long getArticleSize() {
    return delegate.getArticleSize();
  }
  

  public String getDate() {
    return delegate.getDate();
  }
  

  public String getFrom() {
    return delegate.getFrom();
  }
  

  public String getMessageId() {
    return delegate.getMessageId();
  }
  

  public String getOtherHeaders() {
    return delegate.getOtherHeaders();
  }
  

  public String getReferences() {
    return delegate.getReferences();
  }
  

  public String getSubject() {
    return delegate.getSubject();
  }
  

  /**
   * Wraps the result of the delegate's clone in a new ArticleInfo rather than reusing this
   * instance's delegate.
   */
  public Object clone() throws CloneNotSupportedException {
     return new ArticleInfo((ArticleInfoData)delegate.clone());
  }

}
