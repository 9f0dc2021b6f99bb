package com.eltaren.admin.bean.navigator;

import com.eltaren.admin.antialias.GraphicsUtils;
import com.eltaren.admin.util.Utils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ToolTipManager;

/**
 * A two-part wizard button: Back on the left half, Next on the right half. A click on an enabled
 * part switches both parts off and tells the listeners, which switch them on again when the step is
 * done (setPreviousEnabled, setNextEnabled) or call revertToPreClickState when it failed. Pressing
 * the button from the keyboard, or as the default button, counts as Next.
 */
public class PreviousNextButton extends AbstractNavigatorWidget {

  private static final long serialVersionUID = 1L;

  private List<PreviousNextListener> _listeners = new ArrayList<PreviousNextListener>();
  private boolean _previousEnabled = true;
  private boolean _nextEnabled = true;
  private boolean _preClickPreviousEnabled = true;
  private boolean _preClickNextEnabled = true;
  private String _previousTooltip;
  private String _nextTooltip;
  private String _previousLabel = Utils.localizeCaption("[btn.back]");
  private String _nextLabel = Utils.localizeCaption("[btn.forward]");

  /**
   * Where the mouse was pressed, for the action that follows; null for keyboard presses.
   */
  private Point _pressPoint;

  /**
   * Creates a button with both parts on.
   */
  public PreviousNextButton() {
    setBorderPainted(false);
    addMouseListener(new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        _pressPoint = e.getPoint();
      }
    });
    addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Point p = _pressPoint;
        _pressPoint = null;
        if (p == null) {
          p = new Point(getWidth() * 3 / 4, getHeight() / 2);
        }
        clicked(p);
      }
    });
  }

  private boolean isPreviousPart(Point p) {
    return p.x < getWidth() / 2;
  }

  private void clicked(Point p) {
    boolean previous = isPreviousPart(p);
    if (previous ? !_previousEnabled : !_nextEnabled) {
      return;
    }
    _preClickPreviousEnabled = _previousEnabled;
    _preClickNextEnabled = _nextEnabled;
    _previousEnabled = false;
    _nextEnabled = false;
    repaint();
    for (PreviousNextListener l : new ArrayList<PreviousNextListener>(_listeners)) {
      if (previous) {
        l.previousClicked(p);
      } else {
        l.nextClicked(p);
      }
    }
  }

  /**
   * Adds a listener told of each click.
   */
  public void addPreviousNextListener(PreviousNextListener listener) {
    _listeners.add(listener);
  }

  /**
   * Gives both parts back the state they had before the last click.
   */
  public void revertToPreClickState() {
    _previousEnabled = _preClickPreviousEnabled;
    _nextEnabled = _preClickNextEnabled;
    repaint();
  }

  /**
   * Switches the Back part on or off.
   */
  public void setPreviousEnabled(boolean enabled) {
    _previousEnabled = enabled;
    repaint();
  }

  /**
   * Switches the Next part on or off.
   */
  public void setNextEnabled(boolean enabled) {
    _nextEnabled = enabled;
    repaint();
  }

  /**
   * Sets the tooltip shown over the Back part.
   */
  public void setPreviousTooltip(String tooltip) {
    _previousTooltip = tooltip;
    ToolTipManager.sharedInstance().registerComponent(this);
  }

  /**
   * Sets the tooltip shown over the Next part.
   */
  public void setNextTooltip(String tooltip) {
    _nextTooltip = tooltip;
    ToolTipManager.sharedInstance().registerComponent(this);
  }

  @Override
  public String getToolTipText(MouseEvent e) {
    String tooltip = isPreviousPart(e.getPoint()) ? _previousTooltip : _nextTooltip;
    return tooltip != null ? tooltip : super.getToolTipText(e);
  }

  @Override
  public Dimension getPreferredSize() {
    if (isPreferredSizeSet()) {
      return super.getPreferredSize();
    }
    int label = Math.max(getFontMetrics(_labelFont).stringWidth(_previousLabel), getFontMetrics(_labelFont).stringWidth(_nextLabel));
    return new Dimension(2 * (label + 40), _preferredHeight);
  }

  @Override
  protected void paintComponent(Graphics g) {
    int w = getWidth();
    int h = getHeight();
    g.setColor(_controlColor);
    g.fillRect(0, 0, w, h);
    fillGradient(g, w, h);
    if (getModel().isPressed() && _pressPoint != null) {
      int x = isPreviousPart(_pressPoint) ? 0 : w / 2;
      fillGradient(g, x + 1, 2, w / 2 - 1, h - 4, new GradientPaint(0, 1, _darkShadeColor, 0, h - 3, _borderColor));
    }
    g.setColor(isEnabled() && _previousEnabled ? Color.black : _borderColor);
    GraphicsUtils.drawString(g, _labelFont, "< " + _previousLabel, 0, 0, w / 2, h, GraphicsUtils.TEXT_ALIGN_CENTER);
    g.setColor(isEnabled() && _nextEnabled ? Color.black : _borderColor);
    GraphicsUtils.drawString(g, _labelFont, _nextLabel + " >", w / 2, 0, w - w / 2, h, GraphicsUtils.TEXT_ALIGN_CENTER);
    g.setColor(_borderColor);
    g.drawLine(w / 2, 2, w / 2, h - 3);
    drawBorder(g, 0, 0, w, h);
  }
}
