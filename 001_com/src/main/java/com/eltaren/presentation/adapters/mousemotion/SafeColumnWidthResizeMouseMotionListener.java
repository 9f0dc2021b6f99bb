/*
 * Adds to SafeMouseMotionAdapter a getter for the column index recorded by the wrapped resize
 * listener.
 */
package com.eltaren.presentation.adapters.mousemotion;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import java.awt.event.MouseMotionAdapter;

public class SafeColumnWidthResizeMouseMotionListener extends SafeMouseMotionAdapter{

	public SafeColumnWidthResizeMouseMotionListener(MouseMotionAdapter realAdapter){
		super(realAdapter);
	}
	
	public int getColIndexToResize(){
		// Needs the wrapped adapter to be a ColumnWidthResizeMouseMotionListener; otherwise the
		// cast fails, the error is handled and -1 is returned.
		try{
			return ((ColumnWidthResizeMouseMotionListener)_realAdapter).getColIndexToResize();
		} 
		catch (Throwable e){
			new SafeSwing().handleException(Utils.getRootFrame(), e); 
			return -1;
		}
	}
	
}
