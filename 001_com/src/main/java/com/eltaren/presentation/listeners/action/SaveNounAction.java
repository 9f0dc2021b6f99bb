/*
 * Action tied to one table cell editor; firing it calls stopCellEditing, so the editor's own stop
 * logic decides whether the edited value is accepted.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.presentation.editors.tablecell.SNTableCellEditor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class SaveNounAction extends AbstractAction {
	private static final long serialVersionUID = 1717692269331578102L;
	private SNTableCellEditor _editor;
	
	public SaveNounAction(SNTableCellEditor editor) {
		_editor = editor;
	}

	
	public void actionPerformed(ActionEvent event) {
		_editor.stopCellEditing();
	}
}
