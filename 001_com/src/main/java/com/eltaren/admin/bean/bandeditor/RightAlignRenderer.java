/*
 * Draws table cells as the default renderer does but right-aligns their text; the band editor uses
 * it for its size and byte-bound columns.
 */
package com.eltaren.admin.bean.bandeditor;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class RightAlignRenderer extends DefaultTableCellRenderer {
	
	private static final long serialVersionUID = 8751763340728969228L;

	@Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        // The cast holds because DefaultTableCellRenderer is itself a JLabel and returns itself
        // from this call.
        JLabel label = (JLabel) super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);
        label.setHorizontalAlignment(JLabel.RIGHT);
        return label;
    }

}
