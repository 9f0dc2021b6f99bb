/*
 * Builds the listener that copies a column's preferredWidth changes to the given AATable and saves
 * width preferences, wrapped so its exceptions reach SafeSwing.
 */
package com.eltaren.presentation.listeners.propertychange;

import com.eltaren.admin.antialias.AATable;
import com.eltaren.admin.bean.SNTable;

import java.beans.PropertyChangeListener;

import javax.swing.table.TableColumn;

public class PropertyChangeListenerFactory 
{
	public static PropertyChangeListener createColumnHeaderPropertyChangeListener(SNTable snTable, TableColumn tc, AATable aaTable) 
	{
		return new SafePropertyChangeListener(new ColumnHeaderPropertyChangeListener(snTable, tc, aaTable));
	}
}
