/*
 * Handles Backspace for a TextArea. A plain press deletes the selection, or else the one character
 * before the caret. With Ctrl it deletes back to the word start that TextUtilities.findWordStart
 * finds in the caret's line, or deletes the line break before the line when the caret starts it. A
 * read-only area, or a caret at offset 0, only beeps.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;
import com.eltaren.admin.bean.editor.TextUtilities;

import java.awt.event.ActionEvent;

import javax.swing.text.BadLocationException;

/**
 * Backspace
 * 
 */
public class BackspaceKeyAction extends KeyAction {

	private static final long serialVersionUID = 1L;

	public BackspaceKeyAction(TextArea textArea) {
		super(textArea);
	}

	public void actionPerformed(ActionEvent evt) {
		if (isCtrlPressed(evt)) {
			if (!textArea.isEditable()) {
				textArea.getToolkit().beep();
				return;
			}
			int selectionStart = textArea.getSelectionStart();
			if (selectionStart != textArea.getSelectionEnd()) {
				textArea.insertText("");
			}
			int line = textArea.getCaretLine();
			int lineStart = textArea.getLineStartOffset(line);
			int caret = selectionStart - lineStart;
			String lineText = textArea.getLineText(textArea.getCaretLine());
			if (caret == 0) {
				if (lineStart == 0) {
					textArea.getToolkit().beep();
					return;
				}
				// At column 0 the column becomes -1, so the removal below takes only the line
				// break that ends the previous line; for a line starting at offset 10 it removes
				// offset 9, length 1.
				caret--;
			} else {
				String noWordSep = (String) textArea.getDocument().getProperty("noWordSep");
				caret = TextUtilities.findWordStart(lineText, caret, noWordSep);
			}

			try {
				// Removes from the computed start up to the saved selection start.
				textArea.getDocument().remove(caret + lineStart, selectionStart - (caret + lineStart), true);
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
		} else {
			if (!textArea.isEditable()) {
				textArea.getToolkit().beep();
				return;
			}
			if (textArea.getSelectionStart() != textArea.getSelectionEnd()) {
				textArea.insertText("");
			} else {
				int caret = textArea.getCaretPosition();
				if (caret == 0) {
					textArea.getToolkit().beep();
					return;
				}

				try {
					textArea.getDocument().remove(caret - 1, 1, true);
				} catch (BadLocationException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
