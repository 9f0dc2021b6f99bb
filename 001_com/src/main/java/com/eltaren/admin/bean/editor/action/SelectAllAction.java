/*
 * Forwards Ctrl+A to TextArea.selectAll, so the text area decides how the whole text is selected.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;

import java.awt.event.ActionEvent;

/**
 * Ctrl + A
 * 
 */
public class SelectAllAction extends EditorAction {

	private static final long serialVersionUID = 1L;

	public SelectAllAction(TextArea textArea) {
		super(textArea);
	}

	public void actionPerformed(ActionEvent evt) {
		textArea.selectAll();
	}
}
