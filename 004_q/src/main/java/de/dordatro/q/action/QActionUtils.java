/*
 * Reads a Swing action's accelerator key stroke; a stored value that is not a KeyStroke makes the
 * cast throw ClassCastException.
 */
package de.dordatro.q.action;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

public final class QActionUtils {

	private QActionUtils() {
	}

	public static KeyStroke getAccelerator(final AbstractAction action) {
		return (KeyStroke) action.getValue(Action.ACCELERATOR_KEY);
	}

}
