/*
 * An opaque label whose validate, revalidate, two repaint overloads and Object-valued
 * firePropertyChange do nothing. Resetting its text, icon and colors for each painted cell
 * therefore queues no layout or repaint and notifies no listeners.
 */
package de.dordatro.q.table;

import de.dordatro.q.gui.QLabel;

import java.awt.Rectangle;

abstract class NonValidatingLabel extends QLabel {

	protected NonValidatingLabel() {
		setOpaque(true);
	}

	@Override
	public final void validate() {
	}

	@Override
	public final void revalidate() {
	}

	@Override
	public final void repaint(final long tm, final int x, final int y, final int width, final int height) {
	}

	@Override
	public final void repaint(final Rectangle r) {
	}

	@Override
	protected final void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
	}

}
