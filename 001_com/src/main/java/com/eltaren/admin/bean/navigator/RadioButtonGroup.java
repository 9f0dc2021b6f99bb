package com.eltaren.admin.bean.navigator;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * A painted strip of items of which exactly one is on. Clicking an item that is off switches it on
 * and the others off, and fires one "Changed" action event.
 */
public class RadioButtonGroup extends AbstractNavigatorWidget {

  private static final long serialVersionUID = 1L;

  private List<ToggleButton> _buttons = new ArrayList<ToggleButton>();
  private ActionListener _listener;

  /**
   * Creates an empty group.
   */
  public RadioButtonGroup() {
    Dimension size = new Dimension(100, _preferredHeight);
    setPreferredSize(size);
    setBorderPainted(false);

    addMouseListener(new MouseAdapter() {
      @Override
      public void mouseReleased(MouseEvent e) {
        if (e.getButton() != MouseEvent.BUTTON1 || !isEnabled()) {
          return;
        }
        ToggleButton button = (ToggleButton) getItemAt(_buttons, e.getX(), e.getY());
        if (button != null && !button.isSelected()) {
          for (ToggleButton b : _buttons) {
            b.setSelected(b == button);
          }
          if (_listener != null) {
            _listener.actionPerformed(new ActionEvent(RadioButtonGroup.this, ActionEvent.ACTION_PERFORMED, "Changed"));
          }
          repaint();
        }
      }
    });
    addMouseMotionListener(new MouseAdapter() {
      @Override
      public void mouseMoved(MouseEvent e) {
        NavigatorItem item = getItemAt(_buttons, e.getX(), e.getY());
        setCursor(item != null ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) : null);
        setToolTipText(item != null ? item.getTooltip() : null);
      }
    });
  }

  /**
   * Sets the listener told of each change of the selected item.
   */
  public void setActionListener(ActionListener listener) {
    _listener = listener;
  }

  /**
   * Appends an item that is off; a null icon gives a text item.
   */
  public void addButton(String text, ImageIcon icon) {
    _buttons.add(new ToggleButton(text, icon));
    updatePreferredSize(_buttons);
    repaint();
  }

  @Override
  public void addNotify() {
    super.addNotify();
    updatePreferredSize(_buttons);
  }

  /**
   * Removes every item.
   */
  public void clearItems() {
    _buttons.clear();
    repaint();
  }

  /**
   * @return the text of the item that is on, or null.
   */
  public String getValue() {
    for (ToggleButton b : _buttons) {
      if (b.isSelected()) {
        return b.getLabel();
      }
    }
    return null;
  }

  /**
   * Switches on the item with the given text, and the others off, without firing an event.
   */
  public void setValue(String text) {
    for (ToggleButton b : _buttons) {
      b.setSelected(b.getLabel().equals(text));
    }
    repaint();
  }

  @Override
  protected boolean isHighlighted(NavigatorItem item) {
    return ((ToggleButton) item).isSelected();
  }

  @Override
  protected void paintComponent(Graphics g) {
    paintItems(g, _buttons);
  }
}
