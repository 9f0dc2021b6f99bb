/*
 * Finds the first enabled, visible and focusable component in a Swing tree, searching depth-first
 * and skipping labels. Also squares a Dimension.
 */
package de.dordatro.q.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;

public final class QUIUtils {

	private QUIUtils() {
	}

	/**
	 * A null, disabled or invisible component ends the search in that branch, and its children are
	 * not visited. A JLabel or a non-focusable component is passed through to its children.
	 */
	public static JComponent getFirstFocusableComponent(final JComponent component) {
		if (component == null) {
			return null;
		}
		if (!component.isEnabled() || !component.isVisible()) {
			return null;
		}

		if ((!component.isFocusable() || (component instanceof JLabel))) {
			return getFirstFocusableChildComponent(component);

		} else {
			return component;
		}
	}

	/**
	 * Visits children in getComponents order and returns the first hit; children that are not
	 * JComponents are skipped with their subtrees.
	 */
	public static JComponent getFirstFocusableChildComponent(final Container container) {
		final Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof JComponent) {
				final JComponent s = getFirstFocusableComponent((JComponent) components[i]);
				if (s != null) {
					return s;
				}
			}
		}
		return null;
	}

	/**
	 * Changes and returns the given Dimension itself: 20x16 becomes 20x20.
	 */
	public static Dimension getSquareSize(final Dimension d) {
		final int max = Math.max(d.width, d.height);
		d.width = max;
		d.height = max;
		return d;
	}
	
}
