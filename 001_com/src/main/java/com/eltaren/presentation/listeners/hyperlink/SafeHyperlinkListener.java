/*
 * Forwards every hyperlink event to the wrapped listener. Any Throwable it throws, Errors
 * included, is caught and handed with the root frame to a new SafeSwing instead of propagating to
 * the caller.
 */
package com.eltaren.presentation.listeners.hyperlink;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class SafeHyperlinkListener implements HyperlinkListener {

    private HyperlinkListener _realListener;

    public SafeHyperlinkListener(HyperlinkListener listenerToProtect) {
        _realListener = listenerToProtect;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        try {
            _realListener.hyperlinkUpdate(e);
        }
        catch (Throwable t) {
            SafeSwing safeSwing = new SafeSwing();

            safeSwing.handleException(Utils.getRootFrame(), t);
        }
    }
}
