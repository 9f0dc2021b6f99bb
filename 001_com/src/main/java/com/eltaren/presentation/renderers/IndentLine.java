/*
 * Small component that draws one tree-style guide line in black with a thin dashed stroke,
 * choosing the shape from its line-type string. "straight" is a full vertical line through the
 * middle, "hook" runs from the top to the middle and then right to the edge, and "straighthook"
 * combines both.
 */
package com.eltaren.presentation.renderers;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;

import javax.swing.JComponent;

class IndentLine extends JComponent {
	
	private static final long serialVersionUID = 1L;
	String _lineType;
	/**
	 * Dash pattern of one unit drawn and one unit skipped, at a 0.2 line width.
	 */
	private static Stroke _dashStroke = new BasicStroke(0.2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER, 1.0f, new float[] { 1.0f }, 0.0f);
	
	public IndentLine(Dimension prefDim, String lineType) {
		setPreferredSize(prefDim);
		_lineType = lineType;
	}
	
	public void paint(Graphics g) {
		int x = 0;
		int y = 0;
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		g2.setPaint(Color.black);
		g2.setStroke(_dashStroke);
		// Any other line type paints nothing; a null type throws here.
		if (_lineType.equals("straight")) {
			g.drawLine(x+getWidth()/2, y, x+getWidth()/2, y+getHeight()); // |
		}
		else if (_lineType.equals("straighthook")) {
			g.drawLine(x+getWidth()/2, y, x+getWidth()/2, y+getHeight()); // |
			g.drawLine(x+getWidth()/2,  y+getHeight()/2, x+getWidth(), y+getHeight()/2); // |-
		}
		else if (_lineType.equals("hook")) {
			g.drawLine(x+getWidth()/2, y, x+getWidth()/2, y+getHeight()/2); // |
			g.drawLine(x+getWidth()/2,  y+getHeight()/2, x+getWidth(), y+getHeight()/2); // |-
		}
	}
}
