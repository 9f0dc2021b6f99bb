/*
 * Tooltip UI that shows the tip text as a quotation bubble. One shared instance serves every
 * tooltip. getPreferredSize builds a new bubble from the current tip text, keeps it in a static
 * field and puts it in the renderer pane. paint then stamps that bubble onto the tooltip through
 * the pane, so sizing has to run before painting.
 */
package com.eltaren.admin.bean.Quote;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolTipUI;

class SNQuotationToolTipUI extends BasicToolTipUI {
	static SNQuotationToolTipUI sharedInstance = new SNQuotationToolTipUI();
	Font smallFont;
	static JToolTip tip;
	protected CellRendererPane rendererPane;

	private static QuotationBean quote;

	public static ComponentUI createUI(JComponent c) {
		return sharedInstance;
	}

	public SNQuotationToolTipUI() {
		super();
	}

	public void installUI(JComponent c) {
		super.installUI(c);
		c.setBorder(null);
		tip = (JToolTip) c;
		rendererPane = new CellRendererPane();
		c.add(rendererPane);
	}

	public void uninstallUI(JComponent c) {
		super.uninstallUI(c);
		c.remove(rendererPane);
		rendererPane = null;
	}

	public void paint(Graphics g, JComponent c) {
		Dimension size = c.getSize();

		rendererPane.paintComponent(g, quote, c, 1, 1, size.width - 1, size.height - 1, true);

	}

	public Dimension getPreferredSize(JComponent c) {
		String tipText = ((JToolTip) c).getTipText();
		// A tooltip with no text takes no space.
		if (tipText == null) {
			return new Dimension(0, 0);
		} else {
			quote = new QuotationBean(tipText);
			rendererPane.removeAll();
			rendererPane.add(quote);
			return quote.getPreferredSize();
		}
	}

	/**
	 * Returning the preferred size here and for the maximum fixes the tooltip to exactly the
	 * bubble's size.
	 */
	public Dimension getMinimumSize(JComponent c) {
		return getPreferredSize(c);
	}

	public Dimension getMaximumSize(JComponent c) {
		return getPreferredSize(c);
	}

}
