/*
 * Moves the caret one character right, or with Ctrl to the word end that TextUtilities.findWordEnd
 * finds in its line. Shift extends the selection from the mark instead of moving it. The document
 * end only beeps.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;
import com.eltaren.admin.bean.editor.TextUtilities;

import java.awt.event.ActionEvent;

/**
 * RightArrow or Ctrl+RightArrow
 * 
 */
public class RightKeyAction extends KeyAction {

	private static final long serialVersionUID = 1L;

	public RightKeyAction(TextArea textArea) {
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

			if (caret == lineText.length()) {
				if (lineStart + caret == textArea.getDocumentLength()) {
					textArea.getToolkit().beep();
					return;
				}
				// At the line's last column the target steps over the line break to the next
				// line's start; a line starting at 10 with 5 characters gives 16.
				caret++;
			} else {
				String noWordSep = (String) textArea.getDocument().getProperty("noWordSep");
				caret = TextUtilities.findWordEnd(lineText, caret, noWordSep);
			}
			if (isShiftPressed(evt)) {
				textArea.select(textArea.getMarkPosition(), lineStart + caret);
			} else {
				textArea.setCaretPosition(lineStart + caret);
			}
		} else {
			// Plain moves stop only at the document end.
			if (caret == textArea.getDocumentLength()) {
				textArea.getToolkit().beep();
				return;
			}
			if (isShiftPressed(evt)) {
				textArea.select(textArea.getMarkPosition(), caret + 1);
			} else {
				textArea.setCaretPosition(caret + 1);
			}
		}
	}
}
