/*
 * Builds a Dynagridbean whose observer is the parent, with a dynagrid cell renderer and key
 * listener from the shared factories.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.Dynagridbean;
import com.eltaren.admin.observer.DynagridObserver;
import com.eltaren.presentation.components.SNComponent;
import com.eltaren.presentation.listeners.key.KeyListenerFactory;
import com.eltaren.presentation.renderers.TableCellRendererFactory;

import javax.swing.JComponent;

public class SNDynagridbean extends SNBean {
	
	public SNDynagridbean(SNComponent parent) {
		super(parent);
	}
	
	public JComponent createBean(){
		Dynagridbean bean = new Dynagridbean();
		// The parent must implement DynagridObserver; otherwise this cast throws
		// ClassCastException during construction.
		bean.setObserver((DynagridObserver) _parent);
		bean.setDefaultRenderer(TableCellRendererFactory.createDynagridRenderer());
		// The key listener is built around the grid itself.
		bean.setKeyListener(KeyListenerFactory.createDynagridKeyListener(bean));
		return bean;
	}
}
