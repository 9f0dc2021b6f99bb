/*
 * Draws a horizontal strip of toggle items, each shown as text or an icon, which the user selects
 * by clicking. The current selection is exposed as a comma-separated string of item tooltips.
 * Items live in an ordered list, and paintComponent lays them out left to right and stores each
 * item's drawn rectangle on it. The mouse handlers look items up by pointer position to toggle
 * them or show their tooltip. The single action listener gets command "Changed" on clicks that
 * toggle an item and on each setValue match.
 */
package com.eltaren.admin.bean.navigator;

import com.eltaren.admin.antialias.GraphicsUtils;
import com.eltaren.admin.util.Utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

public class ToggleButtonGroup extends AbstractNavigatorWidget {

  private static final long serialVersionUID = 1L;
  /**
   * List order is the left-to-right drawing order and also the order of values returned by
   * getValue.
   */
  private List<ToggleButton> _buttons = new ArrayList<ToggleButton>();
  private ActionListener _listener;

  public ToggleButtonGroup() {
    // Width 100 is only a starting size; getPreferredSize later derives the width from the items.
    Dimension size = new Dimension(100, _preferredHeight);
    setPreferredSize(size);
    setSize(size);
    setBorderPainted(false);

    addMouseListener(new MouseAdapter() {
      @Override
      public void mouseReleased(MouseEvent e) {
        // Only left-button releases toggle an item, yet any left release still refreshes the size
        // and repaints, even one off every item.
        if (e.getButton() == MouseEvent.BUTTON1) {
          ToggleButton button = (ToggleButton) getItemAt(_buttons, e.getX(), e
              .getY());
          if (button != null) {
            // Flips only this item and leaves the others as they are, so several items can be
            // selected at once.
            button.setSelected(!button.isSelected());
            if (_listener != null) {
              _listener.actionPerformed(new ActionEvent(this,
                  23, "Changed"));
            }
          }
          updatePreferredSize(_buttons);
          repaint();
        }
      }
    });

    addMouseMotionListener(new MouseMotionAdapter() {
      @Override
      public void mouseMoved(MouseEvent e) {
        boolean tooltipSet = false;
        ToggleButton b = (ToggleButton) getItemAt(_buttons, e.getX(), e.getY());
        if (b != null) {
          // Hovering an item gives a hand cursor and shows that item's tooltip; anywhere else the
          // cursor reverts to default.
          setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
          b.Selected = true;
          tooltipSet = true;
          setToolTipText(b.getTooltip());
        }
        if (!tooltipSet) {
          Utils.cursorDefault(ToggleButtonGroup.this);
        }
        updatePreferredSize(_buttons);
        repaint();
      }
    });
  }

  public void setValue(String itemsCsv) {
    // Matching items are selected and the others deselected. With "a" selected, "a,c" keeps "a"
    // and selects "c". One event fires per match.
    List<String> selected = Arrays.asList(itemsCsv.split(","));
    for (ToggleButton b : _buttons) {
      b.setSelected(selected.contains(b.getTooltip()));
      if (b.isSelected() && _listener != null) {
        _listener.actionPerformed(new ActionEvent(this, 23,
            "Changed"));
      }
    }
  }

  public String getValue() {
    ArrayList<String> values = new ArrayList<String>();
    for (ToggleButton b : _buttons) {
      if (b.isSelected()) {
        values.add(b.getTooltip());
      }
    }
    // Output uses the same tooltip strings and comma separator that setValue parses, so the two
    // round-trip.
    return Utils.join(values, ",");
  }

  public void disengageListener() {
    if (_listener == null) {
      return;
    }
    // Walks Swing child components, not the toggle items, so only AbstractButton children lose or
    // gain the listener; with no listener set it does nothing.
    for (Component c : this.getComponents()) {
      if (c instanceof AbstractButton) {
        AbstractButton b = (AbstractButton) c;
        b.removeActionListener(_listener);
      }
    }
  }

  public void reEngageListener() {
    if (_listener == null) {
      return;
    }
    for (Component c : this.getComponents()) {
      if (c instanceof AbstractButton) {
        AbstractButton b = (AbstractButton) c;
        b.addActionListener(_listener);
      }
    }
  }

  public void setActionListener(ActionListener listener) {
    // The new listener is stored first and then attached to the child buttons.
    _listener = listener;
    reEngageListener();
  }

