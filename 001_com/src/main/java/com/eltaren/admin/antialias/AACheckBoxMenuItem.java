/*
 * Provides a JCheckBoxMenuItem whose paint prepares the Graphics through
 * GraphicsUtils.setPreferredAliasingMode before delegating to Swing; the constructors pass their
 * arguments straight through.
 */
package com.eltaren.admin.antialias;

import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;

/**
 * A JCheckBoxMenuItem with anti-aliasing enabled via the Graphics object.
 */
public class AACheckBoxMenuItem extends JCheckBoxMenuItem {
	
	private static final long serialVersionUID = 7271856163205771784L;

	
	public AACheckBoxMenuItem() {
		super();
	}

	
	public AACheckBoxMenuItem(Action a) {
		super(a);
	}

	
	public AACheckBoxMenuItem(Icon icon) {
		super(icon);
	}

	
	/**
	 * b sets whether the item starts checked.
	 */
	public AACheckBoxMenuItem(String text, boolean b) {
		super(text, b);
	}

	
	public AACheckBoxMenuItem(String text, Icon icon, boolean b) {
		super(text, icon, b);
	}

	
	public AACheckBoxMenuItem(String text, Icon icon) {
		super(text, icon);
	}

	
	public AACheckBoxMenuItem(String text) {
		super(text);
	}

	
	@Override
	public void paint(Graphics g) {
		// Called on the same g that super.paint then uses, so the check mark, label and
		// accelerator text pick up its settings.
		GraphicsUtils.setPreferredAliasingMode(g);
		super.paint(g);
	}
}
