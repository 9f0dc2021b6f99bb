/*
 * Builds the key listeners for Dynagridbean and SNBean components, each wrapped in a
 * SafeKeyListener so exceptions thrown while handling keys go to SafeSwing.
 */
package com.eltaren.presentation.listeners.key;

import com.eltaren.admin.bean.Dynagridbean;
import com.eltaren.admin.snbean.SNBean;

import java.awt.event.KeyListener;

//-------------------------------------------------------------------------------
public class KeyListenerFactory {
    public static KeyListener createDynagridKeyListener(Dynagridbean bean) {
        return new SafeKeyListener(new DynagridKeyListener(bean));
    }

    public static KeyListener createSNBeanKeyListener(SNBean bean) {
        return new SafeKeyListener(new SNBeanKeyListener(bean));
    }
}
