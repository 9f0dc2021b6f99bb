/*
 * Metal check box delegate that createUI shares as one instance, installs the mouse-over button
 * listener, and draws the focus marker with the shared focus border around the text rectangle t
 * instead of using the Metal focus painting.
 */
package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.looknfeel.QFocusBorder;
import de.dordatro.q.looknfeel.QMouseOverBasicButtonListener;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.metal.MetalCheckBoxUI;

public class QMetalCheckBoxUI extends MetalCheckBoxUI {

	//---SuperClass---------------------------

	private static final QMetalCheckBoxUI sharedInstance = new QMetalCheckBoxUI();

	public static ComponentUI createUI(final JComponent c) {
		return sharedInstance;
	}

	protected BasicButtonListener createButtonListener(final AbstractButton b) {
		return new QMouseOverBasicButtonListener(b);
	}
	
	protected void paintFocus(final Graphics g, final Rectangle t, final Dimension d) {
		g.setColor(getFocusColor());
		// Grows the text rectangle 2 pixels to the left and 1 pixel up; for example, t =
		// (20,5,40,14) gives (18,4,42,16).
		QFocusBorder.drawBorder(g, t.x - 2, t.y - 1, t.width + 2, t.height + 2);
	}
}
