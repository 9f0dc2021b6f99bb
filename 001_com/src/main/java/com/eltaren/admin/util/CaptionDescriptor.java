/*
 * Holds a component, a reflective caption setter and a saved caption; restoreCaption replays the
 * setter with that caption, and the window found at construction is kept for getParentFrame.
 */
package com.eltaren.admin.util;

import java.awt.Component;
import java.awt.Window;
import java.lang.reflect.Method;

class CaptionDescriptor {
	private Component _component;
	private java.lang.reflect.Method _set;
	private String _caption;
	private Component _parentFrame;

	public CaptionDescriptor(Component o, Method set, String previousCaption) {
		_component = o;
		_set = set;
		_caption = previousCaption;
		_parentFrame = findParent(o);
	}

	/**
	 * Stops at the first Window ancestor, else at the topmost ancestor; a component with no parent
	 * returns itself.
	 */
	private Component findParent(Component o) {
		Component p = o;
		while (p.getParent() != null) {
			p = p.getParent();
			if (p instanceof Window) {
				break;
			}
		}
		return p;
	}

	public Component getParentFrame() {
		return _parentFrame;
	}

	public void restoreCaption() {
		try {
			_set.invoke(_component, _caption);
		} catch (Exception ignore) {
		}
	}

}
