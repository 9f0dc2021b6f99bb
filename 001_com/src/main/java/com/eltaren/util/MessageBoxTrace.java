/*
 * Shows each trace message in a modal information dialog with no parent window, titled with the
 * calling frame's text.
 */
package com.eltaren.util;

import javax.swing.JOptionPane;

/**
 * Uses JOptionPane.showMessageDialog to display a trace message
 */
public class MessageBoxTrace extends AbstractTrace {

    @Override
    protected void traceImpl(StackTraceElement ste, String msg) {
        JOptionPane.showMessageDialog(null, msg,
                ste.toString(),
                JOptionPane.INFORMATION_MESSAGE);
    }
}
