/*
 * Wraps another KeyListener and forwards all three key callbacks to it unchanged. Each forward
 * sits in its own try block that catches any Throwable, Errors included, and hands it with the
 * root frame to a freshly created SafeSwing rather than letting it propagate to the event
 * dispatcher.
 */
package com.eltaren.presentation.listeners.key;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

//-----------------------------------------------------------------
public class SafeKeyListener implements KeyListener {

    //-------------------------------------------------------------
    private KeyListener _realListener;
    //-------------------------------------------------------------

    public SafeKeyListener(KeyListener listenerToProtect) {
        // The delegate is set once here and never null-checked; a null listener would make each
        // callback fail and be reported through SafeSwing.
        _realListener = listenerToProtect;
    }

    //-------------------------------------------------------------
    @Override
    public void keyPressed(KeyEvent e) {
        try {
            _realListener.keyPressed(e);
        }
        catch (Throwable t) {
            SafeSwing safeSwing = new SafeSwing();

            safeSwing.handleException(Utils.getRootFrame(), t);
        }
    }

    //-------------------------------------------------------------
    @Override
    public void keyReleased(KeyEvent e) {
        try {
            _realListener.keyReleased(e);
        }
        catch (Throwable t) {
            SafeSwing safeSwing = new SafeSwing();

            safeSwing.handleException(Utils.getRootFrame(), t);
        }
    }

    //-------------------------------------------------------------
    @Override
    public void keyTyped(KeyEvent e) {
        try {
            _realListener.keyTyped(e);
        }
        catch (Throwable t) {
            SafeSwing safeSwing = new SafeSwing();

            safeSwing.handleException(Utils.getRootFrame(), t);
        }
    }
    //-------------------------------------------------------------
}
