/*
 * Renders the column headers of an SNTable whose header model wraps the real SNTableModel. Once
 * that model is stable, each header shows the column's "Label" metadata or else its model label,
 * with an up arrow for ascending sort or a down arrow otherwise on the sorted column, and a border
 * that draws only the bottom and right edges. getHeaderWidth estimates a header's width from
 * graphics kept at construction.
 */
package com.eltaren.presentation.renderers;

import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.bean.SNTable;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.model.SNTableHeaderModel;
import com.eltaren.admin.model.SNTableModel;

import java.awt.Component;
import java.awt.Graphics;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class SNTableHeaderRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -6026720420744444798L;
	private static final int ICON_TEXT_GAP = 1;
	
	/**
	 * Sum of both arrow widths, reserved in every header width although at most one arrow shows.
	 */
	private int _maxIconWidth;
	
	private Icon _down;
	private Icon _up;
	
	/**
	 * Kept from construction and used only to measure text in getHeaderWidth.
	 */
	Graphics _graphics;
	private SNTable _snTable;
	
	protected SNTableHeaderRenderer(Graphics graphics, SNTable snTable) {
		_graphics = graphics;
		_snTable = snTable;
		
		_down = IMConsole.getResourceFacade().getIcon("Icons/16x16/sort_arrow_down.png");
		_up = IMConsole.getResourceFacade().getIcon("Icons/16x16/sort_arrow_up.png");
		_maxIconWidth = _down.getIconWidth() + _up.getIconWidth();
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus_, int row, int col) {

		// The table's model must be an SNTableHeaderModel, or this cast throws.
		SNTableModel model = ((SNTableHeaderModel)table.getModel()).getRealModel();

		AALabel lbl = new AALabel();
		// Until the real model is stable an empty label is returned, with no text, icon or border.
		if (model.isStable()) {
			
			Map<String, ?> meta = model.getColumnMetadata(col);
			if (meta != null && meta.get("Label") != null)
				lbl.setText((String)meta.get("Label"));
			else
				lbl.setText(model.getColumnLabel(col));
			
			lbl.setHorizontalTextPosition(SwingConstants.LEFT);
			lbl.setIconTextGap(ICON_TEXT_GAP);
			if (model.getColumnName(col).equals(_snTable.getSortColumn())) {
				// Any sort order other than "A" shows the down arrow.
				if (_snTable.getSortOrder().equals("A")) {
					lbl.setIcon(_up);
				}
				else {
					lbl.setIcon(_down);
				}
			}
			else
				lbl.setIcon(null);
			
			
			lbl.setBorder(new HeaderSoftBevelBorder(table));	
		}
		return lbl;
	}
	
	public int getHeaderWidth(String val) {
		try {
			// Text bounds plus 2 plus both icon widths: text 80 wide with two 16-pixel icons gives
			// 80 + 2 + 32 = 114.
			return (int)_graphics.getFontMetrics().getStringBounds(val, _graphics).getWidth() + 2 + _maxIconWidth;
		}
		catch(Exception e) {
			// graphics may be disposed.
			return 50 + _maxIconWidth;
		}
	}
	
	// paints only the bottom and right edges of the header cell.
	class HeaderSoftBevelBorder extends SoftBevelBorder {
		
		private static final long serialVersionUID = -7903594026983606920L;
		private JTable _table;
		
		public HeaderSoftBevelBorder(JTable table) {
			super(BevelBorder.RAISED);
			_table = table;
		}
		
		/**
		 * Lines start 2 pixels in, leaving the top-left corner open; the color is taken from the
		 * table background on each paint.
		 */
		public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
	       g.translate(x,y);
	
		   g.setColor(_table.getBackground().darker());
		    
	       g.drawLine(2, h-1, w-1, h-1);
	       g.drawLine(w-1, 2, w-1, h-1);
		}
	}

}
