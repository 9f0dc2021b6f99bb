/*
 * Provides a JTextField that runs GraphicsUtils.setPreferredAliasingMode on g and then paints
 * normally; the constructors forward to JTextField.
 */
package com.eltaren.admin.antialias;

import java.awt.Graphics;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * A JTextField with anti-aliasing enabled via the Graphics object.
 */
public class AATextField extends JTextField {
	
	private static final long serialVersionUID = -4783155286913425699L;

	
	public AATextField() {
		super();
	}

	
	/**
	 * A null doc makes JTextField create its default document; a columns value of 0 leaves the
	 * width to the layout, and negative values are rejected.
	 */
	public AATextField(Document doc, String text, int columns) {
		super(doc, text, columns);
	}

	
	public AATextField(int columns) {
		super(columns);
	}

	
	public AATextField(String text, int columns) {
		super(text, columns);
	}

	
	public AATextField(String text) {
		super(text);
	}

	
	@Override
	public void paint(Graphics g) {
		// Done first so text, selection and caret drawn by super.paint use it.
		GraphicsUtils.setPreferredAliasingMode(g);
		super.paint(g);
	}
}
