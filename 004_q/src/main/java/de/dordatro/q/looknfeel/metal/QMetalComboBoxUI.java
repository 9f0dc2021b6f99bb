/*
 * Combo box delegate built on the basic UI in which the arrow button carries the look of a
 * non-editable box: the layout stretches that button over the inner area, its UI paints the value,
 * and paint here draws nothing. When the box is editable, a square arrow button sits at one end
 * and the text-field editor fills the current-value rectangle. A property listener keeps the
 * button's no-focus flag in step with editability and forwards colour changes to the button and
 * the list. The minimum size is computed per mode and cached until the basic UI marks it dirty.
 */
package de.dordatro.q.looknfeel.metal;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxIcon;

public final class QMetalComboBoxUI extends BasicComboBoxUI {
	
	//---SuperClass-------------------------------

	public static ComponentUI createUI(final JComponent c) {
		// Returns a new instance per combo box because the inherited fields hold that box's
		// button, list, editor and size cache.
		return new QMetalComboBoxUI();
	}

	protected final ComboPopup createPopup() {
		// The popup's accessible parent is set to the combo box so that assistive tools see the
		// list as belonging to it.
		final QMetalComboPopup result;
		(result = new QMetalComboPopup(comboBox)).getAccessibleContext().setAccessibleParent(comboBox);
		return result;
	}
	
	protected final ComboBoxEditor createEditor() {
		return new QMetalComboBoxEditor._UIResource();
	}

	public final Dimension getDisplaySize() {
		return super.getDisplaySize();
	}

	protected final JButton createArrowButton() {
		// The button receives the combo box, the Metal arrow icon, the editability as its no-focus
		// flag, the current value pane and the list, which its UI needs to render the selected
		// value.
		return new ComboBoxButton(comboBox, new MetalComboBoxIcon(), comboBox.isEditable(), currentValuePane, listBox);
	}

	public final PropertyChangeListener createPropertyChangeListener() {
		return new PropertyChangeHandler(){
			public void propertyChange(final PropertyChangeEvent e) {
				final Color newColor;
				final String name;
				// The basic handler runs first; the branches below only add the button, list and
				// no-focus updates it does not make.
				super.propertyChange(e);
				if ((name = e.getPropertyName()).equals("editable")) {
					((ComboBoxButton)arrowButton).setNoFocus(comboBox.isEditable());
					comboBox.repaint();
				} else if (name.equals("background")) {
					newColor = (Color)e.getNewValue();
					arrowButton.setBackground(newColor);
					listBox.setBackground(newColor);
				} else if (name.equals("foreground")) {
					newColor = (Color)e.getNewValue();
					arrowButton.setForeground(newColor);
					listBox.setForeground(newColor);
				}
			}
		};
	}

	/**
	 * Editable case: display size 80x20 with combo insets of 2 gives width 80 + 4 + 20 = 104 (room
	 * for a square button as tall as the display) and height 24. Non-editable case: combo insets
	 * 1, button insets 3 and a 10-pixel arrow give width 80 + 2 + 6 + 3 + 10 = 101 and height 20 +
	 * 2 + 6 = 28.
	 */
	public final Dimension getMinimumSize(final JComponent c) {
		Dimension result;

		if (!isMinimumSizeDirty) {
			return new Dimension(cachedMinimumSize);
		} else {
			if (comboBox.isEditable()) {
				final Insets insets;
				insets = comboBox.getInsets();
				result = getDisplaySize();
				result.width += insets.left + insets.right + result.height;
				result.height += insets.top + insets.bottom;
			} else if (!comboBox.isEditable()) {
				final ComboBoxButton			button;
				final Insets					insets;
				final Insets					insetsComboBoxButton;
				
				button = (ComboBoxButton)arrowButton;
				insetsComboBoxButton = button.getInsets();
				insets = comboBox.getInsets();
				result = getDisplaySize();
				result.width += insets.left + insets.right;
				result.width += insetsComboBoxButton.left + insetsComboBoxButton.right;
				result.width += insetsComboBoxButton.right + button.getArrowIcon().getIconWidth();	// Take Arrow Icon width
				result.height += insets.top + insets.bottom;
				result.height += insetsComboBoxButton.top + insetsComboBoxButton.bottom;
			} else {
				result = getDisplaySize();
				final Insets insets;
				insets = getInsets();
				int height;
				height = result.height - (insets.top + insets.bottom);
				result.height += insets.top + insets.bottom;
				result.width += insets.left + insets.right + height;
			}
			// The result is cached and a copy is returned, so callers cannot alter the cache.
			cachedMinimumSize.setSize(result.width, result.height);
			isMinimumSizeDirty = false;
			return new Dimension(cachedMinimumSize);
		}
	}

	protected final LayoutManager createLayoutManager() {
		return new BasicComboBoxUI.ComboBoxLayoutManager() {
			// When editable, the button is a square whose side is the inner height: a 120x24 box
			// with insets of 2 gets a 20x20 button at x = 120 - (2 + 20) = 98 in left-to-right
			// layouts, or at the left inset otherwise. When not editable, the button covers the
			// whole inner area.
			public final void layoutContainer(final Container parent) {
				if (comboBox.isEditable()) {
					final JComboBox		cb;
					final int			width;
					final int			height;
					int					buttonSize;
					final Insets		insets;
					int					y;
					int					x;

					width = (cb = (JComboBox)parent).getWidth();
					buttonSize = (height = cb.getHeight()) - ((insets = getInsets()).top + insets.bottom);
					if (cb.getComponentOrientation().isLeftToRight()) {
						x = width - (insets.right + buttonSize);
						y = insets.top;
					} else {
						x = insets.left;
						y = insets.top;
					}
					arrowButton.setBounds(x, y, buttonSize, buttonSize);
					// The editor takes the basic current-value rectangle, which leaves room for
					// the arrow button.
					editor.setBounds(rectangleForCurrentValue());
				} else if (arrowButton != null) {
					final Insets insets;
					insets = comboBox.getInsets();
					final int width;
					final int height;
					width = comboBox.getWidth();
					height = comboBox.getHeight();
					arrowButton.setBounds(insets.left, insets.top, width - (insets.left + insets.right), height - (insets.top + insets.bottom));
				}
			}
		};
	}

	/**
	 * Empty, so no basic background or current value is drawn here; the full-size arrow button
	 * renders them when the box is not editable, and the editor does when it is.
	 */
	public final void paint(final Graphics g, final JComponent c) {
	}
}
