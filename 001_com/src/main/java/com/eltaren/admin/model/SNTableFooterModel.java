/*
 * A one-row footer shown over a wrapped table that displays the wrapped model's column sums, or
 * has no rows when that model has no column sums. As a table listener it raises every change it
 * receives again, so the footer refreshes with the table. Its cells are read-only text.
 */
package com.eltaren.admin.model;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class SNTableFooterModel extends SNTableModelWrapper implements TableModelListener, SNAbstractTableModel {

	private static final long serialVersionUID = -5758790281955043799L;

	public SNTableFooterModel(SNTableModel model) {
		super(model);
	}

	@Override
	public int getRowCount() {
		if (getRealModel().hasColSums()) {
			return 1;
		}
		return 0;
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public Object getValueAt(int row, int col) {
		return getRealModel().getColumnSum(col);
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return String.class;
	}

	public void tableChanged(TableModelEvent e) {
		raiseDataChanged();
	}

}
