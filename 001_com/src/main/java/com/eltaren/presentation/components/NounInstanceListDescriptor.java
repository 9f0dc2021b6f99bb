/*
 * Wraps a single-selection list of noun instance names, filled from the first API's String list
 * and otherwise driven by its owner through pass-through calls that add, select, delete and rename
 * entries. The observer given to setObserver is attached to the widget only when getSNBean builds
 * it, so it must be set before the widget is created to receive selection events. The list saves
 * nothing itself: dirty is always false and commitJComponent always true.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.bean.SingleSelector;
import com.eltaren.admin.observer.SingleSelectorObserver;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNSingleSelector;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.util.List;
import java.util.Map;

public class NounInstanceListDescriptor extends SNComponent{

	/**
	 * Receives selection events from the widget; stays null unless setObserver is called.
	 */
	private SingleSelectorObserver _observer;
	
	public NounInstanceListDescriptor(SNLayout layout, SNTab tab,
			SNContainer container, Map<String, Object> data) {
		super(layout, tab, container, data);
		
	}

	@Override
	public void setValue(Object value) {
		// no op
	}	
	
	public void setObserver(SingleSelectorObserver obs){
		_observer = obs;
	}
	
	@Override
	protected SNBean getSNBean() {
		SNSingleSelector c = new SNSingleSelector(this, true, null, 0);
		((SingleSelector)c.getBean()).setObserver(_observer);
		return c;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void populateJComponent(boolean noun) {
		SNComponentApi api = this.getApi(0);
		
		// A null result and an empty result both clear the list; only a non-empty list replaces
		// the items.
		if(api.getResult() != null)
		{
			List<String> result = (List<String>)api.getResult();
			
			if (!((List)result).isEmpty()){
				
				((SingleSelector)this.getComponent()).setItems(result);
			}else{
				((SingleSelector)this.getComponent()).clearItems();
			}
		}else{
			((SingleSelector)this.getComponent()).clearItems();
		}
	}

	@Override
	public boolean commitJComponent() {
		return true;
	}

	@Override
	public boolean dirty() {
		return false;
	}

	@Override
	public Object getValue() {
		// Returns the widget's current selection; callers test it for null before use.
		return ((SingleSelector)this.getComponent()).getValue();
	}

	
	public void addItem(String item){
		((SingleSelector)this.getComponent()).addItem(item);
	}
	
	public void setSelectedItem(String item){
		((SingleSelector)this.getComponent()).setValue(item);	
	}
	
	public void setSelectedIndex(int index){
		((SingleSelector)this.getComponent()).setSelectedIndex(index);
	}
	
	public void deleteCurrentItem(){
		((SingleSelector)this.getComponent()).deleteCurrentItem();
	}
	
	public void renameItem(String oldValue, String newValue){
		((SingleSelector)this.getComponent()).renameItem(oldValue, newValue);
	}
	
	public boolean isEmpty(){
		return ((SingleSelector)this.getComponent()).isEmpty();
	}

}
