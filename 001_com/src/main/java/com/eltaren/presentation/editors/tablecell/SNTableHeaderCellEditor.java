/*
 * Edits column filters in an SNTable header through one editable combo box whose drop-down holds a
 * filter history for each column type. Histories load from user preferences at construction, and
 * each type's model is swapped into the combo box when a header cell of that type is edited.
 * Committing a choice fires the stop event, moves the choice to the front, tells the table the
 * filter edit finished and writes the histories back. A filter error on any column of a type keeps
 * values out of that type's history. The combo box's editable flag serves as the switch that
 * enables or disables filter editing.
 */
package com.eltaren.presentation.editors.tablecell;

import com.eltaren.admin.antialias.AAComboBox;
import com.eltaren.admin.bean.SNTable;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.util.UserPreferences;
import com.eltaren.presentation.listeners.action.SafeActionListener;
import com.eltaren.presentation.listeners.key.SafeKeyListener;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

public class SNTableHeaderCellEditor implements TableCellEditor {
    private AAComboBox _editor;
    /**
     * History models are keyed by the string form of the column type; a type without saved history
     * gets an empty model the first time it is edited.
     */
    private Map<String, ComboBoxModel> _models;
    /**
     * Only raiseStopEditing and cancelCellEditing notify these listeners.
     */
    private ArrayList<CellEditorListener> _observers;
    private SNTable _tbl;

