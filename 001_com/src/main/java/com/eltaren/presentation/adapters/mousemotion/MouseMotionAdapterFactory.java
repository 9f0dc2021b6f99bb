/*
 * Builds the column-resize motion listener for a table, already wrapped in
 * SafeColumnWidthResizeMouseMotionListener.
 */
package com.eltaren.presentation.adapters.mousemotion;

import com.eltaren.admin.bean.SNTable;

public class MouseMotionAdapterFactory{

	public static SafeColumnWidthResizeMouseMotionListener createColumnWidthResizeMouseMotionListener(SNTable tbl){
		return new SafeColumnWidthResizeMouseMotionListener(new ColumnWidthResizeMouseMotionListener(tbl));
	}	
	
}
