/*
 * Turns a Properties object into a two-column name and value table model with rows in ascending
 * key order. It also keeps the original Properties for getProperties.
 */
package com.eltaren.admin.form;

import com.eltaren.admin.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.table.DefaultTableModel;

/**
 * TableModel class to represent properties
 */
class PropertiesTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;

	private Properties _properties;

	public PropertiesTableModel(Properties properties) {
		super();
		_properties = properties;
		Object[][] data = new Object[properties.size()][2];
		Iterator<Object> iterEnum = properties.keySet().iterator();
		ArrayList<String> keys = new ArrayList<String>();
		while (iterEnum.hasNext()) {
			keys.add(iterEnum.next().toString());
		}
		// Keys are sorted as strings, so keys b and a become rows a then b; each value is then
		// read back with getProperty.
		Collections.sort(keys);
		int i = 0;
		for (String key : keys) {
			data[i][0] = key;
			data[i++][1] = properties.getProperty(key);
		}

		setDataVector(data, new Object[] {
				Utils.localizeCaption("[lbl.col.property]"),
				Utils.localizeCaption("[lbl.col.value]") });
	}

	public Properties getProperties() {
		return _properties;
	}

}
