/*
 * Wraps one AAButton in a transparent panel whose FlowLayout has no gaps, so the panel fits
 * tightly around the button. Both constructors call init first, which creates the button that the
 * other methods forward to; enabling, tooltip, icon, rollover and preferred size act on the inner
 * button rather than on the panel.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.form.IMConsole;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.Icon;

public class Button extends AAPanel {

  private static final long serialVersionUID = 635239941111113749L;

  private AAButton _button;
  private FlowLayout _flowLayout;

  public Button (String title) {

    init();

    _button.setText(title);
    // A text button gets a minimum size of 83 by 23 pixels.
    _button.setMinimumSize(new Dimension(83, 23));
  }

  public Button (String tooltip, String iconName, ActionListener listener) {
    init();
    _button.setToolTipText(tooltip);
    // An icon button loads its icon by name through the console resource facade, is sized 24 by 22
    // and takes no keyboard focus.
    _button.setIcon(IMConsole.getResourceFacade().getIcon(iconName));
    _button.setPreferredSize(new Dimension(24, 22));
    _button.setRolloverEnabled(true);
    _button.setFocusable(false);
    addActionListener(listener);
  }

  private void init() {
    _flowLayout = new FlowLayout(FlowLayout.LEADING);
    _flowLayout.setVgap(0);
    _flowLayout.setHgap(0);
    setLayout(_flowLayout);
    _button = new AAButton();
    add(_button);
    setTransparent();
  }

  public void addActionListener(ActionListener listener) {
    _button.addActionListener(listener);
  }

  public void setIcon(Icon icon) {
    _button.setIcon(icon);
  }

  /**
   * Gap changes alter the layout object held in the field, so they take effect at the panel's next
   * layout.
   */
  public void setVGap(int gap) {
    _flowLayout.setVgap(gap);
  }

  public void setHGap(int gap) {
    _flowLayout.setHgap(gap);
  }

  public void setRolloverEnabled(boolean value) {
    _button.setRolloverEnabled(value);
  }

  public void setEnabled(boolean value) {
    _button.setEnabled(value);
  }
  
  public AAButton getAAButton() {
    return _button;
  }

  public void setPreferredSize(Dimension dimension) {
    _button.setPreferredSize(dimension);
  }

  public void setToolTipText(String toolTip) {
    _button.setToolTipText(toolTip);
  }

  public String getToolTipText() {
    return _button.getToolTipText();
  }
}
