/*
 * Adds a focus request, outside the guard, to the exception-guarded wrapper around a
 * DynagridCellEditor.
 */
package com.eltaren.presentation.editors.tablecell;

import javax.swing.table.TableCellEditor;

public class SafeDynagridCellEditor extends SafeTableCellEditor {
    public SafeDynagridCellEditor(TableCellEditor realEditor) {
        super(realEditor);

    }

    public void requestFocus() {
        ((DynagridCellEditor) _realEditor).requestFocus();
    }
}
