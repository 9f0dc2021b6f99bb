/*
 * Renders a cell as a fresh panel holding one label, taking the text from a String value or from
 * the "value" entry of a map value. Selected or focused cells get SNTable.BG on both panel and
 * label.
 */
package com.eltaren.presentation.renderers;

import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.bean.SNTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class FlatTypeRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 6960811571848906081L;

	@SuppressWarnings("unchecked")
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus_,
			int row, int column) {

		// Changes the table itself on the first render that sees a nonzero row margin, removing
		// the gap between rows.
		if (table.getRowMargin() > 0)
			table.setRowMargin(0); // this just makes the table pretty.
		
		// New components are built on every call, so nothing from one cell carries into the next.
		AAPanel panel = new AAPanel();
		panel.setBackground(table.getBackground());
		panel.setLayout(new BorderLayout());

		AALabel cellValue = new AALabel();

		if(isSelected || hasFocus_) {
			panel.setBackground(SNTable.BG);
			cellValue.setBackground(SNTable.BG);
		}
		
		if (value != null) {
			if (value instanceof String)
				cellValue.setText(value.toString());
			else {
				// A map with no "value" entry, or a null one, leaves the label empty.
				if (((Map<String, Object>) value).get("value") != null) {
					cellValue.setText(((Map<String, Object>) value).get("value").toString());
				}
			}
		}
		
		cellValue.setBorder(new EmptyBorder(1, 2, 1, 2));
		panel.add(cellValue, BorderLayout.CENTER);

		return panel;
	}
}
