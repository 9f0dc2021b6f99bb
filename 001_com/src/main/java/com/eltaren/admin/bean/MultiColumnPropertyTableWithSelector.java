/*
 * Installs a model into the inherited property table and gives each column that has a list of
 * options a combo-box cell editor. A column whose options include "Select..." gets an
 * AddDefaultsCellEditor that reports to the caller's CellEditorListener. A column named in the
 * extendable list gets a combo box that also accepts typed text. Every editor made here cancels
 * editing on Escape, through the private EscapeListener.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAComboBox;
import com.eltaren.admin.model.MultiColumnSelectorTableModel;
import com.eltaren.admin.model.MultiColumnTableModel;
import com.eltaren.presentation.listeners.key.SafeKeyListener;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultCellEditor;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

public class MultiColumnPropertyTableWithSelector extends MultiColumnPropertyTable {
    private static final long serialVersionUID = -1581902524462055188L;


    /**
     * Columns are matched by name, so a column whose name is not a key of propertyOptions keeps
     * whatever editor the table already had. The model field is set before the loop because the
     * loop reads column count and names from it.
     */
    public void setModel(MultiColumnSelectorTableModel model, Map<String, List<String>> propertyOptions, List<String> extendableFields, CellEditorListener listener) {
        this._model = model;
        this.tblProperties.setModel(model);
        for (int x = 0; x < _model.getColumnCount(); x++) {
            if (propertyOptions.containsKey(_model.getColumnName(x))) {
                AAComboBox cmbEdit = new AAComboBox();

                boolean hasNewOption=false;
                for (String option : propertyOptions.get(_model.getColumnName(x))){
                    // This is an exact, case-sensitive match, and the option is still added to the
                    // combo like any other.
                    if (option.equals("Select...")){
                        //this column needs an Edit entry
                        hasNewOption=true;
                    }
                    cmbEdit.addItem(option);
                }

                DefaultCellEditor editor = null;

                if (hasNewOption){
                    editor = new AddDefaultsCellEditor(cmbEdit);
                    editor.addCellEditorListener(listener);
                }else{
                    editor=new DefaultCellEditor(cmbEdit);
                }

                // The editor already holds this same combo box, so making it editable after the
                // editor is built still takes effect.
                if (extendableFields.contains(_model.getColumnName(x))){
                    //make these fields editable
                    cmbEdit.setEditable(true);
                }

                // The listener goes on both the combo and its inner editor component, so Escape
                // cancels editing whichever of the two has the key focus.
                editor.getComponent().addKeyListener(new SafeKeyListener(new EscapeListener(editor)));

                ((AAComboBox)editor.getComponent()).getEditor().getEditorComponent().addKeyListener(new SafeKeyListener(new EscapeListener(editor)));

                tblProperties.getColumnModel().getColumn(x).setCellEditor(editor);
            }
        }
        this.tblProperties.setRowSelectionAllowed(true);
    }

    public MultiColumnTableModel getModel() {
        return this._model;
    }

    /**
     * Cancels the wrapped editor when Escape is pressed, dropping the value being edited; all
     * other keys are ignored.
     */
    private class EscapeListener implements KeyListener {
        private TableCellEditor _editor;

        protected EscapeListener(TableCellEditor editor) {
            this._editor = editor;
        }

        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                _editor.cancelCellEditing();
            }
        }

        public void keyReleased(KeyEvent e) {
        }

        public void keyTyped(KeyEvent e) {
        }
    }
}
