/*
 * A horizontal separator panel with an optional caption, drawn by hand in colours taken from the
 * look and feel. `paint` fills the background, draws the caption from a fixed left offset, then
 * calls `drawLine` twice at mid-height, a dark line and a light line one pixel lower, giving an
 * etched look.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.antialias.GraphicsUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.UIManager;

public class Separator extends AAPanel
{
	/**
	 * Left x position of the caption text; the line segments are laid out around it.
	 */
	private static final int xpos = 24;
	
	private static final long serialVersionUID = 1L;
	
	private String _caption;
	private Color _lightShadeColor, _darkShadeColor, _textcolor;
	private Color _controlColor;
	private AALabel _lbl = new AALabel();

	private final static int _preferredheight = 28;

	public Separator(String caption)
	{
		_caption = caption;
		
		setPreferredSize(new Dimension(10, _preferredheight)); 
		
		_lightShadeColor = (Color) UIManager.getLookAndFeelDefaults().get("controlHighlight");
		// Alpha 180 makes the highlight line partly transparent; the dark line below uses 130.
		_lightShadeColor = new Color(_lightShadeColor.getRed(), _lightShadeColor.getGreen(), _lightShadeColor.getBlue(), 180); 

		_darkShadeColor = (Color) UIManager.getLookAndFeelDefaults().get("textInactiveText");
		_darkShadeColor = new Color(_darkShadeColor.getRed(), _darkShadeColor.getGreen(), _darkShadeColor.getBlue(), 130);

		_textcolor = (Color) UIManager.getLookAndFeelDefaults().get("textText");
		
		_controlColor = (Color) UIManager.getLookAndFeelDefaults().get("control");
	}
	
	public void paint(Graphics g)
	{
		GraphicsUtils.setPreferredAliasingMode(g);
		g.setColor(_controlColor);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		g.setColor(_textcolor);
		int width = 0;
		if ((_caption != null) && (!_caption.equals(""))) {
			// The returned width is used to start the right-hand line segment after the text.
			width = GraphicsUtils.drawString(g, _lbl.getFont(), _caption, xpos, 0, getWidth()-xpos, _preferredheight, GraphicsUtils.TEXT_ALIGN_LEFT);
		}
		int y = getHeight() / 2;
		drawLine(g, _darkShadeColor, y, width);
		drawLine(g, _lightShadeColor, y+1, width);
	}
	
	private void drawLine(Graphics g, Color color, int y, int width) {
		g.setColor(color);
		if ((_caption != null) && (!_caption.equals("")))
		{
			// With a caption there is a short stub at x 9 to 19 before the text, then the rest of
			// the line starts 5 pixels after the text ends.
			g.drawLine(9, y, 19, y);
			
			g.drawLine(xpos + width + 5, y, getWidth(), y);
		}
		else
		{
			g.drawLine(9, y, getWidth(), y);
		}
	}
}
