package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;

import java.awt.event.ActionEvent;

/**
 * PageDown or Shift+PageDown
 * 
 */
public class PageDownKeyAction extends KeyAction {

	private static final long serialVersionUID = 1L;

	public PageDownKeyAction(TextArea textArea) {
		super(textArea);
	}

	/**
	 * Invoked when an action occurs.
	 * 
	 * @param evt
	 *            - 事件
	 */
	public void actionPerformed(ActionEvent evt) {
		int total = textArea.getLineCount();
		int caret = textArea.getCaretPosition();
		int caretLine = textArea.getCaretLine();
		int offsetInLine = caret - textArea.getLineStartOffset(caretLine);
		// Moves down by the number of visible lines, never past the last line.
		int newCaretLine = Math.min(caretLine + textArea.getVisibleLines(), total - 1);
		// Keeps the column, but clamps it to the target line's end, before its newline. Example:
		// column 12 on a line from 200 to 205 (the offset after its newline) gives 204.
		int newCaret = Math.min(textArea.getLineStartOffset(newCaretLine) + offsetInLine,
				textArea.getLineEndOffset(newCaretLine) - 1);
		if (isShiftPressed(evt)) {
			textArea.select(textArea.getMarkPosition(), newCaret);
		} else {
			textArea.setCaretPosition(newCaret);
		}
	}
}
