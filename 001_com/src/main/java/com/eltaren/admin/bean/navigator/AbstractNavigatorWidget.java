package com.eltaren.admin.bean.navigator;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.GraphicsUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * Base of the painted navigator strips: look-and-feel colours, gradient background, rounded
 * border, hit testing of items by their painted bounds and the preferred size of a row of items. A
 * text item is its label width plus 30 wide, an icon item its icon width plus 20.
 */
public abstract class AbstractNavigatorWidget extends AAButton {

  private static final long serialVersionUID = 1L;

  protected int _preferredHeight = 24;
  protected Color _controlColor = UIManager.getColor("control");
  protected Color _darkShadeColor = UIManager.getColor("controlDkShadow");
  protected Color _borderColor = UIManager.getColor("controlShadow");
  protected Font _labelFont = UIManager.getFont("Label.font");

  /**
   * Creates an opaque widget that paints itself.
   */
  protected AbstractNavigatorWidget() {
    setOpaque(true);
    setFocusPainted(false);
    setRolloverEnabled(false);
  }

  /**
   * @return the first item whose painted bounds hold the point, or null.
   */
  protected NavigatorItem getItemAt(List<? extends NavigatorItem> items, int x, int y) {
    for (NavigatorItem item : items) {
      Rectangle r = item.getHitRect();
      if (r != null && r.contains(x, y)) {
        return item;
      }
    }
    return null;
  }

  /**
   * Sets the preferred size to the width of the items at the fixed height. Does nothing without
   * graphics.
   */
  protected void calculatePreferredSize(List<? extends NavigatorItem> items, Graphics g) {
    if (g == null) {
      return;
    }
    setPreferredSize(new Dimension(getItemsWidth(items, g.getFontMetrics()), _preferredHeight));
    revalidate();
  }

  /**
   * Recomputes the preferred size with graphics of its own, which are disposed after. Does
   * nothing before the widget has graphics.
   */
  protected void updatePreferredSize(List<? extends NavigatorItem> items) {
    Graphics g = getGraphics();
    if (g != null) {
      try {
        calculatePreferredSize(items, g);
      } finally {
        g.dispose();
      }
    }
  }

  private int getItemsWidth(List<? extends NavigatorItem> items, FontMetrics metrics) {
    int width = 0;
    for (NavigatorItem item : items) {
      width += getItemWidth(item, metrics);
    }
    return width;
  }

  private int getItemWidth(NavigatorItem item, FontMetrics metrics) {
    if (item.getIcon() == null) {
      return metrics.stringWidth(item.getLabel()) + 30;
    }
    return item.getIcon().getIconWidth() + 20;
  }

  /**
   * Fills the area from the top left corner with the background gradient, light at the top.
   */
  protected void fillGradient(Graphics g, int width, int height) {
    GradientPaint gp = new GradientPaint(0, 0, UIManager.getColor("controlHighlight"), 0, height, _controlColor);
    fillGradient(g, 0, 0, width, height, gp);
  }

  /**
   * Fills the rectangle with the given paint.
   */
  protected void fillGradient(Graphics g, int x, int y, int width, int height, GradientPaint gp) {
    Graphics2D g2 = (Graphics2D) g;
    Paint saved = g2.getPaint();
    g2.setPaint(gp);
    g2.fillRect(x, y, width, height);
    g2.setPaint(saved);
  }

  /**
   * Draws the rounded border around the rectangle.
   */
  protected void drawBorder(Graphics g, int x, int y, int width, int height) {
    g.setColor(_borderColor);
    GraphicsUtils.drawRoundedRect(g, x, y, x + width - 1, y + height - 1);
  }

  /**
   * Paints the items left to right over the background gradient, highlighting those for which
   * isHighlighted is true, and stores each item's bounds for hit testing.
   */
  protected void paintItems(Graphics g, List<? extends NavigatorItem> items) {
    g.setColor(_controlColor);
    g.fillRect(0, 0, getWidth(), getHeight());
    if (items.isEmpty()) {
      return;
    }
    FontMetrics metrics = g.getFontMetrics();
    int width = Math.min(getItemsWidth(items, metrics), getWidth());
    fillGradient(g, width, getHeight());

    int left = 0;
    for (int x = 0; x < items.size(); x++) {
      NavigatorItem item = items.get(x);
      Rectangle r = new Rectangle(left, 0, getItemWidth(item, metrics), getHeight());
      if (isHighlighted(item)) {
        GradientPaint gp = new GradientPaint(0, 1, _darkShadeColor, 0, getHeight() - 3, _borderColor);
        fillGradient(g, r.x + 1, r.y + 2, r.width - 1, r.height - 4, gp);
      }
      ImageIcon icon = item.getIcon();
      if (icon == null) {
        g.setColor(isEnabled() ? Color.black : _borderColor);
        GraphicsUtils.drawString(g, _labelFont, item.getLabel(), r.x, r.y, r.width, r.height, GraphicsUtils.TEXT_ALIGN_CENTER);
      } else {
        int top = Math.max(0, getHeight() / 2 - icon.getIconHeight() / 2);
        g.drawImage(icon.getImage(), left + 10, top, null);
      }
      if (x > 0) {
        g.setColor(_borderColor);
        g.drawLine(r.x, r.y + 2, r.x, r.height - 2);
      }
      item.setHitRect(r);
      left += r.width;
    }
    drawBorder(g, 0, 0, width, getHeight());
  }

  /**
   * @return true when paintItems should highlight the item; by default while its Selected flag is
   *         set.
   */
  protected boolean isHighlighted(NavigatorItem item) {
    return item.Selected;
  }
}
