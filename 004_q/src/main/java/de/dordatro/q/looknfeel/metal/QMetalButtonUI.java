/*
 * Metal-based button delegate whose createUI hands every button the same instance, so no
 * per-button state is kept in fields. Sizes start from the basic preferred button size: text-only
 * buttons are widened to at least 85 pixels and buttons with a small icon shrink by 2 pixels.
 * Minimum and maximum sizes then add the slack of an HTML view when one is present. paint fills a
 * rounded background chosen from the button model's pressed, selected, armed and rollover states,
 * then calls the superclass, which draws icon, text and focus through the overrides here.
 */
package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.gui.QBorderGraphicUtils;
import de.dordatro.q.gui.QGraphicUtils;
import de.dordatro.q.looknfeel.QFocusBorder;
import de.dordatro.q.looknfeel.QMouseOverBasicButtonListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.metal.MetalButtonUI;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.View;

public class QMetalButtonUI extends MetalButtonUI {

	//---SuperClass-------------------------------

	private static final QMetalButtonUI sharedInstance = new QMetalButtonUI();

	/**
	 * Ignores c and returns the shared instance, which is valid only because this delegate holds
	 * no per-component state.
	 */
	public static ComponentUI createUI(final JComponent c) {
		return sharedInstance;
	}

	protected BasicButtonListener createButtonListener(final AbstractButton b) {
		return new QMouseOverBasicButtonListener(b);
	}

	/**
	 * Takes the preferred size and removes the width an HTML view can give up; for example, a
	 * preferred width of 120 with view spans of 100 preferred and 60 minimum gives 120 - (100 -
	 * 60) = 80.
	 */
	public Dimension getMinimumSize(final JComponent c) {
		Dimension	d;
		View		v;

		d = getPreferredSize(c);
		if ((v = (View)c.getClientProperty("html")) != null) {
			d.width = (int)(d.width - (v.getPreferredSpan(View.X_AXIS) - v.getMinimumSpan(View.X_AXIS)));
		}
		return d;
	}
	
	public Dimension getPreferredSize(final JComponent c) {
		final AbstractButton	b;
		final Icon				icon;
		final Dimension			d;

		// A button with text and no icon gets a width floor of 85 (60 becomes 85, 100 stays 100).
		// A button whose icon is at most 20 pixels tall loses 2 pixels in each direction. Taller
		// icons, or a button with neither text nor icon, keep the basic size.
		d = BasicGraphicsUtils.getPreferredButtonSize(b = (AbstractButton)c, b.getIconTextGap());
		if (isTextOnly(b)) {
			d.width = Math.max(d.width, 85);
		} else {
			if ((icon = b.getIcon()) != null) {
				if (icon.getIconHeight() <= 20) {
					d.width -= 2;
					d.height -= 2;
				}
			}
		}
		return d;
	}				

	/**
	 * Adds the HTML view's extra width between its maximum and preferred spans to the preferred
	 * width.
	 */
	public Dimension getMaximumSize(final JComponent c) {
		Dimension	d;
		View		v;

		d = getPreferredSize(c);
		if ((v = (View)c.getClientProperty("html")) != null) {
		    d.width = (int)(d.width + (v.getMaximumSpan(View.X_AXIS) - v.getPreferredSpan(View.X_AXIS)));
		}
		return d;
	}
					
	/**
	 * Left empty so that the pressed look comes only from the background fill in paint and not
	 * from the Metal pressed fill.
	 */
	protected void paintButtonPressed(final Graphics g, final AbstractButton b) {
	}
	
	/**
	 * c must be a JButton. The armed-and-pressed fill is drawn first; a selected fill, or the
	 * brighter fill for an enabled button that is armed but not pressed or has rollover disabled,
	 * is then painted over it.
	 */
	public void paint(final Graphics g, final JComponent c) {
		final Graphics2D		g2;
		final JButton			button;
		final ButtonModel		model;
		final Dimension			d;
		Color					color;
		
		g2 = (Graphics2D)g;
		if ((button = (JButton)c).isContentAreaFilled()) {
			model = button.getModel();
			d = button.getSize();
			if (model.isArmed() && model.isPressed()) {
				color = UIManager.getColor(getPropertyPrefix() + "select");
				fillButtonBackground(color, g2, d);
			}
			if (model.isSelected()) {
				color = getSelectedColor();
				fillButtonBackground(color, g2, d);
			} else if (model.isEnabled() && ((model.isArmed() && !model.isPressed()) || !button.isRolloverEnabled())) {
				color = getBrighterBackground();
				fillButtonBackground(color, g2, d);
			}
		}
		// Called after the fills so that icon, text and focus land on top of the background.
		super.paint(g, c);
	}	

	protected void paintFocus(final Graphics g, final AbstractButton b, final Rectangle viewRect, final Rectangle textRect, final Rectangle iconRect) {
		if (!b.isEnabled()) {
			return;			// No focus painting when the button is disabled.
		}
		// Ignores the layout rectangles and draws the focus marker relative to the whole button
		// size.
		paintFocus(g, b);
	}
	
	//---Own methods------------------------------

	protected final Color getBrighterBackground() {
		// Also used by QMetalComboBoxButtonUI as the background of the rendered combo value.
		return QGraphicUtils.deriveColor(MetalLookAndFeel.getControl(), 0.5, 1.05);		
	}

	//---Helper methods---------------------------
	
	protected final void paintFocus(final Graphics g, final AbstractButton b) {
		final Dimension	d;
		
		g.setColor(getFocusColor());
		d = b.getSize();
		// Insets the focus marker by 3 pixels, so a 100x30 button passes 3, 3, 93, 23 to the
		// border drawer.
		QFocusBorder.drawBorder(g, 3, 3, d.width- 7, d.height - 7);
	}
		
	private static Color getSelectedColor() {
		// Derived from the same Metal control colour as getBrighterBackground but with different
		// factors, so selected buttons look distinct from plain ones.
		return QGraphicUtils.deriveColor(MetalLookAndFeel.getControl(), 0.9, 1.03);		
	}

	private static void fillButtonBackground(final Color color, final Graphics2D g2, final Dimension d) {
		g2.setColor(color);
		// Leaves a 1-pixel margin on every side, so a 100x30 button is filled from (1,1) with size
		// 98x28.
		QBorderGraphicUtils.fillRoundedRect(g2, 1, 1, d.width - 2, d.height - 2, 2);
	}

	private static boolean isTextOnly(final AbstractButton b) {
		final String s;

		// True only for non-null, non-empty text with no icon; an empty string counts as no text.
		if (((s = b.getText()) != null) && (s.length() > 0)) {
			if (b.getIcon() == null) {
				return true;
			}
		}
		return false;
	}
}
