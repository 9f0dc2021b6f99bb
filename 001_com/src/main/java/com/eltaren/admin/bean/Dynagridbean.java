/*
 * Shows a grid in a scrollable, cell-selectable table, filled from a map of maps whose Meta entry
 * gives column names, read-only columns, row and column counts and the key column. setData builds
 * the table model and installs a cell editor made by the factory from this bean; the getters
 * expose the read-only columns, key column, observer and key listener that setData and the setters
 * stored. updateData then overwrites single cells in place.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.antialias.AATable;
import com.eltaren.admin.observer.DynagridObserver;
import com.eltaren.presentation.editors.tablecell.SafeDynagridCellEditor;
import com.eltaren.presentation.editors.tablecell.TableCellEditorFactory;

import java.awt.BorderLayout;
import java.awt.event.KeyListener;
import java.util.List;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class Dynagridbean extends AAPanel {

  private AATable table;
  private static final long serialVersionUID = -2285518641497258808L;

  private DynagridObserver _observer;

  private List<Long> _readonlyColumns;
  private TableCellEditor _editor;
  private int _keyColumn;
  private KeyListener _keyListener;

  public Dynagridbean() {

    setLayout(new BorderLayout());

    JScrollPane scroll_table = new JScrollPane();
    add(scroll_table);
    table = new AATable();

    table.setCellSelectionEnabled(true);
    table.setRowSelectionAllowed(true);
    table.setColumnSelectionAllowed(true);
    table.setRowHeight(20);

    scroll_table.setViewportView(table);
  }

  public void setDefaultRenderer(TableCellRenderer renderer) {
    table.setDefaultRenderer(Object.class, renderer);
  }

  public void setKeyListener(KeyListener listener) {
    _keyListener = listener;
    table.addKeyListener(_keyListener);
  }

  public void setObserver(DynagridObserver observer) {
    _observer = observer;
  }

  public void setData(final Map<String, Map<String, Object>> values) {
    List colnames = (List) values.get("Meta").get("Colnames");
    _readonlyColumns = (List<Long>) values.get("Meta").get("ReadOnlyCols");
    // Rows, Cols and Key are read through toString, so they may be stored as numbers or strings; a
    // value that is not a whole number throws NumberFormatException.
    int rows = Integer.parseInt(values.get("Meta").get("Rows").toString());
    int cols = Integer.parseInt(values.get("Meta").get("Cols").toString());
    _keyColumn = Integer.parseInt(values.get("Meta").get("Key").toString());

    Object[][] data = new Object[rows][cols];

    // Cells are keyed as "row:column"
    for(int i = 0; i < rows; i++) {
      for(int j = 0; j < cols; j++) {
        // Cell keys are row and column joined by a colon, such as "2:3" for row 2, column 3; a
        // missing key leaves the cell null.
        final String cell_name = Integer.toString(i) + ":" + Integer.toString(j);
        if(values.containsKey(cell_name)) {
          data[i][j] = (Object)values.get(cell_name);
        } else {
          data[i][j] = null;
        }
      }
    }

    table.setModel(new DefaultTableModel(data, colnames.toArray()));

    // The editor is created after the model is set and replaced on every setData call;
    // requestEditorFocus relies on it being set.
    _editor = TableCellEditorFactory.createDynagridCellEditor(this);
    table.setDefaultEditor(Object.class, _editor);
  }

  public void updateData(final Map<String, Map<String, Object>> values) {

    for(String key : values.keySet()) {
      // Every key must be in row:column form, for example "1:0" sets row 1, column 0; any other
      // key, such as Meta, fails when parsed.
      final String[] rc = key.split(":");
      table.setValueAt(values.get(key), Integer.parseInt(rc[0]), Integer.parseInt(rc[1]));
    }
  }

  public AATable getTable() {
    return table;
  }

  public TableCellEditor getCellEditor() {
    return _editor;
  }

  public List<Long> getReadonlyColumns() {
    return _readonlyColumns;
  }

  public DynagridObserver getObserver() {
    return _observer;
  }

  public  int getKeyColumn() { return _keyColumn; }

  public KeyListener getKeyListener() { return _keyListener; }

  public void requestEditorFocus() {
    ((SafeDynagridCellEditor)_editor).requestFocus();
  }
}
