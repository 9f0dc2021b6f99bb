package com.eltaren.admin.antialias;

import com.eltaren.admin.util.Utils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A JPanel with anti-aliasing enabled via the Graphics object.
 */
public class AAPanel extends JPanel {
	
	private static final long serialVersionUID = -3752510035054888359L;

	
	/**
	 * Black with alpha 0, so fully transparent.
	 */
	protected static Color TRANSPARENT = new Color(0,0,0,0);

	
	public AAPanel() {
		super();
	}

	
	public AAPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	
	public AAPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	
	public AAPanel(LayoutManager layout) {
		super(layout);
	}

	
	/**
	 * Same as setTransparent(true), which leaves the background unchanged.
	 */
	public void setTransparent() {
		this.setTransparent(true);
	}
	
	/**
	 * Sets the background mode based on boolean value.
	 * @param transparent false restores the default JPanel background, true leaves the background unchanged
	 */
	public void setTransparent(boolean transparent) {
		if (!transparent) {
			// A new JPanel supplies the look and feel's default background color.
			setBackground(new JPanel().getBackground());
		}
	}

	
	@Override
	public void paint(Graphics g) {
		GraphicsUtils.setPreferredAliasingMode(g);
		super.paint(g);
	}
	
	
	/**
	 * Width is the root frame font's "M" width times letterCount, or 125 when letterCount is 0 or
	 * less; height is always 22. Example: a 9-pixel "M" and 10 letters give 90 by 22.
	 */
	protected Dimension calculateLabelWidth(int letterCount) {
		int labelWidth = 125;
		if (letterCount > 0) {
			labelWidth = 
				Utils.getRootFrame().getFontMetrics(Utils.getRootFrame().getFont()).stringWidth("M") * letterCount;
		}
		return new Dimension(labelWidth, 22);
	}
}
