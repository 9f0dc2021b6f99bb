package com.eltaren.presentation.listeners.mouse;

import com.eltaren.admin.bean.SNTable;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.model.SNTableHeaderModel;
import com.eltaren.admin.model.SNTableModel;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.table.JTableHeader;

/**
 * A double click while the resize cursor shows autofits that column; a single click with the
 * default cursor sorts by the clicked column.
 */
public class SNTableHeaderSortListener implements MouseListener 
{
	private SNTable _tbl;
		
	protected SNTableHeaderSortListener(SNTable tbl) 
	{
		_tbl = tbl;
	}
	
	public void mouseClicked(MouseEvent e) 
	{
		//If no rows just return
		if (_tbl.getBodyTable().getRowCount() <= 0) return;
		
		//Autofit the column width on a double click
		//Note this just autofits the column width when the user is at the resize column width
		if (e.getClickCount() == 2)
		{
			if (_tbl.getCursor().getType() == Cursor.W_RESIZE_CURSOR
			&& _tbl.getBodyTableModel().getRowCount() > 0)
			{
				int col = _tbl.getColIndexToResize();
				_tbl.setColumnWidth(col);
			
				//Must resize the header since its separate from the body table
				_tbl.getHeaderTable().getTableHeader().setPreferredSize(_tbl.getHeaderTable().getPreferredSize());
				
				//Reset the cursor to the default
				_tbl.setCursor(null);
				
				//Update the column width user preferences
				_tbl.updateColumnWidthUserPreferences();
			}
		}
		//Otherwise sort the data upon receiving the mouse click
		else
		{
			//Only change the order if selecting on the header
			if (_tbl.getCursor().getType() != Cursor.DEFAULT_CURSOR) return;
			
			// The casts expect this listener to be added only to a JTableHeader whose table uses
			// an SNTableHeaderModel; anything else throws ClassCastException.
			JTableHeader colHeader = (JTableHeader)e.getSource();
			SNTableModel realModel = ((SNTableHeaderModel)colHeader.getTable().getModel()).getRealModel();
			
			//Find out which column is involved in the event
		    int col = colHeader.getTable().getColumnModel().getColumnIndexAtX(e.getX());
		    // getColumnIndexAtX returns -1 when the click falls past the last column.
		    if (col < 0) return;
		    String sortCol = realModel.getColumnName(col);
		    	    
		    //Compute the new sort order
		    String newSortOrder = null;
		    
		    //If the same sort column was chosen ....
		    if (sortCol.equals(_tbl.getSortColumn()))
		    {
		    	// Clicking the current sort column again flips the order; any order other than "A"
		    	// becomes "A".
		    	if (_tbl.getSortOrder().equals("A"))
		    		newSortOrder = "D";
		    	else
		    		newSortOrder = "A";
		    }
		    //Else, a new sort column was chosen ....
		    else
		    {
		    	// A newly chosen numeric column starts descending, any other column starts
		    	// ascending.
		    	boolean isNumeric = realModel.getColumnType(col).isNumeric();
		    	if (isNumeric)
		    		newSortOrder = "D";
		    	else
		    		newSortOrder = "A";

		    }
		    
		    //Repaint the column
			colHeader.repaint();
			    
			//Apply the new sort and reset the model
			IMConsole.getContainer().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			try {
				_tbl.setSortParms(sortCol, newSortOrder);
				_tbl.resetModel();
			} finally {
				//Reset cursor
				IMConsole.getContainer().setCursor(null);
			}
		}
	}
	
	public void mousePressed(MouseEvent e) 
	{}

	public void mouseReleased(MouseEvent e) 
	{}

	public void mouseEntered(MouseEvent e) 
	{}

	/**
	 * Clearing the cursor on exit keeps a later click from being taken as a resize, since
	 * mouseClicked branches on the cursor type.
	 */
	public void mouseExited(MouseEvent e) 
	{
		_tbl.setCursor(null);
	}
}
