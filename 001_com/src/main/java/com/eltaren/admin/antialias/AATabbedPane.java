package com.eltaren.admin.antialias;

import java.awt.Graphics;

import javax.swing.JTabbedPane;

/**
 * A JTabbedPane with anti-aliasing enabled via the Graphics object.
 */
public class AATabbedPane extends JTabbedPane {

	private static final long serialVersionUID = 7839288107805269516L;
	

	@Override
	public void paint(Graphics g) {
		// Applied before super.paint so the tab titles are drawn with it.
		GraphicsUtils.setPreferredAliasingMode(g);
		super.paint(g);
	}
	
}
