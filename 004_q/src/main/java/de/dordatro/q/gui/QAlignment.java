/*
 * Two fixed horizontal alignments. Each carries a display name, returned by toString, and the
 * matching SwingConstants value, which it applies to text fields and labels. The constructor is
 * private, so the two constants are the only instances and can be compared with ==.
 */
package de.dordatro.q.gui;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class QAlignment {

	public static final QAlignment LEFT = new QAlignment("Left", SwingConstants.LEFT);
	public static final QAlignment RIGHT = new QAlignment("Right", SwingConstants.RIGHT);

	private final String displayName;
	private final int swingAlignment;

	private QAlignment(final String displayName, final int swingAlignment) {
		this.displayName = displayName;
		this.swingAlignment = swingAlignment;
	}

	public String toString() {
		return displayName;
	}

	public void setHorizontalAlignment(final JTextField tf) {
		tf.setHorizontalAlignment(swingAlignment);
	}

	public void setHorizontalAlignment(final JLabel l) {
		l.setHorizontalAlignment(swingAlignment);
	}

}
