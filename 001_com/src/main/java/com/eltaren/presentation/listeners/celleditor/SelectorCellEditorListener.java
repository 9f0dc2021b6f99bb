/*
 * When a combo-box cell editor stops with the "Select..." item chosen, shows a ListItemSelector
 * for the edited row and then writes the user's pick back into both the combo and the table model.
 * The descriptor supplies the table, the id, and the fill API and arguments, keyed by the page
 * title read from column 1 of that row. Without a pick, the combo falls back to its first item.
 */
package com.eltaren.presentation.listeners.celleditor;

import com.eltaren.admin.antialias.AAComboBox;
import com.eltaren.admin.bean.MultiColumnPropertyTableWithSelector;
import com.eltaren.admin.form.ListItemSelector;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.components.PrivilegesTableDescriptor;

import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultCellEditor;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

public class SelectorCellEditorListener implements CellEditorListener
{
    private MultiColumnPropertyTableWithSelector _tbl;
    private PrivilegesTableDescriptor _desc;

    protected SelectorCellEditorListener(PrivilegesTableDescriptor aDesc)
    {
        _desc = aDesc;
        _tbl = _desc.getTable();
    }

    @Override
    public void editingCanceled(ChangeEvent event)
    {

    }

    @Override
    public void editingStopped(ChangeEvent event)
    {
        // The casts assume the event comes from a DefaultCellEditor whose component is an
        // AAComboBox; any other source throws ClassCastException.
        DefaultCellEditor editor = (DefaultCellEditor) event.getSource();
        AAComboBox combo = (AAComboBox) editor.getComponent();
        if (((String) combo.getSelectedItem()).equals("Select..."))
        {
            // Row and column are taken from the table's current selection rather than from the
            // event.
            int row = _tbl.getTableProperties().getSelectedRow();
            int col = _tbl.getTableProperties().getSelectedColumn();

            String pageTitle = (String) _tbl.getTableProperties().getValueAt(row, 1);
            Map<String, String> renderers = new HashMap<String, String>();
            renderers.put("Name", "com.eltaren.presentation.renderers.TreeTypeRenderer");
            ListItemSelector selector = new ListItemSelector(Utils.getParentFrame(_tbl), true, "Tree", renderers);
            selector.setModel(_desc.getId(), _desc.getselectorFillApi(pageTitle), _desc.getSelectorArgs(pageTitle), true);

            Utils.centreWindow(selector);
            selector.setVisible(true);

            if (selector.okPressed() && selector.getSelectedItems() != null && !selector.getSelectedItems().isEmpty())
            {

                String val = selector.getSelectedItem();

                // If the chosen value is not yet in the combo (index -1), it is inserted at
                // position 0 and selected; otherwise the existing entry is selected, so the combo
                // gains no duplicate.
                int index = Utils.getIndexfromCombo(val, combo);
                if (index == -1)
                {
                    combo.insertItemAt(val, 0);
                    combo.setSelectedIndex(0);
                }
                else
                    combo.setSelectedIndex(index);
                _tbl.getTableProperties().getModel().setValueAt(val, row, col);
            }
            else
            {
                // With no pick (selector not confirmed, or an empty selection), index 0 is
                // selected and whatever item sits there is written to the cell.
                combo.setSelectedIndex(0);
                _tbl.getTableProperties().getModel().setValueAt(combo.getSelectedItem() , row, col);
            }
            // Repaint so the table shows the updated cell value.
            _tbl.repaint();
        }
    }

}