  private int getPreferredWidth() {
    // getGraphics returns null before the component is displayable, so the width stays 0 until the
    // strip is shown.
    Graphics g = this.getGraphics();
    if (g == null) {
      return 0;
    }
    FontMetrics metrics = g.getFontMetrics();
    g.dispose();
    int width = 0;
    Iterator<ToggleButton> i = _buttons.iterator();
    while (i.hasNext()) {
      NavigatorItem b = i.next();
      if (b.getIcon() == null) {
        // Text items take text width plus 30 pixels and icon items take icon width plus 20; a
        // 40-pixel label and a 16-pixel icon give 70 + 36 = 106.
        width += metrics.stringWidth(b.getLabel()) + 30;
      } else {
        width += b.getIcon().getIconWidth() + 20;
      }
    }
    return width;
  }

  @Override
  public Dimension getPreferredSize() {
    // Height follows the current height, so only the width comes from the items.
    return new Dimension(getPreferredWidth(), getHeight());
  }

  @Override
  protected void paintComponent(Graphics g) {

    // Fill background with standard colour.
    g.setColor(_controlColor);
    g.fillRect(0, 0, this.getWidth(), this.getHeight());

    if (_buttons.size() == 0) {
      return;
    }
    
    int width = getPreferredWidth();
    // The gradient and border are clipped to the visible width, while items are still laid out at
    // full width.
    if (width > getWidth()) {
      width = getWidth();
    }

    fillGradient(g, width, this.getHeight());

    FontMetrics metrics = g.getFontMetrics();
    int left = 0;
    for (int x = 0; x < _buttons.size(); x++) {
      int top = 0;
      ToggleButton b = _buttons.get(x);
      Rectangle r = null;
      ImageIcon icon = b.getIcon();
      if (icon == null) {
        int itemWidth = metrics.stringWidth(b.getLabel()) + 30;
        r = new Rectangle(left, top, itemWidth, this.getHeight());
      } else {
        r = new Rectangle(left, top, icon.getIconWidth() + 20, this.getHeight());
        // Centre the icon vertically
        top = this.getHeight() / 2 - icon.getIconHeight() / 2;
        if (top < 0) {
          top = 0;
        }
      }
      if (b.isSelected()) {
        // Selected items get a shaded gradient inset two pixels at top and bottom.
        GradientPaint gp = new GradientPaint(0, 1, _darkShadeColor, 0,
            this.getHeight() - 3, (Color) UIManager.getLookAndFeelDefaults()
                .get("controlShadow"));
        fillGradient(g, r.x + 1, r.y + 2, r.width - 1, r.height - 4, gp);
      }
      if (icon == null) {
        g.setColor(Color.black);
        GraphicsUtils.drawString(g, _labelFont, b.getTooltip(), r.x, r.y,
            r.width, r.height, GraphicsUtils.TEXT_ALIGN_CENTER);
      } else {
        g.drawImage(icon.getImage(), left + 11, top, null);
      }
      // Every item after the first gets a separator on its left edge.
      if (x > 0 && x < _buttons.size()) {
        drawSeperator(g, r.x, r.y, r.width, r.height);
      }
      // Each item keeps the rectangle it was last painted in, so layout changes reach it only on
      // the next paint.
      b.setHitRect(r);
      left += r.width;
    }
    drawBorder(g, 0, 0, width, this.getHeight());
  }

  private void drawSeperator(Graphics g, int x, int y, int width, int height) {
    GraphicsUtils.setPreferredAliasingMode(g);
    g.setColor(_borderColor);
    // The line runs from two pixels below the top to two above the bottom, at the item's left
    // edge.
    g.drawLine(x, y + 2, x, height - 2);
  }

  public void addButton(String text, final ImageIcon icon) {
    ToggleButton b = new ToggleButton(text, icon);
    _buttons.add(b);
    // Recomputes the size and repaints so the new item shows at once.
    updatePreferredSize(_buttons);
    this.repaint();
  }

  public void setItems(List<String> items, Map<String, ImageIcon> icons) {
    this.clearItems();
    for (String value : items) {
      // Items with no entry in the icon map get null and are drawn as text.
      addButton(value, icons.get(value));
    }
  }

  public void clearItems() {
    // Removes items without repainting or resizing; setItems follows with addButton calls that do
    // both.
    _buttons.clear();
  }
}
