/*
 * A single-selection component: when its selection changes, it asks the presentation facade for a
 * list of actions through the API named by the "Action" entry of its data. It dispatches those
 * actions and then runs the inherited selection handling.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.antialias.AAMenu;
import com.eltaren.admin.bean.SingleSelector;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNSingleSelector;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.action.ActionDispatcher;
import com.eltaren.presentation.action.ActionObserver;
import com.eltaren.presentation.containers.SNApplication;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.util.List;
import java.util.Map;

public class ActionComboDescriptor extends SingleSelectionDescriptor{
	private String _actionApi;
	
	public ActionComboDescriptor(SNLayout layout, SNTab tab, SNContainer parent, Map<String, Object> data){
		super(layout, tab, parent, data);
		_actionApi = (String)data.get("Action");
	}

	@Override
	protected SNBean getSNBean(){
		return new SNSingleSelector(this, false, _comboLabel, 0);
	}
	
	@Override
	public void selectionChanged(String value){
		// Arguments are the descriptor's own ones plus the selector's current value, read from the
		// component rather than taken from the value parameter.
		List<Object> args = getArguments();
		args.add(((SingleSelector)getComponent()).getValue());
		List<Map<String, Object>> actions = (List<Map<String, Object>>)PresentationBuilderFacade.getInstance().getObject(_actionApi, args);					
		ActionObserver observer = new ActionObserver(){
			// Click point is the pointer's absolute screen location, unlike ButtonDescriptor,
			// which converts it to coordinates relative to the button.
			@Override public Point getClickPoint(){return MouseInfo.getPointerInfo().getLocation();}
			@Override public Component getComponent(){return ActionComboDescriptor.this.getComponent();}
			@Override public void refresh(){}
			@Override public AAMenu getMenu(){return null;}
			@Override public SNLayout getSNLayout(){return ActionComboDescriptor.this.getLayout();}
			@Override public SNApplication getApplication(){return IMConsole.getContainer().getSelectedApplication();}		
		};
		// A null result from the facade dispatches nothing, but the superclass is still notified
		// afterwards.
		if (actions != null){
			new ActionDispatcher(actions, observer).dispatch();
		}
		super.selectionChanged(value);
	}
}
