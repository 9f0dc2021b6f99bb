/*
 * Base for key actions that read modifier keys; its package-private checks test the Shift, Alt and
 * Ctrl bits of the event's modifiers.
 */
package com.eltaren.admin.bean.editor.action;

import com.eltaren.admin.bean.editor.TextArea;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

/**
 * Key EditorAction
 * 
 */
public abstract class KeyAction extends EditorAction {

	private static final long serialVersionUID = 1L;

	public KeyAction(TextArea textArea) {
		super(textArea);
	}

	/**
	 * A set bit gives a positive result, so > 0 means the key is held.
	 */
	boolean isShiftPressed(ActionEvent evt) {
		return (evt.getModifiers() & KeyEvent.SHIFT_MASK) > 0;
	}

	boolean isAltPressed(ActionEvent evt) {
		return (evt.getModifiers() & KeyEvent.ALT_MASK) > 0;
	}

	boolean isCtrlPressed(ActionEvent evt) {
		return (evt.getModifiers() & KeyEvent.CTRL_MASK) > 0;
	}
}
