/*
 * Creates the selection listener for an SNTable, wrapping SNTableSelectionListener in a
 * SafeListSelectionListener so an exception while publishing the selection is handed to SafeSwing.
 */
package com.eltaren.presentation.listeners.listselection;

import com.eltaren.admin.bean.SNTable;

import javax.swing.event.ListSelectionListener;

//-----------------------------------------------------------------
public class ListSelectionListenerFactory {

    //-------------------------------------------------------------
    public static ListSelectionListener createSNTableSelectionListener(
            SNTable tbl) {
        return new SafeListSelectionListener(new SNTableSelectionListener(tbl));
    }
    //-------------------------------------------------------------
}
