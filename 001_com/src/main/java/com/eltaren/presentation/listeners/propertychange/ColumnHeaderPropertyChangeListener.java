package com.eltaren.presentation.listeners.propertychange;

import com.eltaren.admin.antialias.AATable;
import com.eltaren.admin.bean.SNTable;

import java.awt.Cursor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.table.TableColumn;

/**
 * Keeps the body table column width in step with a header column's preferredWidth changes.
 */
public class ColumnHeaderPropertyChangeListener implements PropertyChangeListener
{
	private TableColumn _col;
	private AATable _table;
	private SNTable _snTable;
	
	protected ColumnHeaderPropertyChangeListener(SNTable snTable, TableColumn tc, AATable table)
	{
		_col = tc;
		_table = table;
		_snTable = snTable;
	}

	/**
	 * Runs for every property change: only the width sync is filtered by name, while the
	 * preference update and header resize happen on each event.
	 */
	public void propertyChange(PropertyChangeEvent e) 
	{
		//Synchronize the column header width
        if (e.getPropertyName().equalsIgnoreCase("preferredWidth"))
        {
        	// The header column's model index is used as the body table column position. parseInt
        	// needs the new value's text to be an integer.
        	_table.getColumnModel().getColumn(_col.getModelIndex()).setPreferredWidth(Integer.parseInt(e.getNewValue().toString()));
        }
        
        //Update the user preferences only if the cursor is in the resize column width area when the header column "widened"
        if (_snTable.getCursor().getType() == Cursor.W_RESIZE_CURSOR)
        {
        	_snTable.updateColumnWidthUserPreferences();
        }
        
        //Must resize the table/container since its separate from the body table
		_snTable.getHeaderTable().getTableHeader().setPreferredSize(_snTable.getHeaderTable().getPreferredSize());
	}
}
