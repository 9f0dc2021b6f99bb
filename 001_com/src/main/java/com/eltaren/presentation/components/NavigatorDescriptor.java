/*
 * Fills a navigator widget from the first API's result, adding one CallAPINavigatorItem per map,
 * and reacts to clicks by queuing a job that may call the item's method and then dispatches
 * whatever came back. The OnPopulate setting "Replace" clears existing items before adding; any
 * other value, including the default "Append", keeps them. The component holds no editable value,
 * so setValue, getValue, commitJComponent and dirty return fixed results.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.bean.CallAPINavigatorItem;
import com.eltaren.admin.bean.navigator.Navigator;
import com.eltaren.admin.bean.navigator.NavigatorItem;
import com.eltaren.admin.bean.navigator.NavigatorItemClickedListener;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNNavigator;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.action.ActionDispatcher;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.presentation.jobqueue.JobQueue;
import com.eltaren.presentation.jobqueue.QueuedJob;

import java.awt.Cursor;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NavigatorDescriptor extends SNComponent implements NavigatorItemClickedListener {

	/**
	 * Keys and mode names read from the descriptor data; OnPopulate is compared case-sensitively
	 * against "Replace".
	 */
	public static final String POPULATE_REPLACE = "Replace",
							POPULATE_APPEND = "Append",
							ON_POPULATE = "OnPopulate";
	
	/**
	 * When true, the clicked item's value becomes the single argument of its method call;
	 * otherwise the call gets an empty list.
	 */
	private boolean _includeItemAsArg;
	private String _onPopulate = NavigatorDescriptor.POPULATE_APPEND;
	
	public NavigatorDescriptor(SNLayout layout, SNTab tab,
			SNContainer container, Map<String, Object> data) {
		super(layout, tab, container, data);
		
		_includeItemAsArg = getBool(data,"IncludeItemAsArg");
		if(data.containsKey(ON_POPULATE))
			_onPopulate = data.get(ON_POPULATE).toString();
	}

	@Override
	public void setValue(Object value) {
		// no op
	}

	@Override
	public Object getValue() {
		return null;
	}

	@Override
	public boolean commitJComponent() {
		return true;
	}

	@Override
	protected SNBean getSNBean() {
		// Margins come from the inherited _top, _left, _bottom and _right fields.
		return new SNNavigator(this, new Insets(_top,_left,_bottom,_right));
	}

	@Override
	public boolean dirty() {
		return false;
	}

	@Override
	public void populateJComponent(boolean noun) {
		@SuppressWarnings("unchecked")
		List<Map<String,String>> result = (List<Map<String,String>>)this.getApi(0).getResult();
		
		// A null result leaves the navigator as it is, even in Replace mode.
		if(result != null){
			// The navigator is taken as the first child of the AAPanel this component renders.
			Navigator nav = (Navigator)((AAPanel)this.getComponent()).getComponent(0);
			
			if(_onPopulate.equals(NavigatorDescriptor.POPULATE_REPLACE)){
				nav.clear();
			}
			
			for(Map<String,String> item : result)
				nav.addItem(new CallAPINavigatorItem(item));
		}
	}
	
	public void itemClicked(NavigatorItem item) {
		// Only CallAPINavigatorItem clicks do anything; other item types are ignored.
		if(item instanceof CallAPINavigatorItem){
			// The work is pushed to the JobQueue instead of running inside the click handler.
			JobQueue.pushJob(new QueuedJob() {
				
				@Override
				public void execute() {
					CallAPINavigatorItem cItem = (CallAPINavigatorItem)item;
					
					List result = null;
					
					// With no method named, result stays null and the dispatcher still runs with
					// that null result.
					if(cItem.getMethod() != null && !cItem.getMethod().equals("")) {
						List<Object> args = new ArrayList<Object>();
						if(_includeItemAsArg)
							args.add(cItem.getValue());
					
						IMConsole.getContainer().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

						try {
							result = (List)PresentationBuilderFacade.getInstance().getObject(cItem.getMethod(), args);
						} catch (RuntimeException e) {
							IMConsole.getContainer().setCursor(null);
							throw e;
						}
					} 

					ActionDispatcher disp = new ActionDispatcher(result, null);
					disp.dispatch();
				}
			});
		}
	}
}
