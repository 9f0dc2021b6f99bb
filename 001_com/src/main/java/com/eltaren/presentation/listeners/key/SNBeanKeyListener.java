/*
 * Calls the bean's helpRequested when F1 is pressed; it checks the key code in keyPressed, because
 * key-typed events carry no key code for function keys.
 */
package com.eltaren.presentation.listeners.key;

import com.eltaren.admin.snbean.SNBean;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class SNBeanKeyListener implements KeyListener {

    private SNBean _bean;

    protected SNBeanKeyListener(SNBean bean) {
        _bean = bean;
    }

    @Override
    public void keyTyped(KeyEvent e) {}

    @Override
    public void keyPressed(KeyEvent e) {
        if(e.getKeyCode() == KeyEvent.VK_F1) {
            _bean.helpRequested();
        }
    }

    @Override
    public void keyReleased(KeyEvent e) {}
}
