/*
 * Provides a JTextPane whose paint prepares the Graphics with
 * GraphicsUtils.setPreferredAliasingMode before the styled text is drawn; the constructors only
 * forward.
 */
package com.eltaren.admin.antialias;

import java.awt.Graphics;

import javax.swing.JTextPane;
import javax.swing.text.StyledDocument;

/**
 * A JTextPane with anti-aliasing enabled via the Graphics object.
 */
public class AATextPane extends JTextPane {
	
	private static final long serialVersionUID = -1267391493507740160L;


	public AATextPane() {
		super();
	}


	/**
	 * doc becomes the pane's styled document.
	 */
	public AATextPane(StyledDocument doc) {
		super(doc);
	}


	@Override
	public void paint(Graphics g) {
		GraphicsUtils.setPreferredAliasingMode(g);
		super.paint(g);
	}
}
