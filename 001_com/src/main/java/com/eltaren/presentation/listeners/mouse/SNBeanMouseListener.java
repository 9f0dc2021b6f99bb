package com.eltaren.presentation.listeners.mouse;

import com.eltaren.admin.snbean.SNBean;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on a part of a bean opens the Debug information viewer of its component (only for
 * components with Debug set; see SNComponent.displayDebugInfo). Sibling of SNBeanFocusListener
 * and SNBeanKeyListener.
 */
public class SNBeanMouseListener extends MouseAdapter {

    private SNBean _bean;

    protected SNBeanMouseListener(SNBean bean) {
        _bean = bean;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        _bean.setCurrentMouseComponent(true);
    }
}
