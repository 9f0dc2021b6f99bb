/*
 * Swaps in a JButton whose paint first passes its Graphics to
 * GraphicsUtils.setPreferredAliasingMode, then lets Swing paint as usual; the constructors only
 * forward to JButton.
 */
package com.eltaren.admin.antialias;

import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A JButton with anti-aliasing enabled via the Graphics object.
 */
public class AAButton extends JButton {
	
	private static final long serialVersionUID = -5883236332832189632L;


	public AAButton() {
		super();
	}


	public AAButton(Action a) {
		super(a);
	}


	public AAButton(Icon icon) {
		super(icon);
	}


	public AAButton(String text, Icon icon) {
		super(text, icon);
	}


	public AAButton(String text) {
		super(text);
	}


	@Override
	public void paint(Graphics g) {
		// Runs before super.paint so the button body, border and children all draw with the
		// settings already on g.
		GraphicsUtils.setPreferredAliasingMode(g);
		super.paint(g);
	}
}
