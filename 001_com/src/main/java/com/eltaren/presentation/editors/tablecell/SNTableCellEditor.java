/*
 * Edits the "name" column of an SNTable with one reused text field that shows only the part of a
 * slash-separated name after its last slash. getTableCellEditorComponent loads the text and asks
 * the table's observer to start editing, and the observer may refuse. getCellEditorValue rebuilds
 * the full name from the old value's prefix and asks the observer to rename it. Both stop and
 * cancel end with the observer's finishEditing. Escape cancels, gaining focus selects all text,
 * and Ctrl+S runs a save action built for this editor.
 */
package com.eltaren.presentation.editors.tablecell;

import com.eltaren.admin.antialias.AATextField;
import com.eltaren.admin.bean.SNTable;
import com.eltaren.presentation.listeners.action.ActionFactory;
import com.eltaren.presentation.listeners.focus.SafeFocusListener;
import com.eltaren.presentation.listeners.key.SafeKeyListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractCellEditor;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

public class SNTableCellEditor extends AbstractCellEditor implements
		TableCellEditor {

	private static final long serialVersionUID = 987977771440628007L;
	private static final String DIVIDER = "/";
	/**
	 * Full value of the cell being edited; its prefix up to the last slash is put back on save.
	 */
	private String _oldValue;
	/**
	 * Stop and cancel notify this list, which is filled by the overridden add and remove methods.
	 */
	private List<CellEditorListener> _listeners;
	private AATextField _component;
	private SNTable _tbl;

	protected SNTableCellEditor(SNTable tbl) {
		_listeners = new ArrayList<CellEditorListener>();
		_tbl = tbl;
		_component = new AATextField();
		_component.addKeyListener(new SafeKeyListener(new KeyListener() {

			@Override
			public void keyTyped(KeyEvent e) {
			}

			@Override
			public void keyReleased(KeyEvent e) {
			}

			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					cancelCellEditing();
				}
			}
		}));
		_component.addFocusListener(new SafeFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent e) {
			}

			@Override
			public void focusGained(FocusEvent e) {
				_component.selectAll();
			}
		}));
		_component.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke("control S"), "save");
		Action saveNoun = ActionFactory.createKeystrokeAction("SaveNoun", this);
		_component.getActionMap().put("save", saveNoun);
		// A line in the look-and-feel's control shadow colour, with one pixel of padding inside it
		// on the left.
		CompoundBorder compoundBorder = new CompoundBorder(new LineBorder(
				(Color) UIManager.getLookAndFeelDefaults().get(
						"SystemColor.controlShadow")), new EmptyBorder(0, 1, 0,
				0));
		_component.setBorder(compoundBorder);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// Only a selected cell in a column named "name", in any letter case, gets an editor;
		// elsewhere null is returned.
		if (!isSelected
				|| !_tbl.getModel().getColumnName(column).equalsIgnoreCase(
						"name")) {
			return null;
		}
		_oldValue = (String) ((Map<String, Object>) value).get("value");
		String label = (String) ((Map<String, Object>) value).get("label");
		// A "label" entry takes precedence over "value" for what is shown.
		String text = (label != null ? label : _oldValue);
		// For "a/b/c" the field shows "c".
		if (text.contains(DIVIDER)) {
			text = text.substring(text.lastIndexOf(DIVIDER) + 1);
			_component.setText(text);
		} else {
			_component.setText(text);
		}
		// The observer can veto the edit, and then no editor appears.
		if (!_tbl.getObserver().startEditing(_component)) {
			return null;
		}
		return _component;
	}

	@Override
	public Object getCellEditorValue() {
		// get value from component
		String stuffToBeSaved = _component.getText();
		boolean modelUpdate = false;
		if (_tbl.getObserver() != null) {
			// The prefix comes from the old value, not the label, so changing "c" in "a/b/c" to
			// "d" saves "a/b/d".
			if (_oldValue.contains(DIVIDER)) {
				String prefix = _oldValue.substring(0,
						_oldValue.lastIndexOf(DIVIDER) + 1);
				stuffToBeSaved = prefix + stuffToBeSaved;
			}
			modelUpdate = _tbl.getObserver().renameCurrentValue(_oldValue,
					stuffToBeSaved);
		}
		// Null means that no observer was present or that it refused the rename.
		return (modelUpdate ? stuffToBeSaved : null);

	}

	@Override
	public boolean isCellEditable(EventObject anEvent) {
		// AbstractCellEditor answers true for any event.
		return super.isCellEditable(anEvent);
	}

	@Override
	public boolean shouldSelectCell(EventObject anEvent) {
		return super.shouldSelectCell(anEvent);
	}

	@Override
	public boolean stopCellEditing() {
		List<CellEditorListener> listeners = new ArrayList<CellEditorListener>();
		listeners.addAll(_listeners);

		for (CellEditorListener listener : listeners) {
			listener.editingStopped(new ChangeEvent(this));
		}

		// Listeners are notified before the observer's finishEditing runs. The method returns
		// true after notifying.
		_tbl.getObserver().finishEditing();
		return true;
	}

	@Override
	public void cancelCellEditing() {
		List<CellEditorListener> listeners = new ArrayList<CellEditorListener>();
		listeners.addAll(_listeners);

		for (CellEditorListener listener : listeners) {
			listener.editingCanceled(new ChangeEvent(this));
		}

		super.cancelCellEditing();
		// finishEditing also runs on cancel, so the observer's editing state ends on either path.
		_tbl.getObserver().finishEditing();
	}

	@Override
	public void addCellEditorListener(CellEditorListener l) {
		_listeners.add(l);
	}

	@Override
	public void removeCellEditorListener(CellEditorListener l) {
		_listeners.remove(l);
	}

}
