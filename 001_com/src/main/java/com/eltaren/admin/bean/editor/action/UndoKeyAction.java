package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.document.TextDocument;

import java.awt.event.ActionEvent;

/**
 * Ctrl+Z
 * 
 */
public class UndoKeyAction extends DocumentAction {

	private static final long serialVersionUID = 1L;

	public UndoKeyAction(TextDocument textDocument) {
		super(textDocument);
	}

	/**
	 * Undoes the document's last edit; the counterpart of RedoKeyAction.
	 */
	public void actionPerformed(ActionEvent evt) {
		textDocument.undo();
	}
}
