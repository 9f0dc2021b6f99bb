/*
 * Paints the button that a combo box uses as its arrow and value area. The inherited button
 * background comes first, then the arrow icon, then the selected item stamped through the combo
 * box's renderer into the button's renderer pane. Last comes the focus marker, but only when the
 * combo box itself has focus. When the button is marked no-focus, which QMetalComboBoxUI does for
 * editable combo boxes, only a centred arrow is drawn. The five-argument paintFocus is empty so
 * that the inherited paint draws no focus from the button's own focus state.
 */
package de.dordatro.q.looknfeel.metal;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public final class QMetalComboBoxButtonUI extends QMetalButtonUI {

	//---SuperClass-------------------------------

	private static final QMetalComboBoxButtonUI sharedInstance = new QMetalComboBoxButtonUI();

	public static ComponentUI createUI(final JComponent c) {
		return sharedInstance;
	}

	/**
	 * c must be a ComboBoxButton. super.paint runs first, so the background is already filled when
	 * the early return for an empty inner area is taken.
	 */
	public final void paint(final Graphics g, final JComponent c) {
		super.paint(g, c);
		final ComboBoxButton	button;
		final JComboBox			comboBox;
		final Icon				arrowIcon;
		final boolean			iconOnly;
		final boolean			leftToRight;
		final Insets			insets;
		final int				width;
		final int				height;
		int						x;
		int						y;
		int						iconY;
		int						ds;
		int						cx;
		final ListCellRenderer	renderer;
		final ButtonModel		model;
		final Component			comp;
		final boolean			pressed;

		button = (ComboBoxButton)c;
		comboBox = button.getComboBox();
		arrowIcon = button.getArrowIcon();
		iconOnly = button.isNoFocus();

		leftToRight = comboBox.getComponentOrientation().isLeftToRight();
		insets = button.getInsets();

		width = button.getWidth() - (insets.left + insets.right);
		height = button.getHeight() - (insets.top + insets.bottom);
				
		if ((height <= 0) || (width <= 0)) {
			return;
		}
		x = insets.left;
		y = insets.top;
		ds = 0;
		cx = 0;
	
			// Paint the Arrow
		if (arrowIcon != null) {
			ds = arrowIcon.getIconWidth();
			final int iconHeight = arrowIcon.getIconHeight();

			// In icon-only mode the arrow is centred in the whole button. Otherwise it sits at the
			// inner right edge for left-to-right layouts (inner width 96, left inset 2, icon 10
			// gives cx = 2 + 96 - 1 - 10 = 87) or at the left inset for right-to-left ones.
			if (iconOnly) {
				cx = button.getWidth() / 2 - ds / 2;
				iconY = button.getHeight() / 2;
			} else {
				cx = leftToRight ? (x + width - 1 - ds) : x;
				iconY = y + (y + height - 1 - y) / 2;
			}
			arrowIcon.paintIcon(c, g, cx, iconY - iconHeight / 2);
		}

			// Paint the current value
		if (!iconOnly) {
			renderer = comboBox.getRenderer();
			pressed = (model = button.getModel()).isPressed();
			// Index -1 asks the renderer for the displayed value rather than a list row, and the
			// pressed state is passed as the renderer's selected flag.
			comp = renderer.getListCellRendererComponent(button.getList(), comboBox.getSelectedItem(), -1, pressed, false);
			comp.setFont(button.getRendererPane().getFont());

			// The colours are set explicitly for each state: pressed, disabled, or normal with the
			// brighter button background. Backgrounds are only set when the button is opaque,
			// except in the normal case.
			if (model.isArmed() && model.isPressed()) {
				if (button.isOpaque()) {
					comp.setBackground(UIManager.getColor("Button.select"));
				}
				comp.setForeground(comboBox.getForeground());
			} else if (!comboBox.isEnabled()) {
				if (button.isOpaque()) {
					comp.setBackground(UIManager.getColor("ComboBox.disabledBackground"));
				}
				comp.setForeground(UIManager.getColor("ComboBox.disabledForeground"));
			} else {
				comp.setForeground(comboBox.getForeground());
				comp.setBackground(getBrighterBackground());
			}

			// cx is reused as the render width: the inner width minus the right inset and the
			// arrow width, for example 96 - (2 + 10) = 84. In right-to-left layouts the value is
			// shifted right by the arrow width to leave room for the arrow on the left.
			cx = width - (insets.right + ds);
			if (leftToRight) {
				button.getRendererPane().paintComponent(g, comp, button, x, y, cx, height);
			} else {
				button.getRendererPane().paintComponent(g, comp, button, x + ds, y, cx, height);
			}
		}
		// Focus follows the combo box rather than the button, because the combo box is the
		// component that receives focus.
		if (comboBox.hasFocus()) {
			paintFocus(g, button);
		}
	}

	protected final void paintFocus(final Graphics g, final AbstractButton b, final Rectangle viewRect, final Rectangle textRect, final Rectangle iconRect) {
	}
}
