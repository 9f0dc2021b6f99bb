/*
 * Metal radio button look shared by every radio button, adding a mouse-over-aware button listener
 * and its own focus border drawn just around the text rectangle.
 */
package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.common.QJreInfo;
import de.dordatro.q.looknfeel.QFocusBorder;
import de.dordatro.q.looknfeel.QMouseOverBasicButtonListener;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.metal.MetalRadioButtonUI;

public class QMetalRadioButtonUI extends MetalRadioButtonUI {
	/**
	 * createUI hands out this single instance for every button, so the class must not keep
	 * per-button state.
	 */
	private static final QMetalRadioButtonUI sharedInstance = new QMetalRadioButtonUI();

	public QMetalRadioButtonUI() {
	}

	public static ComponentUI createUI(JComponent b) {
		return sharedInstance;
	}

	protected BasicButtonListener createButtonListener(AbstractButton b) {
		return new QMouseOverBasicButtonListener(b);
	}

	protected void paintFocus(Graphics g, Rectangle t, Dimension d) {
		g.setColor(getFocusColor());
		// The focus box is one pixel taller than the text on Java 1.5 or higher and two pixels
		// taller on older runtimes.
		int extraBorder= QJreInfo.isJava1_5orHigher() ? 1 : 2;
		QFocusBorder.drawBorder(g, t.x-2, t.y-1, t.width+2, t.height + extraBorder);
	}
}
