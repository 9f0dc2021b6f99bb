/*
 * Abstract base for models built from column names only, which always start with no rows.
 */
package com.eltaren.admin.model;

import java.util.List;

public abstract class MultiColumnSelectorTableModel extends MultiColumnTableModel {


	protected MultiColumnSelectorTableModel(List<String> columnnames) {
		super(columnnames);
		_data.clear();
	}

}
