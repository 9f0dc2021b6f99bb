package com.eltaren.admin.bean;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Shows the full text of a cell as the table's tooltip while the mouse is over it and the text
 * does not fit in the column. Elsewhere, and once the mouse leaves the table, there is no tooltip.
 */
public class SNTableHoverListener implements MouseListener, MouseMotionListener {

	private JTable _table;

	/**
	 * Creates a listener for the given table; add it as both mouse and mouse motion listener.
	 */
	public SNTableHoverListener(JTable table) {
		_table = table;
	}

	public void mouseMoved(MouseEvent e) {
		String tooltip = null;
		int row = _table.rowAtPoint(e.getPoint());
		int col = _table.columnAtPoint(e.getPoint());
		if (row >= 0 && col >= 0) {
			Component c = _table.prepareRenderer(_table.getCellRenderer(row, col), row, col);
			if (c instanceof JLabel && c.getPreferredSize().width > _table.getCellRect(row, col, false).width) {
				tooltip = ((JLabel) c).getText();
			}
		}
		_table.setToolTipText(tooltip);
	}

	public void mouseExited(MouseEvent e) {
		_table.setToolTipText(null);
	}

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}
}
