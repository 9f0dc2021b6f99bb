/*
 * Creates focus listeners wrapped in SafeFocusListener. Both SNBean factories build the same
 * SNBeanFocusListener, so help items and beans track focus identically; the select-all variant
 * takes no arguments.
 */
package com.eltaren.presentation.listeners.focus;

import com.eltaren.admin.snbean.SNBean;

import java.awt.event.FocusListener;

public class FocusListenerFactory
{

    public static FocusListener createSNHelpItemFocusListener(SNBean aBean)
    {
        return new SafeFocusListener(new SNBeanFocusListener(aBean));
    }

    public static FocusListener createSNBeanFocusListener(SNBean aBean)
    {
        return new SafeFocusListener(new SNBeanFocusListener(aBean));
    }

    public static FocusListener createSelectAllFocusListener()
    {
        return new SafeFocusListener(new SelectAllFocusListener());
    }
}
