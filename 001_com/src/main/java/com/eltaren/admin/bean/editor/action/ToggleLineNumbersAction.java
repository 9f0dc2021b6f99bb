/*
 * Flips the TextArea's line-number display on each call, so calling it twice restores the previous
 * setting.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;

import java.awt.event.ActionEvent;

public class ToggleLineNumbersAction extends EditorAction {

	private static final long serialVersionUID = 1L;

	public ToggleLineNumbersAction(TextArea textArea) {
		super(textArea);
	}

	public void actionPerformed(ActionEvent evt) {
		textArea.setShowLineNumbers(!textArea.getShowLineNumbers());
	}
}
