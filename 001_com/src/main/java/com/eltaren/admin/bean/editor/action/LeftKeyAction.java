/*
 * Moves the caret one character left, or with Ctrl to the word start that
 * TextUtilities.findWordStart finds in its line. Shift extends the selection from the mark instead
 * of moving it. Offset 0 only beeps.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;
import com.eltaren.admin.bean.editor.TextUtilities;

import java.awt.event.ActionEvent;

/**
 * LeftArrow or Ctrl+LeftArrow
 * 
 */
public class LeftKeyAction extends KeyAction {

	private static final long serialVersionUID = 1L;

	public LeftKeyAction(TextArea textArea) {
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
		if (isCtrlPressed(evt)) {
			int line = textArea.getCaretLine();
			int lineStart = textArea.getLineStartOffset(line);
			// From here caret is a column within the line, turned back into an offset by adding
			// lineStart.
			caret -= lineStart;
			String lineText = textArea.getLineText(textArea.getCaretLine());
			if (caret == 0) {
				if (lineStart == 0) {
					textArea.getToolkit().beep();
					return;
				}
				// At column 0 the target is the previous line's end; a line starting at 30 gives
				// offset 29.
				caret--;
			} else {
				String noWordSep = (String) textArea.getDocument().getProperty("noWordSep");
				caret = TextUtilities.findWordStart(lineText, caret, noWordSep);
			}
			if (isShiftPressed(evt)) {
				textArea.select(textArea.getMarkPosition(), lineStart + caret);
			} else {
				textArea.setCaretPosition(lineStart + caret);
			}
		} else {
			if (caret == 0) {
				textArea.getToolkit().beep();
				return;
			}
			if (isShiftPressed(evt)) {
				textArea.select(textArea.getMarkPosition(), caret - 1);
			} else {
				textArea.setCaretPosition(caret - 1);
			}
		}
	}

}
