/*
 * Breaks the line at the caret and carries its indentation over. Tabs and spaces directly after
 * the caret are removed first. Then leading tabs and spaces of the current line are copied after
 * the new line break, and the whole string is inserted at the caret. A read-only area only beeps.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;
import com.eltaren.admin.exception.SystemFatalException;

import java.awt.event.ActionEvent;

import javax.swing.text.BadLocationException;

/**
 * Enter
 * 
 */
public class EnterKeyAction extends EditorAction {

	private static final long serialVersionUID = 1L;

	public EnterKeyAction(TextArea textArea) {
		super(textArea);
	}

	/**
	 * Invoked when an action occurs.
	 * 
	 * @param evt
	 *            - 事件
	 */
	public void actionPerformed(ActionEvent evt) {
		if (!textArea.isEditable()) {
			textArea.getToolkit().beep();
			return;
		}

		String lineText = textArea.getLineText(textArea.getCaretLine());
		StringBuilder chars = new StringBuilder();
		int del = textArea.getCaretPosition() - textArea.getLineStartOffset(textArea.getCaretLine());
		int temp = del;
		// Each removal happens at the caret offset, so the next blank shifts into place, while
		// temp walks the line text that was read before the loop.
		while (temp < lineText.length()) {
			char c = lineText.charAt(temp);
			if (c == '\t' || c == ' ') {
				try {
					textArea.getDocument().remove(textArea.getCaretPosition(), 1);
					temp++;
				} catch (BadLocationException e) {
					throw new SystemFatalException(e);
				}
			} else {
				break;
			}
		}

		if (lineText.startsWith("\t") || lineText.startsWith(" ")) {
			char[] array = lineText.toCharArray();
			for (char c : array) {
				if (c == '\t' || c == ' ') {
					chars.append(c);
				} else {
					break;
				}

				// The length check runs after appending, so with the caret at column 1 of a line
				// starting with two tabs, only one tab is copied.
				if (chars.length() >= del) {
					break;
				}
			}
		}

		textArea.insertText("\n" + chars.toString());
	}
}
