/*
 * A lightweight cell component that draws a prepared label and remembers the text it was built
 * for, so a caller can check whether a cached painter still matches a value; size and painting are
 * delegated to that label.
 */
package com.eltaren.presentation.renderers;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class CellPainter extends JComponent {

	private static final long serialVersionUID = 1L;
	private JLabel _lbl;
	private String _value;
	
	public CellPainter(String value, JLabel lbl) {
		_lbl = lbl;
		_value = value;
		setBorder(new EmptyBorder(0,0,0,0));
	}
	
	public String getValue() {
		return _value;
	}
	
	public Dimension getPreferredSize() {
		// Layout sees the label's own text extent, not this component's.
		return _lbl.getPreferredSize();
	}
	
	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);
		// resize the label to the cell width otherwise alignment won't work.
		if (_lbl.getHorizontalAlignment() != SwingConstants.LEFT && _lbl.getHorizontalAlignment() != SwingConstants.LEADING)
		    _lbl.setSize(w, h);
	}

	@Override
	public void paint(Graphics g) {
		// The label is never added as a child; it is painted straight into this component's
		// graphics.
		_lbl.paint(g);
	}
}
