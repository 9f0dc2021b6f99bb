/*
 * JComboBox that installs a ComboBoxListRenderer built around itself in every constructor and
 * prepares each paint's Graphics via GraphicsUtils.setPreferredAliasingMode before normal
 * painting.
 */
package com.eltaren.admin.antialias;

import com.eltaren.admin.util.ComboBoxListRenderer;

import java.awt.Graphics;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * A JComboBox with anti-aliasing enabled via the Graphics object.
 */
public class AAComboBox extends JComboBox {
	
	private static final long serialVersionUID = -445008597377396775L;

	
	public AAComboBox() {
		super();
		setRenderer();
	}


	public AAComboBox(ComboBoxModel aModel) {
		super(aModel);
		setRenderer();
	}


	public AAComboBox(Object[] items) {
		super(items);
		setRenderer();
	}


	public AAComboBox(Vector<?> items) {
		super(items);
		setRenderer();
	}


	@Override
	public void paint(Graphics g) {
		GraphicsUtils.setPreferredAliasingMode(g);
		super.paint(g);
	}
	
	
	/**
	 * A no-argument overload; calling super.setRenderer reaches JComboBox's setter directly, so
	 * any subclass override of setRenderer(ListCellRenderer) is bypassed during construction.
	 */
	private void setRenderer() {
		super.setRenderer(new ComboBoxListRenderer(this));
	}
}
