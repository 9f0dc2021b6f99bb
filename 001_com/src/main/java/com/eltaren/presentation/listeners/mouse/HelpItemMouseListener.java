package com.eltaren.presentation.listeners.mouse;

import com.eltaren.presentation.help.HelpItem;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Pressing the mouse on an application's or a layout's container makes it the current help
 * item, so F1 opens its help page.
 */
public class HelpItemMouseListener extends MouseAdapter {

    private HelpItem _root;

    protected HelpItemMouseListener(HelpItem root) {
        _root = root;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        _root.setCurrentHelpItem(true);
    }
}
