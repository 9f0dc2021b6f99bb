/*
 * Switches the header cell renderers of an SNTable's header table between a combo box look and a
 * plain look as the mouse enters and leaves the header. Both handlers walk every column of the
 * header table, put a factory-made renderer on any column whose renderer is not a
 * SafeSNTableHeaderCellRenderer, set its combo box flag, and repaint once at the end. Clicks,
 * presses and releases do nothing.
 */
package com.eltaren.presentation.listeners.mouse;

import com.eltaren.admin.antialias.AATable;
import com.eltaren.admin.bean.SNTable;
import com.eltaren.presentation.renderers.SafeSNTableHeaderCellRenderer;
import com.eltaren.presentation.renderers.TableCellRendererFactory;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.table.TableCellRenderer;

public class SNTableHeaderFilterListener implements MouseListener
{
	/**
	 * Owning table. Its header table is fetched afresh on each event, so columns added between
	 * events are picked up.
	 */
	private SNTable _tbl;
	
	protected SNTableHeaderFilterListener(SNTable tbl) 
	{
		_tbl = tbl;
	}
	
	public void mouseClicked(MouseEvent e) 
	{}

	public void mousePressed(MouseEvent e) 
	{}

	public void mouseReleased(MouseEvent e) 
	{}

	/**
	 * Switches every header cell renderer to its combo box look while the mouse is over the header,
	 * installing a header cell renderer first where a column has none.
	 */
	public void mouseEntered(MouseEvent e) 
	{
		AATable tblHeader = _tbl.getHeaderTable();
		for (int colIndex = 0; colIndex < tblHeader.getColumnCount(); colIndex++)
		{
			TableCellRenderer colHeaderRnd = tblHeader.getColumnModel().getColumn(colIndex).getCellRenderer();
			// A column with no renderer, or with another kind, gets one from the factory. It is
			// stored on the column so later events reuse it.
			if (colHeaderRnd == null || !(colHeaderRnd instanceof SafeSNTableHeaderCellRenderer))
			{
				colHeaderRnd = TableCellRendererFactory
						.createSNTableHeaderCellRenderer(_tbl);
				tblHeader.getColumnModel().getColumn(colIndex).setCellRenderer(colHeaderRnd);
			} 
			
			((SafeSNTableHeaderCellRenderer)colHeaderRnd).setComboBoxRenderer(true);
		}
		tblHeader.repaint();
	}

	/**
	 * Same pass as mouseEntered, but clears the combo box flag.
	 */
	public void mouseExited(MouseEvent e) 
	{
		AATable tblHeader = _tbl.getHeaderTable();
		for (int colIndex = 0; colIndex < tblHeader.getColumnCount(); colIndex++)
		{
			TableCellRenderer colHeaderRnd = tblHeader.getColumnModel().getColumn(colIndex).getCellRenderer();
			if (colHeaderRnd == null || !(colHeaderRnd instanceof SafeSNTableHeaderCellRenderer))
			{
				colHeaderRnd = TableCellRendererFactory
					.createSNTableHeaderCellRenderer(_tbl);
				tblHeader.getColumnModel().getColumn(colIndex).setCellRenderer(colHeaderRnd);
			} 

			((SafeSNTableHeaderCellRenderer)colHeaderRnd).setComboBoxRenderer(false);
		}
		tblHeader.repaint();
	}
}
