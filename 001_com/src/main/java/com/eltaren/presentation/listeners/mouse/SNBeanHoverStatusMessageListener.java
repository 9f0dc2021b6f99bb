/*
 * Shows a fixed message in the console's status bar while the pointer is over a component and
 * clears it with an empty string when the pointer leaves. With a null message both callbacks do
 * nothing, so such a listener leaves messages set by others alone. Extending MouseAdapter leaves
 * every other mouse callback empty.
 */
package com.eltaren.presentation.listeners.mouse;

import com.eltaren.admin.form.IMConsole;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//-----------------------------------------------------------------
/**
 * Simple MouseListener to display a status message when the mouse enters a
 * component.
 * 
 */
//-----------------------------------------------------------------
public class SNBeanHoverStatusMessageListener extends MouseAdapter {
    //-------------------------------------------------------------
    private String _message;
    //-------------------------------------------------------------
    public SNBeanHoverStatusMessageListener(String message) {
        super();

        _message = message;
    }

    //-------------------------------------------------------------
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseAdapter#mouseEntered(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseEntered(MouseEvent e) {
        if (_message != null) {
            IMConsole.getContainer().getStatusBar().displayMessage(_message,
                    null);
        }
    }

    //-------------------------------------------------------------
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseAdapter#mouseExited(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseExited(MouseEvent e) {
        if (_message != null) {
            // Leaving always clears the bar, even if another message replaced this one while the
            // pointer was inside.
            IMConsole.getContainer().getStatusBar().displayMessage("", null);
        }
    }
    //-------------------------------------------------------------
}