    protected SNTableHeaderCellEditor(SNTable tble) {
        super();
        _tbl = tble;
        _editor = new AAComboBox();
        _editor.setEditable(true);
        _observers = new ArrayList<CellEditorListener>();
        _editor.addActionListener(new SafeActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Action events that arrive while the header table is not editing are ignored.
                if (_tbl.getHeaderTable().isEditing()) {
                    String newFilter = (String) _editor.getSelectedItem();
                    // The chosen text is already captured in newFilter before listeners hear the
                    // stop.
                    raiseStopEditing();
                    DefaultComboBoxModel localModel = (DefaultComboBoxModel) _editor.getModel();
                    // Removing any earlier copy and then inserting at index 0 keeps each entry
                    // once, newest first, so [ "", a, b ] becomes [ b, "", a ] after b is chosen.
                    if (localModel.getIndexOf(newFilter) != -1) {
                        localModel.removeElement(newFilter);
                    }
                    localModel.insertElementAt(newFilter, 0);
                    localModel.setSelectedItem(newFilter);
                    _tbl.finishedFilterEdit();
                    // getLocalHistory also cuts each passing model to ten entries, so the cap is
                    // applied at this point.
                    UserPreferences.getInstance().setFilterHistory(
                            getLocalHistory());
                    IMConsole.getContainer().setCursor(null);
                }
            }
        }));
        _editor.getEditor().getEditorComponent().addKeyListener(new SafeKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    cancelCellEditing();
                }
            }
        }));
        _models = new HashMap<String, ComboBoxModel>();
        // Blank and single-space entries are dropped and one empty string is put first, so [ " ",
        // a ] loads as [ "", a ].
        Map<String, List<String>> localH = UserPreferences.getInstance().getFilterHistory();
        if (localH != null) {
            for (String s : localH.keySet()) {
                List<String> es = localH.get(s);
                // Removals are collected first because removing from a list while iterating over
                // it would throw.
                List<String> toRemove = new ArrayList<String>();
                for (String ss : es) {
                    if (ss.equals("") || ss.equals(" ")) {
                        toRemove.add(ss);
                    }
                }
                for (String ss : toRemove) {
                    es.remove(ss);
                }
                es.add(0, "");
                DefaultComboBoxModel cbo = new DefaultComboBoxModel(es.toArray());
                _models.put(s, cbo);
            }
        }
    }

    @Override
    public Component getTableCellEditorComponent(JTable tbl, Object value, boolean isC, int row, int col) {
        // With filter editing switched off, no editor appears.
        if (!_editor.isEditable()) {
            return null;
        }
        String type = _tbl.getModel().getColumnType(col).toString();
        if (_models.containsKey(type)) {
            ComboBoxModel localModel = _models.get(type);
            _editor.setModel(localModel);
        } else {
            DefaultComboBoxModel cbo = new DefaultComboBoxModel();
            _models.put(type, cbo);
            _editor.setModel(cbo);
        }
        DefaultComboBoxModel model = (DefaultComboBoxModel) _editor.getModel();
        // A null header value is treated as an empty filter.
        if (value == null) {
            value = "";
        }
        // A new value enters at the top only while its column type has no filter error; a value
        // already listed is removed while there is one.
        if (model.getIndexOf(value) == -1) {
            if (canAdd(type, (String) value, col)) {
                model.insertElementAt(value, 0);
                model.setSelectedItem(value);
            }
        } else if (!canAdd(type, (String) value, col)) {
            model.removeElement(value);
        }
        return _editor;
    }

    private boolean canAdd(String type, String value, int col) {
        // Checks every column that shares the type, because those columns share one history model.
        for (int i = 0; i < _tbl.getColumnModel().getColumnCount(); i++) {
            if (_tbl.getModel().getColumnType(i).toString().equals(type)) {
                // a filter error on any column of this type blocks adding
                if (_tbl.getModel().getFilterError(_tbl.getModel().getColumnName(i)) != null) {
                    return false;
                }
            }
        }
        return true;
    }

    private Map<String, List<String>> getLocalHistory() {
        Map<String, String> toRemove = new HashMap<String, String>();
        Map<String, List<String>> localH = new HashMap<String, List<String>>();
        for (String s : _models.keySet()) {
            DefaultComboBoxModel dcbm = (DefaultComboBoxModel) _models.get(s);
            if (dcbm != null) {
                List<String> es = new ArrayList<String>();
                // Only each model's first entry, the latest choice, goes into the saved list; an
                // empty model gives null here and an empty saved list.
                String ss = (String) dcbm.getElementAt(0);
                if (ss != null) {
                    if (canAdd(s, ss, 0)) {
                        while (dcbm.getSize() > 10) {
                            dcbm.removeElementAt(dcbm.getSize() - 1);
                        }
                        es.add(ss);
                    } else {
                        // remove
                        toRemove.put(s, ss);
                    }
                }
                localH.put(s, es);
            }
        }

        // Removals wait until after the loop; a type whose first entry fails the check saves an
        // empty list and loses that entry from its model.
        for (String s : toRemove.keySet()) {
            DefaultComboBoxModel dcbm = (DefaultComboBoxModel) _models.get(s);
            dcbm.removeElement(toRemove.get(s));
        }
        return localH;
    }

    @Override
    public Object getCellEditorValue() {
        // Reads the selection of whichever type's model is installed at the moment.
        return _editor.getModel().getSelectedItem();
    }

    @Override
    public boolean isCellEditable(EventObject e) {
        return filtersEditable();
    }

    @Override
    public boolean shouldSelectCell(EventObject anEvent) {
        return true;
    }

    @Override
    public boolean stopCellEditing() {
        // Returns true without notifying anyone; the stop event is fired only from the combo box's
        // action listener through raiseStopEditing.
        return true;
    }

    @Override
    public void cancelCellEditing() {
        ChangeEvent e = new ChangeEvent(this);
        List<CellEditorListener> copy = new ArrayList<CellEditorListener>(_observers);
        for (CellEditorListener l : copy) {
            l.editingCanceled(e);
        }
    }

    @Override
    public void addCellEditorListener(CellEditorListener l) {
        // Duplicate registrations are ignored, so each listener hears an event once.
        if (!_observers.contains(l)) {
            _observers.add(l);
        }
    }

    @Override
    public void removeCellEditorListener(CellEditorListener l) {
        if (_observers.contains(l)) {
            _observers.remove(l);
        }
    }

    private void raiseStopEditing() {
        ChangeEvent e = new ChangeEvent(this);
        List<CellEditorListener> copy = new ArrayList<CellEditorListener>(_observers);
        for (CellEditorListener l : copy) {
            l.editingStopped(e);
        }
    }

    /**
     * This flag is what getTableCellEditorComponent and isCellEditable check.
     */
    public void setFiltersEditable(boolean b) {
        _editor.setEditable(b);
    }

    public boolean filtersEditable() {
        return _editor.isEditable();
    }

}
