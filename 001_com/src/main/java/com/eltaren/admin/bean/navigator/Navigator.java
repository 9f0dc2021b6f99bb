package com.eltaren.admin.bean.navigator;

import com.eltaren.admin.util.Utils;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * A painted strip of clickable items. The item under the mouse is highlighted, and a left click on
 * an item tells every listener which item it was.
 */
public class Navigator extends AbstractNavigatorWidget {

  private static final long serialVersionUID = 1L;

  private List<NavigatorItem> _items = new ArrayList<NavigatorItem>();
  private List<NavigatorItemClickedListener> _listeners = new ArrayList<NavigatorItemClickedListener>();

  /**
   * Creates an empty navigator.
   */
  public Navigator() {
    Dimension size = new Dimension(100, _preferredHeight);
    setPreferredSize(size);
    setBorderPainted(false);

    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mouseReleased(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON1 && isEnabled()) {
          NavigatorItem item = getItemAt(_items, e.getX(), e.getY());
          if (item != null) {
            for (NavigatorItemClickedListener l : new ArrayList<NavigatorItemClickedListener>(_listeners)) {
              l.itemClicked(item);
            }
          }
        }
      }

      @Override
      public void mouseMoved(MouseEvent e) {
        NavigatorItem hovered = getItemAt(_items, e.getX(), e.getY());
        for (NavigatorItem item : _items) {
          item.Selected = item == hovered;
        }
        if (hovered != null) {
          setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
          setToolTipText(hovered.getTooltip());
        } else {
          Utils.cursorDefault(Navigator.this);
          setToolTipText(null);
        }
        repaint();
      }

      @Override
      public void mouseExited(MouseEvent e) {
        for (NavigatorItem item : _items) {
          item.Selected = false;
        }
        repaint();
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  /**
   * Adds a listener told of each clicked item.
   */
  public void addNavigatorItemClickedListener(NavigatorItemClickedListener listener) {
    _listeners.add(listener);
  }

  /**
   * Appends an item at the end of the strip.
   */
  public void addItem(NavigatorItem item) {
    _items.add(item);
    updatePreferredSize(_items);
    repaint();
  }

  /**
   * Removes every item.
   */
  public void clear() {
    _items.clear();
    updatePreferredSize(_items);
    repaint();
  }

  @Override
  public void addNotify() {
    super.addNotify();
    updatePreferredSize(_items);
  }

  @Override
  protected void paintComponent(Graphics g) {
    paintItems(g, _items);
  }
}
