/*
 * Calls redo on the TextDocument given at construction, so Ctrl+Y acts on the document itself
 * rather than through a TextArea.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.document.TextDocument;

import java.awt.event.ActionEvent;

/**
 * Ctrl+Y
 * 
 */
public class RedoKeyAction extends DocumentAction {

	private static final long serialVersionUID = 1L;

	public RedoKeyAction(TextDocument textDocument) {
		super(textDocument);
	}

	public void actionPerformed(ActionEvent evt) {
		textDocument.redo();
	}
}
