/*
 * Moves the caret, or with Shift extends the selection from the mark, to the start of the current
 * line, or with Ctrl to offset 0; a caret already at 0 only beeps.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;

import java.awt.event.ActionEvent;

/**
 * Home or Ctrl+Home
 * 
 */
public class HomeKeyAction extends KeyAction {

	private static final long serialVersionUID = 1L;

	public HomeKeyAction(TextArea textArea) {
		super(textArea);
	}

	/**
	 * Invoked when an action occurs.
	 * 
	 * @param evt
	 *            - 事件
	 */
	public void actionPerformed(ActionEvent evt) {
		if (isCtrlPressed(evt)) {
			if (isShiftPressed(evt)) {
				textArea.select(textArea.getMarkPosition(), 0);
			} else {
				textArea.setCaretPosition(0);
			}
		} else {
			int caret = textArea.getCaretPosition();
			int lineStart = textArea.getLineStartOffset(textArea.getCaretLine());
			int firstLineStart = textArea.getLineStartOffset(0);
			if (caret == 0) {
				textArea.getToolkit().beep();
				return;
			}
			// A caret on the first line's start offset goes to 0; any other caret goes to its own
			// line's start, even when it is already there.
			if (caret == firstLineStart) {
				caret = 0;
			} else {
				caret = lineStart;
			}
			if (isShiftPressed(evt)) {
				textArea.select(textArea.getMarkPosition(), caret);
			} else {
				textArea.setCaretPosition(caret);
			}
		}
	}
}
