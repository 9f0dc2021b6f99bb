/*
 * Base for actions that work on a TextDocument rather than a TextArea; subclasses reach the
 * document through the protected field set once in the constructor.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.document.TextDocument;

import javax.swing.AbstractAction;

/**
 * Undo/Redo EditorAction
 * 
 */
public abstract class DocumentAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	protected TextDocument textDocument;

	public DocumentAction(TextDocument textDocument) {
		this.textDocument = textDocument;
	}
}
