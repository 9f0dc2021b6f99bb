/*
 * Comments the selected lines on Ctrl, or uncomments them on Ctrl+Shift, by calling TextArea;
 * without Ctrl held the event does nothing.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class CommentBlockAction extends EditorAction {

	private static final long serialVersionUID = 1L;

	public CommentBlockAction(TextArea textArea) {
		super(textArea);
	}

	public void actionPerformed(ActionEvent evt) {
		if ((evt.getModifiers() & KeyEvent.CTRL_MASK) > 0) {
			if ((evt.getModifiers() & KeyEvent.SHIFT_MASK) > 0) {
				textArea.uncommentSelectedLines();
			} else {
				textArea.commentSelectedLines();
			}
		}
	}
}
