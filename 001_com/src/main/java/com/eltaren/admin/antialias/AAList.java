/*
 * Provides a JList whose paint applies GraphicsUtils.setPreferredAliasingMode to g before Swing
 * draws the cells; the four constructors only forward their model or data.
 */
package com.eltaren.admin.antialias;

import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * A JList with anti-aliasing enabled via the Graphics object.
 */
public class AAList extends JList {
	
	private static final long serialVersionUID = -2442157333882734767L;

	
	public AAList() {
		super();
	}

	
	public AAList(ListModel dataModel) {
		super(dataModel);
	}

	
	public AAList(Object[] listData) {
		super(listData);
	}

	
	public AAList(Vector<?> listData) {
		super(listData);
	}

	
	@Override
	public void paint(Graphics g) {
		// Order matters: the cell renderers paint inside super.paint, so they draw with g's
		// settings.
		GraphicsUtils.setPreferredAliasingMode(g);
		super.paint(g);
	}
}
