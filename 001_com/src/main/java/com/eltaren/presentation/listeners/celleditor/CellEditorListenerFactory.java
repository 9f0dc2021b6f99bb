/*
 * Builds the selector cell-editor listener for a privileges table descriptor, already wrapped in
 * SafeCellEditorListener so its exceptions are reported through SafeSwing.
 */
package com.eltaren.presentation.listeners.celleditor;

import com.eltaren.presentation.components.PrivilegesTableDescriptor;

import javax.swing.event.CellEditorListener;

public class CellEditorListenerFactory
{
    public static CellEditorListener createSelectorCellEditorListener(PrivilegesTableDescriptor aDesc)
    {
        return new SafeCellEditorListener(new SelectorCellEditorListener(aDesc));
    }
}
