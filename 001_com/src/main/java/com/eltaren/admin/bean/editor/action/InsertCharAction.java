/*
 * Types the event's action command string into an editable TextArea through
 * overwriteSetSelectedText, after passing it through a StringBuffer; a read-only area only beeps.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;

import java.awt.event.ActionEvent;

public class InsertCharAction extends EditorAction {

	private static final long serialVersionUID = 1L;

	public InsertCharAction(TextArea textArea) {
		super(textArea);
	}

	public void actionPerformed(ActionEvent evt) {
		String str = evt.getActionCommand();
		if (textArea.isEditable()) {
			StringBuffer sb = new StringBuffer();
			sb.append(str);
			textArea.overwriteSetSelectedText(sb.toString());
		} else {
			textArea.getToolkit().beep();
		}
	}
}
