/*
 * Forwards Ctrl+C to TextArea.copy, so everything about what is copied is decided by the text
 * area.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;

import java.awt.event.ActionEvent;

/**
 * Ctrl+C
 * 
 */
public class CopyKeyAction extends EditorAction {

	private static final long serialVersionUID = 1L;

	public CopyKeyAction(TextArea textArea) {
		super(textArea);
	}

	public void actionPerformed(ActionEvent evt) {
		textArea.copy();
	}
}
