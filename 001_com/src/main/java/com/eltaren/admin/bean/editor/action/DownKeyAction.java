/*
 * Moves the caret, or with Shift extends the selection from the mark, one line down while keeping
 * its horizontal position; on the last line it only beeps.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;

import java.awt.event.ActionEvent;

/**
 * DownArrow or Shift+DownArrow
 * 
 */
public class DownKeyAction extends KeyAction {

	private static final long serialVersionUID = 1L;

	public DownKeyAction(TextArea textArea) {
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
		int line = textArea.getCaretLine();
		if (line == textArea.getLineCount() - 1) {
			textArea.getToolkit().beep();
			return;
		}

		// The remembered x position keeps the column steady across shorter lines; -1 means none is
		// stored, so it is taken from the caret's current x and saved again at the end.
		int magic = textArea.getMagicCaretPosition();
		if (magic == -1) {
			magic = textArea.offsetToX(line, caret - textArea.getLineStartOffset(line));
		}
		caret = textArea.getLineStartOffset(line + 1) + textArea.xToOffset(line + 1, magic);
		if (isShiftPressed(evt)) {
			textArea.select(textArea.getMarkPosition(), caret);
		} else {
			textArea.setCaretPosition(caret);
		}
		textArea.setMagicCaretPosition(magic);
	}
}
