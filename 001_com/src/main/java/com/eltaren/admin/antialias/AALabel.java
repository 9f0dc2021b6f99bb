/*
 * Provides a JLabel that prepares each paint's Graphics through
 * GraphicsUtils.setPreferredAliasingMode; the constructors that take an icon or text also call
 * init to make the label non-opaque.
 */
package com.eltaren.admin.antialias;

import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A JLabel with anti-aliasing enabled via the Graphics object.
 */
public class AALabel extends JLabel {
	
	private static final long serialVersionUID = -7763150613711077370L;


	public AALabel() {
		super();
	}

	
	public AALabel(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
		init();
	}

	
	public AALabel(Icon image) {
		super(image);
		init();
	}

	
	public AALabel(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
		init();
	}

	
	public AALabel(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
		init();
	}

	
	public AALabel(String text) {
		super(text);
		init();
	}


	/**
	 * Perform initialization: makes the label non-opaque.
	 */
	private void init() {
		// With opacity off, Swing does not fill the label's bounds with its background colour, so
		// the parent's background shows around the text and icon.
		setOpaque(false);
	}
	
	
	@Override
	public void paint(Graphics g) {
		// Runs before super.paint, which draws the icon and text with g.
		GraphicsUtils.setPreferredAliasingMode(g);
		super.paint(g);
	}
}
