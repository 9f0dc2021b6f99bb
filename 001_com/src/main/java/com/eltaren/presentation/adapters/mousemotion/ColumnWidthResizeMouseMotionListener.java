/*
 * Sets a horizontal-resize cursor on an SNTable while the pointer over its header is within two
 * pixels of a column border, and records the column that border belongs to for
 * getColIndexToResize.
 */
package com.eltaren.presentation.adapters.mousemotion;

import com.eltaren.admin.bean.SNTable;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class ColumnWidthResizeMouseMotionListener extends MouseMotionAdapter{
	private static final int MARGIN = 2;
	
	private SNTable _tbl;
	private int _colToResize; 

	protected ColumnWidthResizeMouseMotionListener(SNTable tbl){
		_tbl = tbl;
	}

	@Override
	public void mouseMoved(MouseEvent e){
		try{
			JTableHeader header = (JTableHeader) e.getSource();
			TableColumn tableColumn;
			int position = 0;
			boolean found = false;
			// Walks the columns left to right, with position as column i's left edge; e.g. for
			// widths 100 and 80 and x=181, column 0's right edge 100 misses, column 1's left edge
			// 100 misses and its right edge 180 is within 1, so column 1 is chosen.
			for (int i = 0; i < header.getColumnModel().getColumnCount(); i++){
				int newPos;
				tableColumn = header.getColumnModel().getColumn(i);
				int width = tableColumn.getWidth();
				int x = e.getX();
				newPos = position;
				if (i != 0 && Math.abs(x - position) <= MARGIN){
					_colToResize = i - 1;
					found = true;
					break;
				}
				newPos += width;
				if (Math.abs(x - newPos) <= MARGIN){
					_colToResize = i;
					found = true;
					break;
				}
				position = newPos;
			}
			if (found){
				_tbl.setCursor(new Cursor(Cursor.W_RESIZE_CURSOR));
				return;
			}
			_tbl.setCursor(null);
		}
		catch (Throwable e2){
			_tbl.setCursor(null);
		}
	}
	
	public int getColIndexToResize(){
		return _colToResize;
	}
}
