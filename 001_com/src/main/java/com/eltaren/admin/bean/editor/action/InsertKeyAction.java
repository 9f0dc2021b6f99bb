/*
 * Flips the TextArea's overwrite mode on each press, so pressing it twice restores the previous
 * mode.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;

import java.awt.event.ActionEvent;

public class InsertKeyAction extends EditorAction {

	private static final long serialVersionUID = 1L;

	public InsertKeyAction(TextArea textArea) {
		super(textArea);
	}

	public void actionPerformed(ActionEvent evt) {
		textArea.setOverwriteEnabled(!(textArea.isOverwriteEnabled()));
	}
}
