package com.eltaren.admin.bean;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JTable;

/**
 * While Shift is held down in the table body, moving the mouse extends the selection from its
 * anchor cell to the cell under the mouse, as a shift-click there would.
 */
public class SNTableShiftMouseListener implements MouseMotionListener, KeyListener {

	private SNTable _table;
	private boolean _shiftDown;

	/**
	 * Creates a listener for the body of the given table; add it as both mouse motion and key
	 * listener.
	 */
	public SNTableShiftMouseListener(SNTable table) {
		_table = table;
	}

	public void mouseMoved(MouseEvent e) {
		JTable body = _table.getBodyTable();
		if (!_shiftDown || !e.isShiftDown() || body.getSelectionModel().getAnchorSelectionIndex() < 0) {
			return;
		}
		int row = body.rowAtPoint(e.getPoint());
		int col = body.columnAtPoint(e.getPoint());
		if (row >= 0 && col >= 0) {
			body.changeSelection(row, col, false, true);
		}
	}

	public void mouseDragged(MouseEvent e) {
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_SHIFT) {
			_shiftDown = true;
		}
	}

	public void keyReleased(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_SHIFT) {
			_shiftDown = false;
		}
	}

	public void keyTyped(KeyEvent e) {
	}
}
