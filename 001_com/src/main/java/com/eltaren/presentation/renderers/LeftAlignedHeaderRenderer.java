/*
 * Header renderer that ignores the passed value and shows the model's column name in a new label,
 * with the shared table header border and the text placed left of any icon.
 */
package com.eltaren.presentation.renderers;

import com.eltaren.admin.antialias.AALabel;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

public class LeftAlignedHeaderRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -3176268892713180203L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int col) {

		TableModel model = table.getModel();
		AALabel lbl = new AALabel();
		lbl.setText(model.getColumnName(col));
		lbl.setHorizontalTextPosition(SwingConstants.LEFT);
		// One shared border instance from TableHeaderBorder serves every header cell.
		lbl.setBorder(TableHeaderBorder.getInstance());
		return lbl;
	}
}
