/*
 * Renders the filter cells of an SNTable's header row. Until a plain SNTableModel reports it is
 * stable, or whenever the table has no header cell editor, it shows an empty label. Otherwise it
 * shows the filter value in a one-item combo box when combo mode is on and the editor allows
 * editing filters, or else in a left-padded label, and colors it red with the error as tooltip
 * when the model reports a filter error for that column.
 */
package com.eltaren.presentation.renderers;

import com.eltaren.admin.antialias.AAComboBox;
import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.bean.SNTable;
import com.eltaren.admin.model.SNTableModel;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.editors.tablecell.SafeSNTableHeadercellEditor;

import java.awt.Color;
import java.awt.Component;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class SNTableHeaderCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -6026720420744444798L;
	/**
	 * Set through setComboBoxRenderer; false until then, so labels are shown.
	 */
	private boolean _comboBoxOn;
	private SNTable _theTable;
	
	@SuppressWarnings("unused")
	private SNTableHeaderCellRenderer() {} // force use of the appropriate constructor.
	
	protected SNTableHeaderCellRenderer(SNTable theTable) {
		_theTable = theTable;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus_, int row, int col) {

		try {
			// Exact class match: subclasses of SNTableModel skip the stability check.
			if (table.getModel().getClass().equals(SNTableModel.class)) {
				if (!((SNTableModel)table.getModel()).isStable()) {
					// do not display the filter until the main table has done its initial load.
					return new AALabel();
				}
			}
			
			SafeSNTableHeadercellEditor editor = _theTable.getHeaderCellEditor();
			if (editor != null) {
				JComponent component = null;
				if (_comboBoxOn && editor.filtersEditable()) {
					AAComboBox box = new AAComboBox();
					// A null value leaves the combo box empty; a map value contributes its "value"
					// entry.
					if (value != null) {
						if (value instanceof String) {
							box.addItem(value);
						} 
						else {
							box.addItem(((Map<String, Object>) value).get("value"));
						}
					}
					component = box;
				} else {
					AALabel lbl = new AALabel();
					lbl.setBorder(new EmptyBorder(0,7,0,0));
					// A null value throws here and ends in the catch below, giving an empty label.
					lbl.setText(value.toString());
					lbl.setHorizontalTextPosition(SwingConstants.LEFT);
					lbl.setIcon(null);
					lbl.setOpaque(true);
					// The background follows the parent frame so the filter row matches the
					// window.
					lbl.setBackground(Utils.getParentFrame(table).getBackground());
					component = lbl;
				}
				
				String colName = _theTable.getModel().getColumnName(col);
				String error = _theTable.getModel().getFilterError(colName);
				if (error != null) {
					component.setForeground(Color.red);
				}
				else 
					component.setForeground(Color.black);
				// A null error clears any earlier tooltip.
				component.setToolTipText(error);
				return component;
			}
		}
		catch (NullPointerException e) {
			// ignored; an empty label is shown instead.
		}
		return new AALabel();
	}

	public void setComboBoxRenderer(boolean b) {
		_comboBoxOn = b;
	}
}
