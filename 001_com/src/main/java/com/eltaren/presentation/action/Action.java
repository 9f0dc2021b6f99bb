/*
 * Base for every action built from a data map. The constructor keeps the map, its "Action" name
 * and the observer, and subclasses read their settings through getData or get before doIt runs.
 */
package com.eltaren.presentation.action;

import com.eltaren.presentation.containers.SNLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class Action {
	private  String _action;
	private  Map<String, Object> _data;
	private  ActionObserver _observer;
	
		
	public Action(Map<String, Object> data, ActionObserver observer){
		_action = (String)data.get("Action");
		_observer = observer;
		_data = data;
	}
		
	protected String getName(){
		return _action;
	}
	
	protected Map<String, Object> getData(){
		return _data;
	}
	
	protected ActionObserver getObserver(){
		return _observer;
	}
	
	/**
	 * Builds the arguments in a fixed order: parent layout data, layout data, the current tab's
	 * peer values when that tab is populated, then the current noun. With no observer or no layout
	 * the list stays empty.
	 */
	public List<Object> getArguments(){
		List<Object> args = new ArrayList<Object>();
		
		if ((_observer != null) && (_observer.getSNLayout() != null)) {
			SNLayout layout = _observer.getSNLayout();
			args.add(layout.getParent().getData());
			args.add(layout.getData());
			
	        if ((layout.getCurrentTab() != null) && (layout.getCurrentTab().isPopulated())) {
	            args.add(layout.getCurrentTab().getPeerComponentValues(null));
	        }
	        
	        if (layout.hasNouns()) 
	        {
	        	args.add(layout.getCurrentNoun());	        	
	        }			
		}
		return args;
	}
	
	public abstract boolean doIt();
	
	public void finished(){}
	
	
	@SuppressWarnings("unchecked")
	protected <T> T get(String key, T def){
		if (this._data.containsKey(key)){
    		return (T)this._data.get(key);
    	}
    	return def;		
	}
}
