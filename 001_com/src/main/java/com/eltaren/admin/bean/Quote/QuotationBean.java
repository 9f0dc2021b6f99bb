/*
 * Draws text in a white rounded speech bubble with a triangular tail at one corner. setText
 * measures the string with the container's font metrics and sets the preferred size.
 * paintComponent sizes the bubble from those measurements and places the tail from the component's
 * actual size, at the corner chosen with setDirection.
 */
package com.eltaren.admin.bean.Quote;

import com.eltaren.admin.form.IMConsole;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.JComponent;

public class QuotationBean extends JComponent {

	static final long serialVersionUID = 1L;

	/**
	 * Margin added to both the text width and height for the preferred size, leaving room for the
	 * 5-pixel bubble offset, the 20-pixel padding and the tail.
	 */
	public static final int outside = 30;

	public static final int texoffset = 15;
	public static final int inside = 20;
	public static final int poffset1 = 5;
	public static final int poffset2 = 10;

	String _mTxt = "";
	int _strwid = 0;
	int _strht = 0;
	
	QuoteDirection _direction = QuoteDirection.UPPERLEFT;

	public QuotationBean() {
		super();
		setBorder(null);
	}

	public QuotationBean(String txt) {
		this();
		setText(txt);
	}

	/**
	 * If no Graphics is available, the text is stored but the measured and preferred sizes keep
	 * their earlier values. Example: text 100 wide and 15 high gives a preferred size of 130 by
	 * 45.
	 */
	public void setText(String string) {
		_mTxt = string;
		Graphics g = IMConsole.getContainer().getGraphics();
		if (g!=null) {
			FontMetrics fm = g.getFontMetrics();
			_strwid = fm.stringWidth(_mTxt);
			_strht = fm.getHeight();
			setPreferredSize(new Dimension(_strwid + outside, _strht + outside));
			g.dispose();
		}
	}

	public void setDirection(QuoteDirection direction) {
		_direction = direction;
	}

	@Override
	public void paintComponent(Graphics g) {

		
		// Coordinates start from 0,0 in the bean's own space.
		int originx = 0;
		int originy = 0;

		// Example with text 100 by 15: the bubble spans x 5 to 125 and y 5 to 40. A LOWERRIGHT
		// tail in a 130 by 45 component then runs from base points (125,35) and (120,40) to the
		// tip (130,45).
		int width = _strwid + inside;
		int height = _strht + inside;

		Polygon pt1 = new Polygon();

		int opoint1[];
		int opoint2[];
		
		// Right directions put the tail at the right edge, and lower ones at the bottom edge.
		// The tail tip is the third point; for UPPERLEFT it is the origin, with base
		// points (x+5,y+10) and (x+10,y+5).
		switch (_direction) {
		case UPPERRIGHT:
			opoint1 = new int[] { originx + getWidth() - poffset1, originx + getWidth() - poffset2, originx + this.getWidth() };
			opoint2 = new int[] { originy + poffset2, originy + poffset1, originy };
			break;
		case LOWERLEFT:
			opoint1 = new int[] { originx + poffset1, originx + poffset2, originx };
			opoint2 = new int[] { originy + getHeight() - poffset2, originy + getHeight() - poffset1, originy + this.getHeight() };
			break;
		case LOWERRIGHT:
			opoint1 = new int[] { originx + getWidth() - poffset1, originx + getWidth() - poffset2, originx + this.getWidth() };
			opoint2 = new int[] { originy + getHeight() - poffset2, originy + getHeight() - poffset1, originy + this.getHeight() };
			break;
		default:
			opoint1 = new int[] { originx + poffset1, originx + poffset2, originx };
			opoint2 = new int[] { originy + poffset2, originy + poffset1, originy };
		}

		
		pt1.addPoint(opoint1[0], opoint2[0]);
		pt1.addPoint(opoint1[1], opoint2[1]);
		pt1.addPoint(opoint1[2], opoint2[2]);

		g.setColor(Color.WHITE);
		g.fillRoundRect(originx + poffset1, originy + poffset1, width, height, poffset2, poffset2);
		g.setColor(Color.BLACK);
		g.drawRoundRect(originx + poffset1, originy + poffset1, width, height, poffset2, poffset2);
		g.setColor(Color.WHITE);
		g.fillPolygon(pt1);
		g.setColor(Color.BLACK);
		// Only the two sides meeting at the tip are stroked, so the tail's base stays open into
		// the bubble.
		g.drawLine(opoint1[0], opoint2[0], opoint1[2], opoint2[2]);
		g.drawLine(opoint1[1], opoint2[1], opoint1[2], opoint2[2]);
		g.drawString(_mTxt, originx + texoffset, originy + texoffset + _strht / 2);
	}
}
