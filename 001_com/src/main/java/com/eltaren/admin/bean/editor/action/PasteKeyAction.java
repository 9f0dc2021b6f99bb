/*
 * Forwards Ctrl+V to TextArea.paste, so everything about what is inserted is decided by the text
 * area.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;

import java.awt.event.ActionEvent;

/**
 * Ctrl+V
 * 
 */
public class PasteKeyAction extends EditorAction {

	private static final long serialVersionUID = 1L;

	public PasteKeyAction(TextArea textArea) {
		super(textArea);
	}

	public void actionPerformed(ActionEvent evt) {
		textArea.paste();
	}
}
