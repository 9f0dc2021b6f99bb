/*
 * Provides a JFormattedTextField whose paint calls GraphicsUtils.setPreferredAliasingMode on the
 * Graphics before normal painting; its six constructors forward the formatter, factory, format or
 * initial value unchanged.
 */
package com.eltaren.admin.antialias;

import java.awt.Graphics;
import java.text.Format;

import javax.swing.JFormattedTextField;

/**
 * A JFormattedTextField with anti-aliasing enabled via the Graphics object.
 */
public class AAFormattedTextField extends JFormattedTextField {

	private static final long serialVersionUID = 7616765377138330476L;

	
	public AAFormattedTextField() {
		super();
	}

	
	public AAFormattedTextField(AbstractFormatter formatter) {
		super(formatter);
	}

	
	/**
	 * value is the field's initial value; factory supplies the formatter used to display and parse
	 * it.
	 */
	public AAFormattedTextField(AbstractFormatterFactory factory, Object value) {
		super(factory, value);
	}

	
	public AAFormattedTextField(AbstractFormatterFactory factory) {
		super(factory);
	}

	
	public AAFormattedTextField(Format format) {
		super(format);
	}

	
	public AAFormattedTextField(Object value) {
		super(value);
	}

	
	@Override
	public void paint(Graphics g) {
		// Applied first so the text and caret drawn by super.paint use it.
		GraphicsUtils.setPreferredAliasingMode(g);
		super.paint(g);
	}
}
