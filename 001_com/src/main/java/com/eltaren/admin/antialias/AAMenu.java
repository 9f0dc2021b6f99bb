/*
 * Provides a JMenu that runs GraphicsUtils.setPreferredAliasingMode on the Graphics and then
 * paints as usual; the constructors forward to JMenu.
 */
package com.eltaren.admin.antialias;

import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.JMenu;

/**
 * A JMenu with anti-aliasing enabled via the Graphics object.
 */
public class AAMenu extends JMenu {
	
	private static final long serialVersionUID = -8336938438504425280L;

	
	public AAMenu() {
		super();
	}

	
	public AAMenu(String s) {
		super(s);
	}

	
	public AAMenu(Action a) {
		super(a);
	}

	
	/**
	 * b is JMenu's tear-off flag.
	 */
	public AAMenu(String s, boolean b) {
		super(s, b);
	}

	
	@Override
	public void paint(Graphics g) {
		GraphicsUtils.setPreferredAliasingMode(g);
		super.paint(g);
	}
}
