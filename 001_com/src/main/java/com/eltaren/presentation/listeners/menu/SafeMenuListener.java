/*
 * Forwards the three menu events, selected, deselected and canceled, to the wrapped MenuListener.
 * Each call is guarded separately: any Throwable, Errors included, is caught and passed with the
 * root frame to a new SafeSwing instead of escaping to the menu firing the event, so later events
 * still reach the delegate.
 */
package com.eltaren.presentation.listeners.menu;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class SafeMenuListener implements MenuListener {
    private MenuListener _realListener;

    public SafeMenuListener(MenuListener listenerToProtect) {
        // The delegate is assigned once here with no null check; a null listener would turn each
        // event into an exception reported through SafeSwing.
        _realListener = listenerToProtect;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.swing.event.MenuListener#menuCanceled(javax.swing.event.MenuEvent)
     */
    public void menuCanceled(MenuEvent e) {
        try {
            _realListener.menuCanceled(e);
        }
        catch (Throwable t) {
            SafeSwing safeSwing = new SafeSwing();

            safeSwing.handleException(Utils.getRootFrame(), t);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.swing.event.MenuListener#menuDeselected(javax.swing.event.MenuEvent)
     */
    public void menuDeselected(MenuEvent e) {
        try {
            _realListener.menuDeselected(e);
        }
        catch (Throwable t) {
            SafeSwing safeSwing = new SafeSwing();

            safeSwing.handleException(Utils.getRootFrame(), t);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.swing.event.MenuListener#menuSelected(javax.swing.event.MenuEvent)
     */
    public void menuSelected(MenuEvent e) {
        try {
            _realListener.menuSelected(e);
        }
        catch (Throwable t) {
            SafeSwing safeSwing = new SafeSwing();

            safeSwing.handleException(Utils.getRootFrame(), t);
        }
    }

}
