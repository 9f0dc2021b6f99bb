/*
 * Passes this TextArea to its document's contentAssist method; the action itself holds no logic
 * beyond forwarding the area.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;

import java.awt.event.ActionEvent;

public class ContentAssistAction extends EditorAction {

	private static final long serialVersionUID = 1L;

	public ContentAssistAction(TextArea textArea) {
		super(textArea);
	}

	public void actionPerformed(ActionEvent evt) {
		textArea.getDocument().contentAssist(textArea);
	}
}
