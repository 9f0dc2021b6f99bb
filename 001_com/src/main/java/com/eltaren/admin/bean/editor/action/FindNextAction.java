/*
 * Repeats the search by calling TextArea.findNext; what is searched for is kept by the text area.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;

import java.awt.event.ActionEvent;

public class FindNextAction extends EditorAction {

	private static final long serialVersionUID = 1L;

	public FindNextAction(TextArea textArea) {
		super(textArea);
	}

	public void actionPerformed(ActionEvent evt) {
		textArea.findNext();
	}
}
