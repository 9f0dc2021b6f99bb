/*
 * Turns a click on an enabled component into a run of its ButtonDescriptor's task on a new
 * background thread, passing the click point. Only mouseClicked acts; the other mouse callbacks
 * are empty.
 */
package com.eltaren.presentation.listeners.mouse;

import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.components.ButtonDescriptor;
import com.eltaren.presentation.components.SNComponent;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;

//-----------------------------------------------------------------

public class ButtonMouseListener implements MouseListener {

    //-------------------------------------------------------------
    private ButtonDescriptor _parent;

    //-------------------------------------------------------------
    protected ButtonMouseListener(SNComponent parent) {
        // The parent is cast to ButtonDescriptor once here, so a component of another type fails
        // at construction rather than on the first click.
        _parent = (ButtonDescriptor) parent;
    }

    //-------------------------------------------------------------
    @Override
    public void mouseClicked(final MouseEvent e) {
        // The event source is cast to JComponent and checked for being enabled; clicks on a
        // disabled source start no thread.
        if (((JComponent) e.getSource()).isEnabled()) {
            // Each click starts its own thread with no ordering between them, so tasks from quick
            // successive clicks can overlap.
            new Thread() {
                {
                    setName("ButtonMouseListener");
                    setPriority(NORM_PRIORITY);
                }

                // Runs the button task off the event thread and reports any
                // failure through SafeSwing.
                @Override
                public void run() {
                    try {
                        _parent.runTask(e.getPoint());
                    }
                    catch (Throwable t) {
                        SafeSwing safeSwing = new SafeSwing();

                        // Unlike the other wrappers, failures here are reported without a parent
                        // frame.
                        safeSwing.handleException(t);
                    }
                }
            }.start();
        }
    }

    //-------------------------------------------------------------
    @Override
    public void mouseEntered(MouseEvent e) {
        // Do nothing.
    }

    //-------------------------------------------------------------
    @Override
    public void mouseExited(MouseEvent e) {
        // Do nothing.
    }

    //-------------------------------------------------------------
    @Override
    public void mousePressed(MouseEvent e) {
        // Do nothing.
    }

    //-------------------------------------------------------------
    @Override
    public void mouseReleased(MouseEvent e) {
        // Do nothing.
    }
    // ------------------------------------------------------------
}

// -----------------------------------------------------------------------------
