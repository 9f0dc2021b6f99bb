/*
 * Exposes the post permission, group name and first and last article numbers by delegating to a
 * wrapped GroupData. clone wraps a clone of that GroupData, and the package-private constructor
 * and getImpl let GroupInfoList convert between the two types.
 */
package teltetix;

import ObleZa.GroupData;

public class GroupInfo implements Cloneable {
  private GroupData impl = null;

  public GroupInfo() {
    this.impl = new GroupData();
  }

  GroupInfo(GroupData impl) {
    this.impl = impl;
  }

  GroupData getImpl() {
    return this.impl;
  }

  public boolean getCanPost() {
    return this.impl.getCanPost();
  }

  public long getFirstArticle() {
    return this.impl.getFirstArticle();
  }

  public String getGroup() {
    return this.impl.getGroup();
  }

  public long getLastArticle() {
    return this.impl.getLastArticle();
  }

  public Object clone() throws CloneNotSupportedException {
    return new GroupInfo( (GroupData)this.impl.clone() );
  }
}
