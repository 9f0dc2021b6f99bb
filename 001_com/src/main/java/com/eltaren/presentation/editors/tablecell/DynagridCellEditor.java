/*
 * Edits one cell of a grid whose cell values are maps that carry a "Style" entry and an optional
 * "Value" string. getTableCellEditorComponent builds a new widget for each edit, which is a time
 * bean, a date field or a text field chosen by style. It also remembers the cell map, the row's
 * key and the starting text. getCellEditorValue reads the widget back into that map's "Value" and
 * records whether the text changed. stopCellEditing notifies listeners and then reports to the
 * bean's observer, keyed by the row, only when the text changed, so a component must be obtained
 * before either value method runs.
 */
package com.eltaren.presentation.editors.tablecell;

import com.standbysoft.component.date.swing.JDateField;
import com.eltaren.admin.antialias.AATextField;
import com.eltaren.admin.bean.Dynagridbean;
import com.eltaren.admin.bean.TSTimeBean;
import com.eltaren.presentation.listeners.focus.FocusListenerFactory;
import com.eltaren.sdk.types.DateTime;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

public class DynagridCellEditor implements TableCellEditor {
    private List<CellEditorListener> _listeners;
    private JComponent _theComponent;
    private Dynagridbean _bean;
    private Map<String, Object> _cellData;
    private String _key;
    private String _strValue;
    /**
     * Set only by getCellEditorValue and read by stopCellEditing; if no read happened since the
     * last one, the flag keeps its older result.
     */
    private boolean _valueHasChanged;

    private static final String DYNAGRID_STYLE_TSTIME   = "TSTime";
    private static final String DYNAGRID_STYLE_DATE     = "Date";
    private static final String DYNAGRID_STYLE_UNKNOWN  = "Unknown";

    public DynagridCellEditor(Dynagridbean bean) {
        _listeners = new ArrayList<>();
        _bean = bean;
    }

    @Override
    public void addCellEditorListener(CellEditorListener listener) {
        _listeners.add(listener);
    }

    @Override
    public void cancelCellEditing() {
        // Iterates over a copy so that a listener which removes itself while handling the event
        // does not disturb the loop.
        List<CellEditorListener> listeners = new ArrayList<>();
        listeners.addAll(_listeners);

        for(CellEditorListener listener : listeners) {
            listener.editingCanceled(new ChangeEvent(this));
        }
    }

    @Override
    public Object getCellEditorValue() {
        String editorValue = null;
        String compStyle = (String) _cellData.get("Style");

        // Must match the style chosen when the widget was built, or the cast fails; any style
        // other than the two named ones falls to the text field, as it does there.
        if(compStyle.equals(DYNAGRID_STYLE_TSTIME)) {
            editorValue = ((TSTimeBean) _theComponent).getEncodedValue();
        } else if(compStyle.equals(DYNAGRID_STYLE_DATE)) {
            Calendar date = Calendar.getInstance();
            date.setTime(((JDateField) _theComponent).getSelectedDate());
            // The month is Calendar's zero-based field, the same form the parse below reads back,
            // so March 5 2020 is written as "2020-2-5".
            editorValue = Integer.toString(date.get(Calendar.YEAR)) + "-" + Integer.toString(date.get(Calendar.MONTH)) + "-" + Integer.toString(date.get(Calendar.DAY_OF_MONTH));
        } else {
            editorValue = ((AATextField) _theComponent).getText();
        }

        // A cell with no starting "Value" leaves _strValue null, so any read then counts as a
        // change.
        _valueHasChanged = !editorValue.equals(_strValue);

        // The cell's own map is updated in place and returned, so the table receives the same map
        // the editor was given.
        _cellData.put("Value", editorValue);
        return _cellData;
    }

    @Override
    public boolean isCellEditable(EventObject event) {
        return true;
    }

    @Override
    public void removeCellEditorListener(CellEditorListener listener) {
        _listeners.remove(listener);
    }

