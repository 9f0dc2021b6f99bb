/*
 * Variant of the script tests model whose script arguments are the renderer followed by the
 * flavour, in that order.
 */
package com.eltaren.admin.model;

import java.util.ArrayList;
import java.util.List;

public class RendererTestsTableModel extends ScriptTestsTableModel {

	private String _flavour;
	public RendererTestsTableModel(String populatescript, String flavour, String renderer, String testscript, String testscriptinvert) {
		super(populatescript, renderer, testscript, testscriptinvert);
		_flavour = flavour;
	}
	
	@Override
	List<Object> getArguments(){
		List<Object> args = new ArrayList<Object>();
		args.add(_renderer); 
		args.add(_flavour); 
		return args;
	}


}
