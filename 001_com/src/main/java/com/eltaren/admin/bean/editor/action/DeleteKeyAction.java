/*
 * Handles Delete for a TextArea. A plain press deletes the selection, or else the one character
 * after the caret. With Ctrl it deletes forward to the word end that TextUtilities.findWordEnd
 * finds in the caret's line, or deletes the line break when the caret ends a line. A read-only
 * area, or a caret at the document end, only beeps.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;
import com.eltaren.admin.bean.editor.TextUtilities;

import java.awt.event.ActionEvent;

import javax.swing.text.BadLocationException;

/**
 * Delete or Ctrl+Delete
 * 
 */
public class DeleteKeyAction extends KeyAction {

	private static final long serialVersionUID = 1L;

	public DeleteKeyAction(TextArea textArea) {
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
			if (caret == lineText.length()) {
				if (lineStart + caret == textArea.getDocumentLength()) {
					textArea.getToolkit().beep();
					return;
				}
				// At the line's last column the end moves one past it, so only the line break
				// goes; for a line starting at 10 with 5 characters and the caret at 15, this
				// removes offset 15, length 1.
				caret++;
			} else {
				String noWordSep = (String) textArea.getDocument().getProperty("noWordSep");
				caret = TextUtilities.findWordEnd(lineText, caret, noWordSep);
			}

			try {
				textArea.getDocument().remove(selectionStart, (caret + lineStart) - selectionStart, true);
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
				if (caret == textArea.getDocumentLength()) {
					textArea.getToolkit().beep();
					return;
				}

				try {
					// Uses the two-argument remove, while the Ctrl branch passes an extra true
					// flag.
					textArea.getDocument().remove(caret, 1);
				} catch (BadLocationException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