    @Override
    public boolean shouldSelectCell(EventObject event) {
        return true;
    }

    @Override
    public boolean stopCellEditing() {
        List<CellEditorListener> listeners = new ArrayList<>();
        listeners.addAll(_listeners);

        // Listeners run first, so a JTable listener reading getCellEditorValue during
        // editingStopped refreshes _valueHasChanged before the check below.
        for(CellEditorListener listener : listeners) {
            listener.editingStopped(new ChangeEvent(this));
        }

        Map<String, Map<String, Object>> changes = new HashMap<>();
        changes.put(_key, _cellData);

        if(_valueHasChanged) {
            _bean.getObserver().valueChanged(changes);
        }

        return true;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Columns listed as read-only get no editor component.
        for(Long readonlyColumn : _bean.getReadonlyColumns()) {
            if(readonlyColumn.longValue() == column) {
                return null;
            }
        }


        // the key cell data is a map; its "Value" entry holds the key
        Map<String, Object> keyCellData = (Map<String, Object>) table.getValueAt(row, _bean.getKeyColumn());
        _cellData = (Map<String, Object>) value;
        _key = (String) keyCellData.get("Value");

        String style = _cellData.get("Style").toString();

        // Reset on each call because one editor instance serves every cell; without it, a
        // valueless cell would inherit the previous cell's text.
        _strValue = null;
        if(_cellData.containsKey("Value")) {
            _strValue = _cellData.get("Value").toString();
        }

        _theComponent = null;

        if(style.equals(DYNAGRID_STYLE_TSTIME)) {
            _theComponent = new TSTimeBean();

            if(_strValue != null) {
                // "09:30" passes 9 and 30 after three zeros; a value without a colon or with
                // non-numeric parts throws here.
                String[] components = _strValue.split(":");
                DateTime encodedTime = new DateTime(0, 0, 0, Integer.parseInt(components[0]), Integer.parseInt(components[1]), 0);
                ((TSTimeBean) _theComponent).setValue(encodedTime);
            }

            ((TSTimeBean) _theComponent).getEditorComponent().addKeyListener(_bean.getKeyListener());
            ((TSTimeBean) _theComponent).getEditorComponent().addFocusListener(FocusListenerFactory.createSelectAllFocusListener());
        } else if(style.equals(DYNAGRID_STYLE_DATE)) {
            _theComponent = new JDateField();

            if(_strValue != null) {
                Calendar theDate = Calendar.getInstance();
                // Expects year-month-day with a zero-based month, so "2020-2-5" selects March 5
                // 2020; only these three fields are set on the current instant.
                String[] components = _strValue.split("-");
                theDate.set(Calendar.YEAR, Integer.parseInt(components[0]));
                theDate.set(Calendar.MONTH, Integer.parseInt(components[1]));
                theDate.set(Calendar.DAY_OF_MONTH, Integer.parseInt(components[2]));

                ((JDateField) _theComponent).setSelectedDate(theDate.getTime());
            }
        } else {
            style = DYNAGRID_STYLE_UNKNOWN;
            // Any other style edits the raw text, which is pre-selected so that typing replaces
            // it.
            _theComponent = new AATextField();

            if(_strValue != null) {
                ((AATextField) _theComponent).setText(_strValue);
                ((AATextField) _theComponent).selectAll();
            }

            ((AATextField) _theComponent).addKeyListener(_bean.getKeyListener());
        }

        return _theComponent;
    }

    /**
     * Acts on the widget from the last getTableCellEditorComponent call; a date field gets no
     * focus request, and each call on a text field adds another select-all focus listener.
     */
    public void requestFocus() {
        if(_theComponent instanceof TSTimeBean) {
            ((TSTimeBean) _theComponent).getEditorComponent().requestFocusInWindow();
        } else if(_theComponent instanceof AATextField) {
            ((AATextField) _theComponent).requestFocusInWindow();
            ((AATextField) _theComponent).addFocusListener(FocusListenerFactory.createSelectAllFocusListener());
        }
    }
}
