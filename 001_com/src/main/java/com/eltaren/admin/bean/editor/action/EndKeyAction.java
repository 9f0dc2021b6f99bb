/*
 * Moves the caret, or with Shift extends the selection from the mark, to the end of the current
 * line, or with Ctrl to the end of the document.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;

import java.awt.event.ActionEvent;

/**
 * End or Ctrl+End or Shift+End or Ctrl+Shift+End
 * 
 */
public class EndKeyAction extends KeyAction {

	private static final long serialVersionUID = 1L;

	public EndKeyAction(TextArea textArea) {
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
				textArea.select(textArea.getMarkPosition(), textArea.getDocumentLength());
			} else {
				textArea.setCaretPosition(textArea.getDocumentLength());
			}
		} else {
			int caret = textArea.getCaretPosition();

			// A line's end offset lies past its newline, so one is subtracted: a line spanning 20
			// to 26 gives 25.
			int end = textArea.getLineEndOffset(textArea.getCaretLine()) - 1;

			// Only a caret at the document end beeps; elsewhere it moves even when it is already
			// at the line's end.
			if (caret == textArea.getDocumentLength()) {
				textArea.getToolkit().beep();
				return;
			}

			caret = end;

			if (isShiftPressed(evt)) {
				textArea.select(textArea.getMarkPosition(), caret);
			} else {
				textArea.setCaretPosition(caret);
			}
		}
	}
}
