/*
 * Provides a JTable that hands each paint's Graphics to GraphicsUtils.setPreferredAliasingMode
 * before JTable paints the grid and cells; the seven constructors pass models, sizes or row data
 * straight through.
 */
package com.eltaren.admin.antialias;

import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A JTable with anti-aliasing enabled via the Graphics object.
 */
public class AATable extends JTable {
	
	private static final long serialVersionUID = 1670600242955113014L;

	
	public AATable() {
		super();
	}

	
	/**
	 * Builds a DefaultTableModel of numRows by numColumns empty cells.
	 */
	public AATable(int numRows, int numColumns) {
		super(numRows, numColumns);
	}

	
	public AATable(Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
	}

	
	/**
	 * A null model argument makes JTable create its default model of that kind.
	 */
	public AATable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
		super(dm, cm, sm);
	}

	
	public AATable(TableModel dm, TableColumnModel cm) {
		super(dm, cm);
	}

	
	public AATable(TableModel dm) {
		super(dm);
	}

	
	/**
	 * rowData is a Vector of row Vectors; columnNames supplies the headers.
	 */
	public AATable(Vector rowData, Vector columnNames) {
		super(rowData, columnNames);
	}

	
	@Override
	public void paint(Graphics g) {
		// Runs before super.paint, so the cell renderers draw with g's settings.
		GraphicsUtils.setPreferredAliasingMode(g);
		super.paint(g);
	}
}
