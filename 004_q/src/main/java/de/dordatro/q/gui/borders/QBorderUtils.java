package de.dordatro.q.gui.borders;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Border helpers.
 */
public final class QBorderUtils {

	private QBorderUtils() {
	}

	/**
	 * An empty border that takes as much room as the given one, so that swapping the two (for
	 * example the focus and no-focus border of a cell) does not move the content. The insets are
	 * measured without a component.
	 */
	public static Border createEmptyBorderOfSameSize(final Border border) {
		return new EmptyBorder(border.getBorderInsets(null));
	}
}
