/*
 * Input strategy used while one or more API calls run. The mouse reaches only the status bar's
 * cancel button, whose events are re-targeted with converted coordinates. All key events from the
 * window are consumed except Alt plus the cancel button's mnemonic, so the user can still stop a
 * hanging run.
 */
package com.eltaren.admin.bean.glasspane;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.form.IMConsole;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

public class RunAPIEventStrategy
	extends AbstractGlassPaneEventStrategy
{
	private AAButton _cancelButton;
				
	public RunAPIEventStrategy(SNGlassPane glassPane)
	{
		super(glassPane);
		
		// The button is looked up once at construction, so IMConsole's container and status bar
		// must already exist when the glass pane is built.
		_cancelButton =	IMConsole.getContainer().
				getStatusBar().getCancelButton();
	}


	@Override
	public void handleMouseEvent(MouseEvent event, boolean glassPaneVisible)
	{

		JLayeredPane layeredPane = _glassPane.getRootPane().getLayeredPane();

		Point glassPanePoint = event.getPoint();
		
		Point containerPoint = 
				SwingUtilities.convertPoint(_glassPane, glassPanePoint, layeredPane);

		if (containerPoint.y >= 0)
		{ 
			Component component =
				SwingUtilities.getDeepestComponentAt(
						layeredPane, 
						containerPoint.x,
						containerPoint.y);

			if (component != null)
			{
				// Any other component under the pointer gets nothing, which blocks interaction
				// with the rest of the window during the run.
				if (component.equals(_cancelButton))
				{
					Point componentPoint = 
						SwingUtilities.convertPoint(_glassPane, glassPanePoint, component);
	
					MouseEvent newEvent =
						new MouseEvent(
							component,
							event.getID(),
							event.getWhen(),
							event.getModifiers(),
							componentPoint.x,
							componentPoint.y,
							event.getClickCount(),
							event.isPopupTrigger());

					component.dispatchEvent(newEvent);
					}
			}
		}
		

        if (glassPaneVisible == true)
        {
    		_glassPane.setPoint(glassPanePoint);
    		_glassPane.repaint();
        }
	}

	@Override
	public void handleKeyEvent(KeyEvent event)
	{
		int escapeCharKey = _cancelButton.getMnemonic();

		// The modifier test is exact equality, so Alt+Shift plus the mnemonic is still consumed.
		if (event.getModifiersEx() == KeyEvent.ALT_DOWN_MASK &&
			event.getKeyCode() == escapeCharKey)
		{
			// Alt plus the cancel mnemonic passes through to the cancel button.
		}
		else
		{
			// Consume all other events while the API is running.
			// Let the user cancel the API run if it's hanging.
			event.consume();
		}
	}

}
