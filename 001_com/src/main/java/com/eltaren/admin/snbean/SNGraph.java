package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.Graph;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

/**
 * Use this class to add a graph into a SN form
 *
 */
public class SNGraph extends SNBean {
	
	public SNGraph(SNComponent parent) {
		super(parent);
	}
	
	public JComponent createBean(){
		// Needs nothing from _additionalArgs.
		return new Graph();
	}
}
