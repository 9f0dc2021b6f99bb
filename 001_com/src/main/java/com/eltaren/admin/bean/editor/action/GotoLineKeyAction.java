/*
 * Opens the TextArea's go-to-line dialog; although it is a KeyAction, it checks no modifier keys.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;

import java.awt.event.ActionEvent;

public class GotoLineKeyAction extends KeyAction {

	private static final long serialVersionUID = 1L;

	public GotoLineKeyAction(TextArea textArea) {
		super(textArea);
	}

	public void actionPerformed(ActionEvent evt) {
		textArea.showGotoLineDialog();
	}
}
