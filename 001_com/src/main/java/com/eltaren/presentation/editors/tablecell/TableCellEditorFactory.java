/*
 * Builds each editor already wrapped in its exception-guarding class; the header editor comes back
 * as its concrete wrapper so callers can toggle filter editing.
 */
package com.eltaren.presentation.editors.tablecell;

import com.eltaren.admin.bean.Dynagridbean;
import com.eltaren.admin.bean.SNTable;

import javax.swing.table.TableCellEditor;

public class TableCellEditorFactory {
    public static TableCellEditor createSNTableCellEditor(SNTable table) {
        return new SafeTableCellEditor(new SNTableCellEditor(table));
    }

    public static TableCellEditor createDynagridCellEditor(Dynagridbean bean) {
        // This wrapper type is what lets requestFocus reach the editor.
        return new SafeDynagridCellEditor(new DynagridCellEditor(bean));
    }

    public static SafeSNTableHeadercellEditor createSNTableHeaderCellEditor(SNTable table) {
        return new SafeSNTableHeadercellEditor(new SNTableHeaderCellEditor(table));
    }
}
