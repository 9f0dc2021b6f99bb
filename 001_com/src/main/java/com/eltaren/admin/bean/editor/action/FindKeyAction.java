/*
 * Opens the TextArea's find dialog on Ctrl+F; the searching itself is done by the text area.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;

import java.awt.event.ActionEvent;

/**
 * Ctrl + F
 * 
 */
public class FindKeyAction extends EditorAction {

	private static final long serialVersionUID = 1L;

	public FindKeyAction(TextArea textArea) {
		super(textArea);
	}

	public void actionPerformed(ActionEvent evt) {
		textArea.showFindDialog();
	}
}
