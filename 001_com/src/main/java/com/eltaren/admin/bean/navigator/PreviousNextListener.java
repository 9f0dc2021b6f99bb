package com.eltaren.admin.bean.navigator;

import java.awt.Point;

/**
 * Told when a part of a PreviousNextButton is clicked.
 */
public interface PreviousNextListener {

  /**
   * Called when Next is clicked (or the button is pressed with the keyboard).
   * 
   * @param location The click point in the button's coordinates.
   */
  public void nextClicked(Point location);

  /**
   * Called when Back is clicked.
   * 
   * @param location The click point in the button's coordinates.
   */
  public void previousClicked(Point location);

  /**
   * Switches one part on or off.
   * 
   * @param buttonType "Back" or "Next".
   * @param enable true to switch the part on.
   */
  public void setEnabled(String buttonType, boolean enable);
}
