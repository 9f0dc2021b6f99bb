/*
 * A single editable row shown above a wrapped table that holds one text value per column, taken
 * from the metadata map by column name. A column gets an empty string when its name is missing or
 * the map is null. Values are fixed in number at construction, so later column changes are not
 * picked up; an edit replaces the value and raises a data change.
 */
package com.eltaren.admin.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SNTableHeaderModel extends SNTableModelWrapper {
	private static final long serialVersionUID = 2848412117473247797L;
	List<String> _values = new ArrayList<String>();

	public SNTableHeaderModel(SNTableModel model, Map<String, String> metaData) {
		super(model);
		for (int i = 0; i < model.getColumnCount(); i++) {
			if (metaData != null && metaData.containsKey(model.getColumnName(i))) {
				_values.add(metaData.get(model.getColumnName(i)));

			} else {
				_values.add("");
			}

		}
	}

	@Override
	public int getRowCount() {
		return 1;
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return true;
	}

	@Override
	public Object getValueAt(int row, int col) {
		return _values.get(col);
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int colIndex) {

		_values.set(colIndex, value.toString());
		raiseDataChanged();

	}

}
