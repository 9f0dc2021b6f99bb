package de.dordatro.q.looknfeel;

import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.plaf.basic.BasicButtonListener;

/**
 * Button listener that marks an enabled button as rolled over and armed while the mouse is over
 * it, whether or not rollover is enabled. The Q delegates and borders paint the mouse-over state
 * from these flags; the model change repaints the button.
 */
public class QMouseOverBasicButtonListener extends BasicButtonListener {

	public QMouseOverBasicButtonListener(final AbstractButton b) {
		super(b);
	}

	@Override
	public void mouseEntered(final MouseEvent e) {
		super.mouseEntered(e);

		final AbstractButton button = (AbstractButton)e.getSource();
		final ButtonModel model = button.getModel();
		if (button.isEnabled()) {
			model.setRollover(true);
			model.setArmed(true);
		}
	}

	@Override
	public void mouseExited(final MouseEvent e) {
		// Super disarms the model.
		super.mouseExited(e);

		final AbstractButton button = (AbstractButton)e.getSource();
		button.getModel().setRollover(false);
	}
}
