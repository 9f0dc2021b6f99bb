/*
 * Tooltip with no border and no opaque background that hands all sizing and painting to the shared
 * quotation-bubble UI, so only the bubble's own shape shows.
 */
package com.eltaren.admin.bean.Quote;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.border.EmptyBorder;

public class SNQuotationToolTip extends JToolTip {

	public static final long serialVersionUID = 2L;
	String tipText;
	JComponent component;

	public SNQuotationToolTip() {
		setBorder(new EmptyBorder(0, 0, 0, 0));
		setOpaque(false);
		updateUI();
	}

	public void updateUI() {
		setUI(SNQuotationToolTipUI.createUI(this));
	}

	/**
	 * Column count and fixed width exclude each other: setting one resets the other to 0.
	 */
	public void setColumns(int col) {
		columns = col;
		fixedwidth = 0;
	}

	public int getColumns() {
		return columns;
	}

	public void setFixedWidth(int width) {
		fixedwidth = width;
		columns = 0;
	}

	public int getFixedWidth() {
		return fixedwidth;
	}

	protected int columns = 0;
	protected int fixedwidth = 0;
}
