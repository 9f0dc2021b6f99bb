/*
 * Provides a JCheckBox whose paint applies GraphicsUtils.setPreferredAliasingMode to the Graphics
 * before normal Swing painting; all eight constructors forward their arguments unchanged to
 * JCheckBox.
 */
package com.eltaren.admin.antialias;

import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;

/**
 * A JCheckBox with anti-aliasing enabled via the Graphics object.
 */
public class AACheckBox extends JCheckBox {
	
	private static final long serialVersionUID = 2591529438773417435L;

	
	public AACheckBox() {
		super();
	}

		
	public AACheckBox(Action a) {
		super(a);
	}

	
	/**
	 * arg1 is JCheckBox's initial selected state.
	 */
	public AACheckBox(Icon icon, boolean arg1) {
		super(icon, arg1);
	}

	
	public AACheckBox(Icon icon) {
		super(icon);
	}

	
	public AACheckBox(String text, boolean arg1) {
		super(text, arg1);
	}

	
	public AACheckBox(String text, Icon icon, boolean arg2) {
		super(text, icon, arg2);
	}

	
	public AACheckBox(String text, Icon icon) {
		super(text, icon);
	}

	
	public AACheckBox(String text) {
		super(text);
	}

	
	@Override
	public void paint(Graphics g) {
		// Must come before super.paint; once super.paint returns, the box, text and focus ring
		// have already been drawn.
		GraphicsUtils.setPreferredAliasingMode(g);
		super.paint(g);
	}
}
