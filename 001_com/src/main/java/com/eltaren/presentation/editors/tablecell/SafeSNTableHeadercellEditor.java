/*
 * Exposes the header editor's filter-editing switch on the exception-guarded wrapper; both calls
 * are unguarded, and their casts require an SNTableHeaderCellEditor.
 */
package com.eltaren.presentation.editors.tablecell;

import javax.swing.table.TableCellEditor;

public class SafeSNTableHeadercellEditor extends SafeTableCellEditor {
    /**
     * Holds the same editor as the inherited field.
     */
    private TableCellEditor _realEditor;

    public SafeSNTableHeadercellEditor(TableCellEditor realEditor) {
        super(realEditor);
        _realEditor = realEditor;
    }

    public void setFiltersEditable(boolean b) {
        ((SNTableHeaderCellEditor) _realEditor).setFiltersEditable(b);
    }

    public boolean filtersEditable() {
        return ((SNTableHeaderCellEditor) _realEditor).filtersEditable();
    }
}
