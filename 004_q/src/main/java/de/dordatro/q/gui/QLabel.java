package de.dordatro.q.gui;

import javax.swing.JLabel;

/**
 * Shows a tooltip when necessary.
 */
public class QLabel extends JLabel {

	public QLabel() {
	}

	/**
	 * @param text the text
	 * @see #setText(String)
	 */
	public QLabel(final String text) {
		setText(text);
	}

	/**
	 * Shows the full text as tooltip when the label is narrower than its preferred width.
	 */
	public final String getToolTipText() {
		if (getWidth() < getUI().getPreferredSize(this).width) {
			return getText();
		}
		return super.getToolTipText();
	}

}
