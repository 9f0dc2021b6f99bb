/*
 * Forwards mouseDragged and mouseMoved to a wrapped MouseMotionAdapter, catching any Throwable it
 * throws and passing it with Utils.getRootFrame() to a new SafeSwing's handleException.
 */
package com.eltaren.presentation.adapters.mousemotion;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public class SafeMouseMotionAdapter extends MouseMotionAdapter{

	/**
	 * Protected so subclasses can reach the wrapped adapter, as the column-resize wrapper does for
	 * its getter.
	 */
	protected MouseMotionAdapter _realAdapter;

	public SafeMouseMotionAdapter(MouseMotionAdapter realAdapter){
		super();
		_realAdapter = realAdapter;
	}
	
	@Override
	public void mouseDragged(MouseEvent event){
		try{
			_realAdapter.mouseDragged(event);
		}
		catch (Throwable e){ 
			new SafeSwing().handleException(Utils.getRootFrame(), e); 
		}
	}

	@Override
	public void mouseMoved(MouseEvent event){
		try{
			_realAdapter.mouseMoved(event);
		}
		catch (Throwable e){ 
			new SafeSwing().handleException(Utils.getRootFrame(), e); 
		}
	}

}
