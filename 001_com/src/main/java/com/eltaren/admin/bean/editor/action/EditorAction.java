/*
 * Base of the actions that operate on one TextArea, which is held in a protected field that
 * subclasses use from actionPerformed.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;

import javax.swing.AbstractAction;

/**
 * Editor EditorAction
 * 
 */
public abstract class EditorAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	protected TextArea textArea;

	public EditorAction(TextArea textArea) {
		this.textArea = textArea;
	}
}
