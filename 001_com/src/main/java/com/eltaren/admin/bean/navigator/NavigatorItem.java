package com.eltaren.admin.bean.navigator;

import java.awt.Rectangle;
import java.io.Serializable;

import javax.swing.ImageIcon;

/**
 * One item of a navigator strip: a label (also its tooltip), an optional icon and the bounds it
 * was last painted in, used for hit testing.
 */
public class NavigatorItem implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * True while the item is highlighted, for instance under the mouse.
   */
  public boolean Selected;

  private String _label;
  private ImageIcon _icon;
  private Rectangle _hitRect;

  /**
   * Creates a text item.
   */
  public NavigatorItem(String label) {
    this(label, null);
  }

  /**
   * Creates an item with a label and an icon; a null icon gives a text item.
   */
  public NavigatorItem(String label, ImageIcon icon) {
    _label = label;
    _icon = icon;
  }

  /**
   * @return the label.
   */
  public String getLabel() {
    return _label;
  }

  /**
   * @return the tooltip, which is the label.
   */
  public String getTooltip() {
    return _label;
  }

  /**
   * @return the icon, or null for a text item.
   */
  public ImageIcon getIcon() {
    return _icon;
  }

  /**
   * Stores the bounds the item was last painted in.
   */
  public void setHitRect(Rectangle hitRect) {
    _hitRect = hitRect;
  }

  /**
   * @return the bounds the item was last painted in, or null before the first paint.
   */
  public Rectangle getHitRect() {
    return _hitRect;
  }
}
