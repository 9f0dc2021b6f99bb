package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;

import java.awt.event.ActionEvent;

/**
 * PageUp or Shift+PageUp
 * 
 */
public class PageUpKeyAction extends KeyAction {

	private static final long serialVersionUID = 1L;

	public PageUpKeyAction(TextArea textArea) {
		super(textArea);
	}

	/**
	 * Invoked when an action occurs.
	 * 
	 * @param evt
	 *            - 事件
	 */
	public void actionPerformed(ActionEvent evt) {
		int caret = textArea.getCaretPosition();
		int caretLine = textArea.getCaretLine();
		int offsetInLine = caret - textArea.getLineStartOffset(caretLine);
		// Moves up by the number of visible lines, never above line 0.
		int newCaretLine = Math.max(caretLine - textArea.getVisibleLines(), 0);
		// Keeps the column, but clamps it to the target line's end, before its newline. Example:
		// column 8 on a line from 40 to 44 (the offset after its newline) gives 43.
		int newCaret = Math.min(textArea.getLineStartOffset(newCaretLine) + offsetInLine,
				textArea.getLineEndOffset(newCaretLine) - 1);

		if (isShiftPressed(evt)) {
			textArea.select(textArea.getMarkPosition(), newCaret);
		} else {
			textArea.setCaretPosition(newCaret);
		}
	}
}
