package com.eltaren.admin.bean.navigator;

/**
 * Told when an item of a Navigator is clicked.
 */
public interface NavigatorItemClickedListener {

  /**
   * Called with the clicked item.
   */
  public void itemClicked(NavigatorItem item);
}
