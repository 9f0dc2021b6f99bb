/*
 * Handles Tab and Shift+Tab on an editable TextArea. Shift unindents the selected lines, whatever
 * the selection. Without Shift, a multi-line selection or one exactly selected line is indented,
 * and anything else replaces the selection with a tab at the caret. A read-only area only beeps.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

/**
 * Tab
 * 
 */
public class TabKeyAction extends EditorAction {

	private static final long serialVersionUID = 1L;

	public TabKeyAction(TextArea textArea) {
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

		// 多行操作
		if (textArea.getSelectionStartLine() != textArea.getSelectionEndLine()) {
			if ((evt.getModifiers() & KeyEvent.SHIFT_MASK) > 0) {
				textArea.unindentSelectedLines();
			} else {
				textArea.indentSelectedLines();
			}
		} else {
			if ((evt.getModifiers() & KeyEvent.SHIFT_MASK) > 0) {
				textArea.unindentSelectedLines();
			} else {
				int selectionStart = textArea.getSelectionStart();
				int selectionEnd = textArea.getSelectionEnd();
				int lineStart = textArea.getLineStartOffset(textArea.getSelectionStartLine());
				int lineEnd = textArea.getLineEndOffset(textArea.getSelectionStartLine());
				// A whole line counts as selected when the selection runs from its start to just
				// before its newline and is not empty; for a line spanning 50 to 61 that is 50 to
				// 60.
				if (selectionStart == lineStart && selectionEnd == lineEnd - 1 && selectionStart != selectionEnd) {
					textArea.indentSelectedLines();
				} else {
					textArea.overwriteSetSelectedText("");
					textArea.insertTab(textArea.getCaretPosition());
				}
			}
		}
	}
}
