/*
 * Provides a JRadioButton that prepares each paint's Graphics with
 * GraphicsUtils.setPreferredAliasingMode; its eight constructors forward their arguments
 * unchanged.
 */
package com.eltaren.admin.antialias;

import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButton;

/**
 * Mutual exclusion with other radio buttons still requires adding them to a ButtonGroup, as with
 * any JRadioButton.
 */
public class AARadioButton extends JRadioButton {
	
	/**
	 * Held fixed so serialized instances stay readable while the class's serial form is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	
	public AARadioButton() {
		super();
	}

	
	public AARadioButton(Action a) {
		super(a);
	}

	
	public AARadioButton(Icon icon, boolean selected) {
		super(icon, selected);
	}

	
	public AARadioButton(Icon icon) {
		super(icon);
	}

	
	public AARadioButton(String text, boolean selected) {
		super(text, selected);
	}

	
	public AARadioButton(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
	}

	
	public AARadioButton(String text, Icon icon) {
		super(text, icon);
	}

	
	public AARadioButton(String text) {
		super(text);
	}

	
	@Override
	public void paint(Graphics g) {
		// Set first so the indicator circle and text drawn by super.paint share it.
		GraphicsUtils.setPreferredAliasingMode(g);
		super.paint(g);
	}
}
