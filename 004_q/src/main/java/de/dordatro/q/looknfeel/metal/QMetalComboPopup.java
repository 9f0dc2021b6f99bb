package de.dordatro.q.looknfeel.metal;

import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.border.LineBorder;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Combo box drop-down with a one-pixel frame in the theme's dark control color, at least as wide
 * as its widest item.
 */
public class QMetalComboPopup extends BasicComboPopup {

	public QMetalComboPopup(final JComboBox<Object> combo) {
		super(combo);
	}

	@Override
	protected void configurePopup() {
		super.configurePopup();

		setBorder(new LineBorder(MetalLookAndFeel.getPrimaryControlDarkShadow()));
	}

	/**
	 * Widens the popup so that long items are not cut off; it still starts at the combo box's
	 * left edge (right edge for right-to-left).
	 */
	@Override
	protected Rectangle computePopupBounds(final int px, final int py, final int pw, final int ph) {
		final Insets insets = getInsets();
		int listWidth = list.getPreferredSize().width + insets.left + insets.right;
		if (comboBox.getItemCount() > comboBox.getMaximumRowCount())
			listWidth += scroller.getVerticalScrollBar().getPreferredSize().width;
		final int width = Math.max(pw, listWidth);
		final int x = comboBox.getComponentOrientation().isLeftToRight() ? px : px + pw - width;
		return super.computePopupBounds(x, py, width, ph);
	}
}
