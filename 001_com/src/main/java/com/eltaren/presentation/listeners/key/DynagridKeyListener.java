/*
 * Moves cell editing around a Dynagridbean's table from the keyboard: Tab steps to the next column
 * that is not read-only and Shift+Tab to the previous one, wrapping onto the next or previous row,
 * while Escape cancels the open edit. keyPressed reads the current selection and asks
 * getNextSelctableCol for a column that skips the bean's read-only columns. It then commits any
 * open edit, selects and starts editing the new cell, and calls requestEditorFocus on the bean.
 */
package com.eltaren.presentation.listeners.key;

import com.eltaren.admin.antialias.AATable;
import com.eltaren.admin.bean.Dynagridbean;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Iterator;
import java.util.List;

public class DynagridKeyListener implements KeyListener {

    private Dynagridbean _bean;

    @SuppressWarnings("unused")
    private DynagridKeyListener() { }

    public DynagridKeyListener(Dynagridbean bean) {
        _bean = bean;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyChar() == '\t') {
            int targetColumn, targetRow, startingColumn;
            AATable table = _bean.getTable();
            List<Long> readOnly = _bean.getReadonlyColumns();
            boolean goingForward;

            // The starting column is kept to detect wrapping: a forward move that lands at or
            // before it, or a backward move that lands at or after it, has crossed a row boundary.
            targetColumn = startingColumn = table.getSelectedColumn();
            targetRow = table.getSelectedRow();

            if (e.isShiftDown()) {
                targetColumn--;
                goingForward = false;

                targetColumn = getNextSelctableCol(targetColumn, readOnly,
                        table, goingForward);

                // Example with 4 columns: Shift+Tab from column 0 gives -1, which the helper wraps
                // to 3; 3 >= 0, so the row moves up, and from row 0 to the last row.
                if (targetColumn >= startingColumn) {
                    //--We wrapped around, move back a row.
                    targetRow--;

                    if (targetRow < 0)
                        targetRow = table.getRowCount() - 1;
                }
            }
            else {
                targetColumn++;
                goingForward = true;

                targetColumn = getNextSelctableCol(targetColumn, readOnly,
                        table, goingForward);

                // Example with 4 columns: Tab from column 3 gives 4, which wraps to 0; 0 <= 3, so
                // the row advances, and from the last row back to row 0. With one selectable
                // column the result equals the start, which also counts as a wrap.
                if (targetColumn <= startingColumn) {
                    //--We wrapped around, advance row.
                    targetRow++;

                    if (targetRow >= table.getRowCount())
                        targetRow = 0;
                }
            }

            // The open edit is stopped before the selection moves, so its value is committed to
            // the current cell before editCellAt opens an editor on the target.
            if (_bean.getCellEditor() != null)
                _bean.getCellEditor().stopCellEditing();

            table.setColumnSelectionInterval(targetColumn, targetColumn);
            table.setRowSelectionInterval(targetRow, targetRow);
            table.editCellAt(targetRow, targetColumn);

            _bean.requestEditorFocus();
        }
        else {
            //--Escape cancels editing.
            if (e.getKeyChar() == 27) {
                if (_bean.getCellEditor() != null)
                    _bean.getCellEditor().cancelCellEditing();
            }
        }
    }

    /**
     * Out-of-range targets wrap first: past the end goes to 0, and below 0 goes to the last
     * column. Read-only columns are then skipped in the same direction, wrapping as needed. When
     * every column is read-only, the wrapped target is returned.
     */
    private int getNextSelctableCol(int targetColumn,
            List<Long> readOnly, AATable table, boolean goingForward) {
        if (java.util.stream.LongStream.range(0, table.getColumnCount()).allMatch(readOnly::contains))
            return Math.floorMod(targetColumn, table.getColumnCount());
        // Each read-only hit moves one step and recurses, and the all-read-only check above
        // ensures a selectable column exists. Example with 5 columns and read-only {1, 2}: forward
        // from 1 goes to 2, then to 3, which is returned.
        if (goingForward) {
            if (targetColumn >= table.getColumnCount())
                targetColumn = 0;

            //--Is this next column readonly?
            for (long colToCheck: readOnly) {
                if (colToCheck == targetColumn) {
                    //--is readonly, advance column.
                    targetColumn++;

                    if (targetColumn >= table.getColumnCount()) {
                        //--Wrap back to the first column.
                        return getNextSelctableCol(0, readOnly, table, goingForward);
                    }
                    else {
                        return getNextSelctableCol(targetColumn, readOnly, table, goingForward);
                    }
                }
            }
        }
        else {
            if (targetColumn < 0)
                targetColumn = table.getColumnCount() - 1;

            //--Is this next column readonly?
            for (long curCol: readOnly) {
                if (curCol == targetColumn) {
                    targetColumn--;

                    if (targetColumn < 0) {
                        return getNextSelctableCol(table.getColumnCount() - 1, readOnly, table,
                                goingForward);
                    }
                    else {
                        return getNextSelctableCol(targetColumn, readOnly, table, goingForward);
                    }
                }
            }
        }

        return targetColumn;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        // Do nothing.
    }

    @Override
    public void keyTyped(KeyEvent e) {
        // Do nothing.
    }
}
