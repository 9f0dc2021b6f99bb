/*
 * Main cell renderer for SNTable that turns a cell value into a cached CellPainter wrapping a
 * formatted label. A renderer registered for the column name is used first; otherwise metadata
 * from the table, column, row and cell is applied in that order, and any level naming a "renderer"
 * class hands the cell to a new instance of it. Painters are cached per row and signed column,
 * reused while their text is unchanged, and rows outside the visible range are evicted whenever a
 * new painter is built.
 */
package com.eltaren.presentation.renderers;

import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.bean.SNTable;
import com.eltaren.admin.model.SNAbstractTableModel;
import com.eltaren.admin.model.SNTableFooterModel;
import com.eltaren.admin.util.Pair;
import com.eltaren.admin.util.Utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class SNTableCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -7625978058076158625L;
	
	private SNTable _snTable;
	
	/**
	 * Maps a row index to a map from signed column key to the painter last built for that cell.
	 */
	private Map<Integer, Map<Integer, CellPainter>> _cache;
	
	protected SNTableCellRenderer(SNTable snTable) {
		_snTable = snTable;
		_cache = new HashMap<Integer, Map<Integer, CellPainter>>();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus_, int row, int col) {
		
		// a renderer registered for the column takes precedence.
		String colName = _snTable.getModel().getColumnName(col);
		if (_snTable.getRenderers().containsKey(colName)) {
			TableCellRenderer r = _snTable.getRenderers().get(colName);
			return r.getTableCellRendererComponent(table, value, isSelected, hasFocus_, row, col);
		}
		String valueStr = "";
		Map<String, String> values = null;
		// A null value renders as empty text with no cell-level formatting.
		if (value == null) {
			values = new HashMap<String, String>();
		}
		else {
			// a plain string value is wrapped into a map.
			if (value instanceof String) {
				values = new HashMap<String, String>();
				values.put("value", (String) value);
			}
			else
				values = (Map<String, String>) value;
				
			// A "label" entry takes precedence over "value" and is wrapped in HTML, so it may
			// carry markup.
			if (values.containsKey("label")) {
				valueStr = RendererConstants.encode(values.get("label"));
			}
			else 
				valueStr = values.get("value");
		}
		
		// selected cells are cached under a negative column key.
		int cacheColumn = (col+1) * (isSelected?-1:1);
		// Adding one gives column 0 distinct keys: column 0 maps to 1 unselected and -1 selected,
		// column 2 to 3 and -3.
		Map<Integer, CellPainter> cachedRow = null;
		if (_cache.containsKey(row)) {
			cachedRow = _cache.get(row);
			if (cachedRow.containsKey(cacheColumn)) {
				CellPainter c = cachedRow.get(cacheColumn);
				// A hit needs only equal text, so a painter is reused even if metadata changed
				// after it was built.
				if (c.getValue() != null && c.getValue().equals(valueStr))
					return c;					
			}
		}
		else {
			cachedRow = new HashMap<Integer, CellPainter>();
			_cache.put(row, cachedRow);
		}
		
		// On a miss a new label is built; the row map is already registered, so the painter can be
		// stored in it below.
		AALabel lbl = new AALabel();
		lbl.setBorder(new EmptyBorder(1,2,1,2));
		lbl.setText(valueStr);

		TableCellRenderer customRenderer = null;
		
		if (table.getModel() instanceof SNAbstractTableModel) {

			SNAbstractTableModel tableModel = (SNAbstractTableModel) table.getModel();
			
			if (tableModel.getTableMetadata() == null) // table data not loaded yet.
				return null;
			
			// check the renderer for the whole table first.
			customRenderer = applyProperties(tableModel.getTableMetadata(), lbl);
			// Each level's formatting is applied to lbl before the next is read, so later levels
			// override earlier ones for the same key; the first level naming a renderer ends the
			// search, and its component is not cached.
			if (customRenderer != null)
				return customRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus_, row, col);
			
			// check the column next.
			customRenderer = applyProperties(tableModel.getColumnMetadata(col), lbl);
			if (customRenderer != null)
				return customRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus_, row, col);
			
			// check the row next.
			customRenderer = applyProperties(tableModel.getRowMetadata(row), lbl);
			if (customRenderer != null)
				return customRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus_, row, col);

			// finally check the cell.
			customRenderer = applyProperties(values, lbl);
			if (customRenderer != null)
				return customRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus_, row, col);
		}
		
		if (isSelected) {
			// Selected cells use the shared SNTable.BG; opacity is needed for the background to be
			// painted.
			lbl.setBackground(SNTable.BG);
			lbl.setOpaque(true);
		}
		else if (table.getModel() instanceof SNTableFooterModel) {
			// Footer cells take the frame's background, and the table's parent and grandparent get
			// it too so the area around the footer matches.
			Color mainBG = Utils.getParentFrame(table).getBackground();
			lbl.setBackground(mainBG);
			lbl.setOpaque(true);
			table.getParent().setBackground(mainBG);
			table.getParent().getParent().setBackground(mainBG);
		}
		
		// The label is as wide as its text but never under 1000 pixels, and 15 high: text
		// measuring 1200 keeps 1200, text measuring 300 gets 1000. CellPainter.setBounds shrinks
		// it to the cell only for non-left alignment, so left-aligned text is laid out in this
		// wider label.
		int w = 1000;
		FontMetrics fm = lbl.getFontMetrics(lbl.getFont());
		if (valueStr != null) {
			w = fm.stringWidth(valueStr);
			if (w < 1000)
				w = 1000;
		}
		
		lbl.setSize(w, 15);
		CellPainter c = new CellPainter(valueStr, lbl);
		// Replaces any older painter stored under the same key.
		cachedRow.put(cacheColumn, c);
		
		// drop cached rows that are no longer visible (row 0 is always kept).
		Pair visibleRows = _snTable.getVisibleRows();
		ArrayList<Integer> cachedRows = new ArrayList<Integer>();
		for(Integer currRow : _cache.keySet()) {
			// The visible range is inclusive; with rows 10 to 20 visible, cached rows 0 and 15
			// stay while 3 and 25 are removed.
			if ((currRow >= (Integer) visibleRows.first() && currRow <= (Integer) visibleRows.second()) || currRow == 0)
				continue;
			cachedRows.add(currRow);
		}
		if (cachedRows.size() > 0)
			for(int rowCache : cachedRows) {
				_cache.remove(rowCache);
			}
		return c;

	}
	
	@SuppressWarnings("unchecked")
	private TableCellRenderer applyProperties(Map<String, String> meta, AALabel label) {
		
		if (meta == null)
			return null;
		
		if (meta.containsKey("renderer")) {
			String rend = "com.eltaren.presentation.renderers." + meta.get("renderer");
			Class<TableCellRenderer> rClass;
			try {
				rClass = (Class<TableCellRenderer>) Class.forName(rend);
				return rClass.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		LabelRendererUtils.applyFormattingProperties(meta, label);
		
		return null;
	}
}
