/*
 * Wraps any TableCellEditor so that each call is forwarded inside a try block that catches
 * Throwable. A failure is passed to SafeSwing together with the application's root frame instead
 * of reaching Swing. After a failure, the component and value calls return null, the boolean
 * queries return false, and the void calls simply return. Subclasses reach the wrapped editor
 * through the protected field.
 */
package com.eltaren.presentation.editors.tablecell;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

public class SafeTableCellEditor implements TableCellEditor {
    protected TableCellEditor _realEditor;

    public SafeTableCellEditor(TableCellEditor realEditor) {
        super();
        _realEditor = realEditor;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

        // A null component after a failure makes JTable decline to start editing the cell.
        Component result = null;

        try {
            result = _realEditor.getTableCellEditorComponent(table, value, isSelected, row, column);
        } catch (Throwable x) {
            new SafeSwing().handleException(Utils.getRootFrame(), x);
        }

        return result;
    }

    @Override
    public void addCellEditorListener(CellEditorListener l) {
        try {
            _realEditor.addCellEditorListener(l);
        } catch (Throwable x) {
            new SafeSwing().handleException(Utils.getRootFrame(), x);
        }
    }

    @Override
    public void cancelCellEditing() {
        try {
            _realEditor.cancelCellEditing();
        } catch (Throwable x) {
            new SafeSwing().handleException(Utils.getRootFrame(), x);
        }
    }

    @Override
    public Object getCellEditorValue() {
        Object result = null;

        try {
            result = _realEditor.getCellEditorValue();
        } catch (Throwable x) {
            new SafeSwing().handleException(Utils.getRootFrame(), x);
        }

        return result;
    }

    @Override
    public boolean isCellEditable(EventObject event) {
        // False after a failure, so the cell is treated as not editable.
        boolean result = false;

        try {
            result = _realEditor.isCellEditable(event);
        } catch (Throwable x) {
            new SafeSwing().handleException(Utils.getRootFrame(), x);
        }

        return result;
    }

    @Override
    public void removeCellEditorListener(CellEditorListener l) {
        try {
            _realEditor.removeCellEditorListener(l);
        } catch (Throwable x) {
            new SafeSwing().handleException(Utils.getRootFrame(), x);
        }
    }

    @Override
    public boolean shouldSelectCell(EventObject event) {
        boolean result = false;

        try {
            result = _realEditor.shouldSelectCell(event);
        } catch (Throwable x) {
            new SafeSwing().handleException(Utils.getRootFrame(), x);
        }

        return result;

    }

    @Override
    public boolean stopCellEditing() {
        // False after a failure tells the caller that editing did not stop, so the table keeps the
        // editor in place.
        boolean result = false;

        try {
            result = _realEditor.stopCellEditing();
        } catch (Throwable x) {
            new SafeSwing().handleException(Utils.getRootFrame(), x);
        }

        return result;
    }
}
