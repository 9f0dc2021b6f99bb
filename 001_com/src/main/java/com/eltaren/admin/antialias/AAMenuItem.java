/*
 * Provides a JMenuItem whose paint passes g through GraphicsUtils.setPreferredAliasingMode before
 * delegating; the six constructors forward their arguments to JMenuItem.
 */
package com.eltaren.admin.antialias;

import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * A JMenuItem with anti-aliasing enabled via the Graphics object.
 */
public class AAMenuItem extends JMenuItem {
	
	private static final long serialVersionUID = -559116708933235494L;

	
	public AAMenuItem() {
		super();
	}

	
	public AAMenuItem(Icon icon) {
		super(icon);
	}

	
	public AAMenuItem(String text) {
		super(text);
	}

	
	public AAMenuItem(Action a) {
		super(a);
	}

	
	public AAMenuItem(String text, Icon icon) {
		super(text, icon);
	}

	
	/**
	 * mnemonic is a key code such as KeyEvent.VK_S, shown underlined in the text.
	 */
	public AAMenuItem(String text, int mnemonic) {
		super(text, mnemonic);
	}

	
	@Override
	public void paint(Graphics g) {
		// Applied before super.paint so the label and accelerator text use g's settings.
		GraphicsUtils.setPreferredAliasingMode(g);
		super.paint(g);
	}
}
