package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;

import java.awt.event.ActionEvent;

/**
 * UpArrow or Shift+UpArrow
 * 
 */
public class UpKeyAction extends KeyAction {

	private static final long serialVersionUID = 1L;

	public UpKeyAction(TextArea textArea) {
		super(textArea);
	}

	/**
	 * Moves the caret one line up at the same x position as DownKeyAction does downwards; beeps on
	 * the first line.
	 */
	public void actionPerformed(ActionEvent evt) {
		int caret = textArea.getCaretPosition();
		int line = textArea.getCaretLine();
		if (line == 0) {
			textArea.getToolkit().beep();
			return;
		}

		int magic = textArea.getMagicCaretPosition();
		if (magic == -1) {
			magic = textArea.offsetToX(line, caret - textArea.getLineStartOffset(line));
		}
		caret = textArea.getLineStartOffset(line - 1) + textArea.xToOffset(line - 1, magic);
		if (isShiftPressed(evt)) {
			textArea.select(textArea.getMarkPosition(), caret);
		} else {
			textArea.setCaretPosition(caret);
		}
		textArea.setMagicCaretPosition(magic);
	}
}
