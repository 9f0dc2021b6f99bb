/*
 * A square, non-focusable toolbar button that runs its own AbstractAction when a release lands
 * inside its bounds. processMouseEvent records the press point while enabled. On a qualifying
 * release, it queues action.actionPerformed on the event thread with invokeLater, then passes
 * every event on to JButton. The tooltip appears centred below the button.
 */
package de.dordatro.q.gui;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

public final class QToolbarButton extends JButton {

	/**
	 * Set only by setAction(AbstractAction). That method overloads JButton.setAction rather than
	 * calling it, so JButton's own action property is not set from this field.
	 */
	private AbstractAction action;

	/**
	 * Recorded on a press while enabled; a release triggers the action only once this is non-null.
	 */
	private Point pressPoint;

	public QToolbarButton() {
		setFocusable(false);
		setRequestFocusEnabled(false);
		setRolloverEnabled(true);

		// Lets processMouseEvent receive mouse events even when no mouse listeners are registered.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	/**
	 * QUIUtils.getSquareSize enlarges the smaller side to match the larger one.
	 */
	public final Dimension getMinimumSize() {
		return QUIUtils.getSquareSize(super.getMinimumSize());
	}

	public final Dimension getPreferredSize() {
		return QUIUtils.getSquareSize(super.getPreferredSize());
	}

	/**
	 * @return default cursor, if not disabled
	 */
	public final Cursor getCursor() {
		if (!isEnabled()) {
			return super.getCursor();
		}
		return Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
	}

	protected final synchronized void processMouseEvent(final MouseEvent e) {
		switch (e.getID()) {
			case MouseEvent.MOUSE_PRESSED:
				if (isEnabled()) {
					pressPoint = e.getPoint();
				}
				break;

			case MouseEvent.MOUSE_RELEASED:
				// Uses the button's own coordinates, with origin 0, 0, to match the event point.
				final Rectangle ownBounds = new Rectangle(getSize());
				if (isEnabled() && ownBounds.contains(e.getPoint()) && pressPoint != null) {
					performClick(e);
				}
				break;
		}

		super.processMouseEvent(e);
	}

	public final Point getToolTipLocation(final MouseEvent e) {
		// Horizontally centred, 8 pixels below the bottom edge.
		return new Point(getWidth() / 2, getHeight() + 8);
	}

	/**
	 * @return the used action or {@code null}
	 */
	public final AbstractAction getQAction() {
		return action;
	}

	public final void setAction(final AbstractAction action) {
		this.action = action;
	}

	/**
	 * The ActionEvent takes its source and modifiers from the mouse event. Running it later keeps
	 * the action out of the mouse-event dispatch.
	 */
	private void performClick(final MouseEvent e) {
		if (action != null) {
			final ActionEvent event = new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "mouse clicked", e.getModifiers());
			SwingUtilities.invokeLater(new Runnable() {
				public final void run() {
					action.actionPerformed(event);
				}
			});
		}
	}
}
