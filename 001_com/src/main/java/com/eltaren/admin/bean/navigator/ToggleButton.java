package com.eltaren.admin.bean.navigator;

import javax.swing.ImageIcon;

/**
 * A navigator item with an on/off state.
 */
public class ToggleButton extends NavigatorItem {

  private static final long serialVersionUID = 1L;

  private boolean _selected;

  /**
   * Creates an item that is off.
   */
  public ToggleButton(String text, ImageIcon icon) {
    super(text, icon);
  }

  /**
   * @return true when the item is on.
   */
  public boolean isSelected() {
    return _selected;
  }

  /**
   * Switches the item on or off.
   */
  public void setSelected(boolean selected) {
    _selected = selected;
  }
}
